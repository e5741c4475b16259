/*
 * Shows the account and privacy agreements in a WebView, with one tab per agreement, and routes
 * the refuse, accept and help taps to their listener classes. onCreate picks a landscape or
 * portrait layout from LeLanConfig.screen_orientation and locks the matching orientation. It then
 * configures the WebView and asks ProtocolControlUtils which agreements to show. The first
 * agreement's URL is loaded at once, and later tab switches go to ProtocolTabListener, which
 * receives the same list. openQqChat is a public helper that launches an external chat link, and
 * the back key is disabled.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.taldalia.game.bean.ProtocolBean;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.dialog.CommonDialog;
import com.taldalia.game.listeners.AgreementAcceptClickListener;
import com.taldalia.game.listeners.AgreementRejectClickListener;
import com.taldalia.game.listeners.HelpClickListener;
import com.taldalia.game.listeners.ProtocolTabListener;
import com.taldalia.game.utils.ProtocolControlUtils;
import com.taldalia.game.utils.ResourceUtil;

import java.util.List;

/**
 * @Description: 帐号协议及隐私协议展示页
 */
public class AgreementRemindActivity extends BaseActivity {

    /**
     * Assigned at construction, so it is the activity itself; it is used only after onCreate has
     * run super.onCreate.
     */
    public Context context = this;
    public CommonDialog dialog = null;
    public TabLayout tabLayout;
    public WebView webView;


    /**
     * Builds an mqqwpa chat URI by appending the given number as uin and fires ACTION_VIEW.
     * Returns true once startActivity returns, and false when it throws, for example
     * ActivityNotFoundException when no app handles the scheme.
     */
    public boolean openQqChat(String qq) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empty override that never calls super, so the back key does not finish this page.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = null;
        //加载布局文件

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //1002 为横屏配置，1001 为竖屏配置
        if (LeLanConfig.screen_orientation == 1002) {
            //加载横屏布局文件
            Log.e("AgreementRemindActivity", "onCreate: 横屏");
            mView = inflate.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_agreement_remind_land"), null);
        } else if (LeLanConfig.screen_orientation == 1001) {
            //加载竖屏布局文件
            Log.e("AgreementRemindActivity", "onCreate: 竖屏");
            mView = inflate.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_agreement_remind"), null);
        }
        overridePendingTransition(ResourceUtil.getAnimId(context, "lelangf_push_bottom_in"), 0);
        // No orientation is requested on API level 26; on other levels, values other than 1001 and
        // 1002 leave the orientation unchanged.
        if (Build.VERSION.SDK_INT != 26) {
            if (LeLanConfig.screen_orientation == 1002) {
                //切换为横屏
                Log.e("AgreementRemindActivity", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                //切换为竖屏
                Log.e("AgreementRemindActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        setContentView(mView);


        tabLayout = findViewById(ResourceUtil.getId(this, "tap_title"));
        TextView approvetTitle = findViewById(ResourceUtil.getId(this, "tv_title"));


        findViewById(ResourceUtil.getId(this, "tv_refuse")).setOnClickListener(new AgreementRejectClickListener(this));
        findViewById(ResourceUtil.getId(this, "tv_accept")).setOnClickListener(new AgreementAcceptClickListener(this));
        findViewById(ResourceUtil.getId(this, "tv_service")).setOnClickListener(new HelpClickListener(this));


        webView = findViewById(ResourceUtil.getId(this, "web_protocol"));
        // WebView加载web资源
        WebSettings webSetting = webView.getSettings();
        //网页内容的宽度是否可大于WebView控件的宽度
        webSetting.setLoadWithOverviewMode(true);
        // 关闭webview中缩放按钮
        webSetting.setSupportZoom(false);
        // 隐藏原生的缩放控件
        webSetting.setBuiltInZoomControls(false);
        // 禁止显示图片
        webSetting.setBlockNetworkImage(true);
        webSetting.setAllowFileAccess(false);
        // 支持js
        webSetting.setJavaScriptEnabled(true);
        // 开启DOM存储功能
        webSetting.setDomStorageEnabled(true);
        //解决不同手机上网页显示大小的不统一
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Replaces the NARROW_COLUMNS value set just above; the last call wins, so SINGLE_COLUMN
        // is the algorithm in effect.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setHorizontalScrollBarEnabled(false);

        webView.setBackgroundColor(0); // 设置背景色
        // Background color 0 and drawable alpha 0 make the WebView transparent, so the layout
        // behind it shows through.
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        //设置utf-8编码
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient());
        // Pins text zoom at 100 percent so the system font-size setting does not scale the page
        // text.
        webView.getSettings().setTextZoom(100);

        List<ProtocolBean> list = ProtocolControlUtils.getInstance().showProtocol(this);

        // An empty list closes the page immediately. With one or two entries the first URL is
        // loaded and one tab per entry is added, labelled with its type, so each tab index matches
        // its list index.
        if (list.size() == 0) {//协议都不显示 跳出dialog
            finish();
        } else if (list.size() == 1) {//只显示其中一个协议
            webView.loadUrl(list.get(0).getUrl());
            tabLayout.addTab(tabLayout.newTab().setText(list.get(0).getType()));
        } else if (list.size() == 2) {//显示两个协议
            webView.loadUrl(list.get(0).getUrl());
            tabLayout.addTab(tabLayout.newTab().setText(list.get(0).getType()));
            tabLayout.addTab(tabLayout.newTab().setText(list.get(1).getType()));
        }

        // Tab changes are handled by ProtocolTabListener, which is given the same list the tabs
        // were built from.
        tabLayout.setOnTabSelectedListener(new ProtocolTabListener(this, list));


    }


}
