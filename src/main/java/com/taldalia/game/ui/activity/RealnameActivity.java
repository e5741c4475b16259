package com.taldalia.game.ui.activity;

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

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.AuthenticationInfo;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.AuthenticationListener;
import com.taldalia.game.listener.RefreshTokenListener;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.GetSelectphoneUtil;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealnameActivity extends BaseActivity {
    private Button btnaffirm, btngetsmscode;
    private EditText nameed, identityed;
    private Context mContext = this;
    private String name;
    private String identity_number;
    private String token;
    private static final String TAG = "RealnameActivity";
    private ImageView namedelete, identitydelete;
    private String openmode;
    private String cardauthname;
    private Boolean result;
    private String auth_name;
    private String auth_pay;
    private RelativeLayout colserl;

    /**
     * 初始化实名认证接口回调
     */
    private AuthenticationListener authenticationListener = new AuthenticationListener() {
        @Override
        public void getauthenticationsuccess(AuthenticationInfo authenticationInfo) {
            int code = authenticationInfo.getCode();
            String msg = authenticationInfo.getMessage();
            if (code == 0) {
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_bind_real_name_success"));
                LeLanConfig.is_real = true;
                if ((LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display")) &&
                        SharedPreferencesUtils.isNoticeDay(mContext)) {
                    Intent intent = new Intent(RealnameActivity.this, AnnouncementActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            } else {
                ToastUtil.showInfo(mContext, "code=message=" + msg);
            }
        }
        @Override
        public void getauthenticationerror() {

        }
    };
    private RefreshTokenListener refreshTokenListener = new RefreshTokenListener() {
        @Override
        public void getnewtokensuccess(RefreshToken refreshToken) {
            int code = refreshToken.getCode();
            String msg = refreshToken.getMessage();
            if (code == 0) {
                RefreshToken.DataBean data = refreshToken.getData();
                String newtoken = data.getToken();
                List<SelectPhone> newsphones = SharedPreferencesUtils.getSelectBean(mContext, "selectphone");
                SelectPhone selectPhone = newsphones.get(0);
                //将数据写入到bean对象
                selectPhone.setToken(newtoken);
                selectPhone.setName(selectPhone.getName());
                selectPhone.setPassword(selectPhone.getPassword());
                selectPhone.setUser_type(selectPhone.getUser_type());
                selectPhone.setAccount_id(selectPhone.getAccount_id());
                newsphones.remove(0);
                newsphones.add(0, selectPhone);
                SharedPreferencesUtils.putSelectBean(mContext, newsphones, "selectphone");
                Map<String, String> authenticationmap = new HashMap<>();
                authenticationmap.put("card_id", identity_number);
                authenticationmap.put("card_name", name);
                authenticationmap.put("token", newtoken);
                AsynchronousOperationUtil.getauthentication(authenticationmap, authenticationListener);
            } else {
                ToastUtil.showInfo(mContext, "code=message=" + msg);
            }
        }

        @Override
        public void getnewtokenerror() {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        View realnamedialog = inflater.inflate(ResourceUtil.getLayoutId(mContext, "realnamedialog"), null);
        if (LeLanConfig.screen_orientation == 1002) {
            Log.e(TAG, "onCreate: 横屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (LeLanConfig.screen_orientation == 1001) {
            Log.e(TAG, "onCreate: 竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(realnamedialog);
        initview();
    }

    @Override
    public void gettouchlistenersuccess(Boolean aBoolean) {
        nameed.clearFocus();
        namedelete.setVisibility(View.GONE);
        identityed.clearFocus();
        identitydelete.setVisibility(View.GONE);
    }

    /**
     * 初始化控件
     */
    private void initview() {
        getIntent();
        if (getIntent().getStringExtra("openmode") != null) {
            openmode = getIntent().getStringExtra("openmode");
        }
        nameed = (EditText) findViewById(ResourceUtil.getId(mContext, "realname_ed"));
        identityed = (EditText) findViewById(ResourceUtil.getId(mContext, "identitynumber_ed"));
        btnaffirm = (Button) findViewById(ResourceUtil.getId(mContext, "affirm"));
        namedelete = (ImageView) findViewById(ResourceUtil.getId(mContext, "realname_namedelete"));
        identitydelete = (ImageView) findViewById(ResourceUtil.getId(mContext, "realname_identitynumberdelete"));
        colserl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "realname_close_rl"));//关闭

        //已配置的策略
        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (result) {
            auth_name = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();//hard medium gentle
            cardauthname = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
            auth_pay = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthPay();
        } else {
            auth_name = null;
            cardauthname = null;
            auth_pay = null;
        }

        //监听两个EditText的焦点事件
        nameed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    namedelete.setVisibility(View.VISIBLE);         //获取焦点时显示删除按钮
                    identitydelete.setVisibility(View.GONE);
                    identityed.clearFocus();
                }
            }
        });
        identityed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    identitydelete.setVisibility(View.VISIBLE);
                    namedelete.setVisibility(View.GONE);
                    nameed.clearFocus();
                }
            }
        });
        //监听两个删除按钮事件
        namedelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameed.setText(null);
                nameed.clearFocus();
                namedelete.setVisibility(View.GONE);
            }
        });
        identitydelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                identityed.setText(null);
                identityed.clearFocus();
                identitydelete.setVisibility(View.GONE);
            }
        });

        File sdFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/john.data");
        if (GetSelectphoneUtil.GetSelectPhone(mContext, "selectphone")!=null){
            token = GetSelectphoneUtil.GetSelectPhone(mContext, "selectphone").getToken();
        }else {
            token = GetSelectphoneUtil.getSelectBySd(sdFile).getToken();
        }


        // cardauthname 为空时提示服务器异常
        colserl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(cardauthname)) {
                    if ("display".equals(cardauthname)) {
                        //提示绑定，不关闭
                        ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_bind_id_number"));

                    } else if ("hidden".equals(cardauthname)) {
                        if ("login".equals(openmode)) {
                            //登录时的实名认证策略
                            if ("hard".equals(auth_name)) {
                                //强制实名，不允许关闭
                                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_bind_id_number"));
                            } else if ("medium".equals(auth_name)) {
                                //正常关闭
                                if ((LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display")) &&
                                        SharedPreferencesUtils.isNoticeDay(mContext)) {
                                    Intent intent = new Intent(RealnameActivity.this, AnnouncementActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    finish();
                                }
                            } else if ("gentle".equals(auth_name)) {
                                //正常关闭
                                if ((LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display")) &&
                                        SharedPreferencesUtils.isNoticeDay(mContext)) {
                                    Intent intent = new Intent(RealnameActivity.this, AnnouncementActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        } else if ("pay".equals(openmode)) {
                            //充值中心作用区域
                            if ("hard".equals(auth_pay)) {
                                //强制实名，不允许关闭
                                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_bind_in_recharge"));
                            } else if ("medium".equals(auth_pay)) {
                                //正常关闭
                                LeLanConfig.is_real = true;
                                finish();
                            } else if ("gentle".equals(auth_pay)) {
                                finish();
                            }
                        }
                    }
                } else {
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_server_exception_over"));
                }
            }
        });

        //提交按钮
        btnaffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = nameed.getText().toString();
                identity_number = identityed.getText().toString();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(identity_number)) {
                    Boolean ischinese = GeneralUtils.isChaineseName(name);
                    if (ischinese) {
                        Map<String, String> authenticationmap = new HashMap<>();
                        authenticationmap.put("card_id", identity_number);
                        authenticationmap.put("card_name", name);
                        authenticationmap.put("token", token);
                        AsynchronousOperationUtil.getauthentication(authenticationmap, authenticationListener);
                    } else {
                        ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_input_real_name"));
                    }
                } else {
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_info_null_remind"));
                }
            }
        });
    }

    /**
     * 监听物理按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(cardauthname)) {
                if ("display".equals(cardauthname)) {
                    //提示绑定，不关闭
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_bind_id_number"));
                } else if ("hidden".equals(cardauthname)) {
                    if ("login".equals(openmode)) {
                        //登录时的实名认证策略
                        if ("hard".equals(auth_name)) {
                            //强制实名，不允许关闭
                            ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_bind_id_number"));
                        } else if ("medium".equals(auth_name)) {
                            //正常关闭
                            finish();
                        } else if ("gentle".equals(auth_name)) {
                            //正常关闭
                            finish();
                        }
                    } else if ("pay".equals(openmode)) {
                        //充值中心作用区域
                        if ("hard".equals(auth_pay)) {
                            //强制实名，不允许关闭
                            ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_bind_in_recharge"));
                        } else if ("medium".equals(auth_pay)) {
                            //正常关闭
                            LeLanConfig.is_real = true;
                            finish();
                        } else if ("gentle".equals(auth_pay)) {
                            finish();
                        }
                    }
                }
            } else {
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_server_exception_over"));
            }
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
