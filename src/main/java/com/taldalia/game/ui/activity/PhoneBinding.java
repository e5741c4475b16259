package com.taldalia.game.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.PhoneBindListener;
import com.taldalia.game.listener.RefreshTokenListener;
import com.taldalia.game.listener.SmsCodelistener;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.popupwindow.CodenotReceivedDialog;
import com.taldalia.game.utils.GetSelectphoneUtil;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneBinding extends BaseActivity {
    private Context mContext = this;
    private EditText phone_ed,smscode_ed;
    private String phone,smscode;
    private String token;
    private Boolean result;
    private String bind_phone;
    private Boolean is_real;
    private Button getsmscodebtn,bingingbtn;
    private RelativeLayout closerl;
    private ImageView deleteimage;
    private CodenotReceivedDialog dialog;
    private TextView  noreceivetext;
    private static final String TAG = "PhoneBinding";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局和实例化控件
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ResourceType") View inflate = inflater.inflate(ResourceUtil.getLayoutId(mContext,"activity_phone_binding"), null);
        if (LeLanConfig.screen_orientation==1002){
            Log.e(TAG, "onCreate: 横屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else if (LeLanConfig.screen_orientation==1001){
            Log.e(TAG, "onCreate: 竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(inflate);
        initview();
    }

    @Override
    public void gettouchlistenersuccess(Boolean result) {
        phone_ed.clearFocus();
        deleteimage.setVisibility(View.GONE);
    }

    private void initview() {
        getsmscodebtn = (Button) findViewById(ResourceUtil.getId(mContext,"phonebinding_getsmscode_btn"));
        bingingbtn = (Button) findViewById(ResourceUtil.getId(mContext,"immediately_binding_btn"));
        phone_ed = (EditText) findViewById(ResourceUtil.getId(mContext,"phonebinding_phone_ed"));
        smscode_ed = (EditText) findViewById(ResourceUtil.getId(mContext,"phonebinding_smscode_ed"));
        noreceivetext = (TextView) findViewById(ResourceUtil.getId(mContext,"noreceive_getsmscode_text"));
        closerl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext,"gray_close_rl"));
        deleteimage = (ImageView) findViewById(ResourceUtil.getId(mContext,"phonebinding_deleteimage"));
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/john.data");
        //从共享首选项中获取token，没有则从存储卡文件中获取
        if (GetSelectphoneUtil.GetSelectPhone(mContext,"selectphone") != null){
            token = GetSelectphoneUtil.GetSelectPhone(mContext,"selectphone").getToken();
        }else {
            token = GetSelectphoneUtil.getSelectBySd(file).getToken();
        }
        //是否初始化成功
        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        Intent intent = getIntent();
        if (intent != null){
            is_real  = intent.getBooleanExtra("is_real",false);
        }
        if (result){
            bind_phone = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
        }else {
            bind_phone = null;
        }
        phone_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    deleteimage.setVisibility(View.VISIBLE);
                }
            }
        });
        smscode_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    deleteimage.setVisibility(View.GONE);
                    phone_ed.clearFocus();
                }
            }
        });
        deleteimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_ed.setText(null);
                phone_ed.clearFocus();
                deleteimage.setVisibility(View.GONE);
            }
        });
        closerl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bind_phone)){
                    if ("hard".equals(bind_phone)) {
                        ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_bind_phone"));
                    }else if ("medium".equals(bind_phone)) {
                            if (is_real) {
                                if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") && SharedPreferencesUtils.isNoticeDay(mContext)) {
                                    Intent intent = new Intent(PhoneBinding.this, AnnouncementActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    finish();

                                }
                            } else {
                                if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName().equals("medium") || LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName().equals("hard")) {
                                    Intent intent = new Intent(PhoneBinding.this, RealnameActivity.class);
                                    intent.putExtra("openmode","login");
                                    startActivity(intent);
                                    finish();
                                } else if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName().equals("gentle")) {
                                    if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") && SharedPreferencesUtils.isNoticeDay(mContext)) {
                                        Intent intent = new Intent(PhoneBinding.this, AnnouncementActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                }
                            }
                    }else if ("gentle".equals(bind_phone)){
                            if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName()!=null&&LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName().equals("gentle")){
                                if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display")&&SharedPreferencesUtils.isNoticeDay(PhoneBinding.this)){
                                    Intent intent1 = new Intent(PhoneBinding.this,AnnouncementActivity.class);
                                    startActivity(intent1);
                                    finish();
                                }else {
                                    finish();

                                }
                            }else{
                                Intent intent2 = new Intent(PhoneBinding.this,RealnameActivity.class);
                                intent2.putExtra("openmode","login");
                                startActivity(intent2);
                                finish();
                            }
                    }

                }else{
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_server_exception_over"));
                }
            }
        });
        noreceivetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog  = new CodenotReceivedDialog(mContext);
                dialog.show();
            }
        });
        getsmscodebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phone_ed.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)){
                    getsmscodebtn.setEnabled(false);
                    AsynchronousOperationUtil.getSpecialSMScode(phone,2,smsCodelistener);
                }else {
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_phone_null_remind"));
                }
            }
        });
        bingingbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phone_ed.getText().toString();
                smscode = smscode_ed.getText().toString();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smscode)){
                    Map<String, String> hashmap = new HashMap<>();
                    hashmap.put("code",smscode);
                    hashmap.put("sms_type", LeLanConfig.getsms_type(2));
                    hashmap.put("phone_number",phone);
                    hashmap.put("token",token);
                    AsynchronousOperationUtil.phonebind(hashmap,listener);
                }else {
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_phone_and_code_null_remind"));
                }
            }
        });
    }

    //监听验证码是否发送成功
    public SmsCodelistener smsCodelistener = new SmsCodelistener() {
        @Override
        public void ongetsmscodesuccess(Allbackinfo allbackinfo) {
            int code = allbackinfo.getCode();
            String msg = allbackinfo.getMessage();
            if (code == 0){
                //开启倒计时
                phonebindbtn();
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_get_phone_code_success"));
            }else {
                getsmscodebtn.setEnabled(true);//失败改回可点击
                ToastUtil.showInfo(mContext,"code=" + code + " message=" + msg);
            }
        }

        @Override
        public void ongetsmscodeFailed(String err) {
            ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_net_request_error"));
        }
    };

    //代表倒计时执行次数
    private int i = 62;
    private boolean isCounting = true;
    private void phonebindbtn() {
        isCounting = true;
        //创建Thread对象
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isCounting) {
                    //按钮上的数字自减
                    i--;
                    try {
                        //每次自减后等待一秒
                        Thread.sleep(1000);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 小于0，恢复btn的原始状态;且将isCounting置为false,结束循环
                            if (i < 0){
                                isCounting = false;
                                getsmscodebtn.setEnabled(true);//改回可点击
                                getsmscodebtn.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"activityYelloButton")));
                                getsmscodebtn.setText(LanguageUtil.showString(mContext, "lelangf_get_message_code"));
                            } else{
                                getsmscodebtn.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"activityYelloButton")));
                                getsmscodebtn.setText(i + "S");
                            }
                        }
                    });
                }
            }
        }).start();
        i = 62;
    }

    //绑定的监听
    public PhoneBindListener listener = new PhoneBindListener() {
        @Override
        public void phonebindsucces(Bindphone bindphone) {
            int code = bindphone.getCode();
            String msg = bindphone.getMessage();
            if (code == 0){
                Bindphone.DataBean  dataBean = new Bindphone.DataBean();
                int phonenumber = dataBean.getPhone_number();
                Log.e(TAG, "phonebindsucces: "+phonenumber);
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_bind_phone_success"));
                if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") && SharedPreferencesUtils.isNoticeDay(mContext)){
                    Intent intent = new Intent(PhoneBinding.this,AnnouncementActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }else {
                ToastUtil.showInfo(mContext ,"code=" + code + "message=" + msg);
            }
        }

        @Override
        public void phonebinderror() {

        }
    };
    //刷新token的监听
    private RefreshTokenListener refreshTokenListener = new RefreshTokenListener() {
        @Override
        public void getnewtokensuccess(RefreshToken refreshToken) {
            int code = refreshToken.getCode();
            String msg = refreshToken.getMessage();
            if (code == 0){
                RefreshToken.DataBean  dataBean = refreshToken.getData();
                String newtoken = dataBean.getToken();
                List<SelectPhone> selectList = SharedPreferencesUtils.getSelectBean(mContext, "selectphone");
                SelectPhone selectPhone = selectList.get(0);
                selectPhone.setToken(newtoken);
                selectPhone.setName(selectPhone.getName());
                selectPhone.setPassword(selectPhone.getPassword());
                selectPhone.setUser_type(selectPhone.getUser_type());
                selectPhone.setAccount_id(selectPhone.getAccount_id());
                selectList.remove(0);
                selectList.add(0,selectPhone);
                SharedPreferencesUtils.putSelectBean(mContext, selectList, "selectphone");
                Map<String, String> hashmap = new HashMap<>();
                hashmap.put("code",smscode);
                hashmap.put("sms_type", LeLanConfig.getsms_type(2));
                hashmap.put("phone_number",phone);
                hashmap.put("token",newtoken);
                AsynchronousOperationUtil.phonebind(hashmap,listener);
            }else {
                ToastUtil.showInfo(mContext,"code=" + code + "message=" + msg);
            }
        }

        @Override
        public void getnewtokenerror() {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if ("hard".equals(bind_phone)) {
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_bind_phone"));
            }else if ("medium".equals(bind_phone)) {
                    Intent intent = new Intent(PhoneBinding.this,RealnameActivity.class);
                    intent.putExtra("openmode","login");
                    startActivity(intent);
                    finish();
            }else if ("gentle".equals(bind_phone)){
                    finish();
            }
            return flag;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

}
