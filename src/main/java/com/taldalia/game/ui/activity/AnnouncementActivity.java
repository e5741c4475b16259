/*
 * Shows a game announcement screen when the SDK's announcement request succeeded, and closes at
 * once otherwise. onCreate inflates the layout by resource name, applies the configured
 * orientation and checks the announcement state held in LeLanConfig. Only when that check passes
 * does initView bind the views, wire the three buttons and render the announcement body in a
 * WebView inside a fixed HTML shell. The "no notice today" toggle keeps its state in isNotice, and
 * the close button reads it to decide whether to store the day for the logged-in account. The
 * participate button hands off to AccountCenter and closes this screen.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Calendar;

import me.shushu.autosize.AutoSizeCompat;

public class AnnouncementActivity extends BaseActivity {

    private Context mContext = this;

    /**
     * True while the "no notice today" box is ticked; it starts unticked for each new instance and
     * is read only when the close button is pressed.
     */
    private boolean isNotice = false;

    private ImageView announcementClose;

    private TextView announcementTitle;

    private WebView anncouncementContent;

    private LinearLayout todayNoNotice;

    private ImageView isNoticeSelect;

    private Button participateActivity;

    /**
     * 拼接html前后代码
     */
    private String divHand;
    private String divFoot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife AnnouncementActivity onCreate ");
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is resolved by its name at runtime through ResourceUtil rather than through a
        // generated R field.
        View layout = inflater.inflate(ResourceUtil.getLayoutId(mContext, "announcement_activity"),
                null);
        setContentView(layout);
        // 1002 forces landscape and 1001 forces portrait; any other value leaves the orientation
        // request unchanged.
        if (LeLanConfig.screen_orientation == 1002) {
            Log.e("TaldaLiaSDK", "onCreate: 横屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (LeLanConfig.screen_orientation == 1001) {
            Log.e("TaldaLiaSDK", "onCreate: 竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        LeLanLog.i("ActivityLife AnnouncementActivity LeLanSDK.getInstance().getAnnouncement()=" + LeLanSDK.getInstance().getAnnouncement());
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            LeLanLog.d("线程沉睡" + e.getMessage());
        }
        LeLanLog.i("ActivityLife AnnouncementActivity LeLanSDK.getInstance().getAnnouncement()=" + LeLanSDK.getInstance().getAnnouncement());
        LeLanLog.i("ActivityLife AnnouncementActivity LeLanSDK.getInstance().getAnnouncement().getCode()=" + LeLanConfig.AnnouncementCode);

        // 公告接口成功码为 1；今天已勾选"今日不再提示"的账号不再弹出
        if (LeLanConfig.AnnouncementCode == 1 && LeLanConfig.announcement != null && SharedPreferencesUtils.isNoticeDay(this)) {
            initView();
        } else {
            // Finishing here skips initView, so no views are bound and no WebView is set up for a
            // screen that is never shown.
            finish();
        }
    }

    /**
     * 返回资源前先进行屏幕密度适配
     */
    @Override
    public Resources getResources() {
        // Density is converted before every resource lookup, so sizes read through this activity
        // use the adapted metrics.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }


    private void initView() {
        // Every view is found by name, and the code below uses each one without a null check, so
        // these ids must exist in announcement_activity.
        announcementClose = findViewById(ResourceUtil.getId(mContext, "ann_close"));
        announcementTitle = findViewById(ResourceUtil.getId(mContext, "ann_title"));
        anncouncementContent = findViewById(ResourceUtil.getId(mContext, "announcement_content"));
        todayNoNotice = findViewById(ResourceUtil.getId(mContext, "announcement_notice"));
        isNoticeSelect = findViewById(ResourceUtil.getId(mContext, "today_notice_select"));
        participateActivity = findViewById(ResourceUtil.getId(mContext, "participate_activity"));

        todayNoNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isNotice and swaps the tick image to match, between select_def
                // when unticked and select_in when ticked.
                if (isNotice) {
                    isNotice = false;
                    isNoticeSelect.setImageResource(ResourceUtil.getDrawableId(mContext, "select_def"));
                } else {
                    isNotice = true;
                    isNoticeSelect.setImageResource(ResourceUtil.getDrawableId(mContext, "select_in"));
                }
            }
        });

        announcementClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果勾选了今日不再提示，记录当天日期
                Calendar now = Calendar.getInstance();
                // DATE is the day of the month (1 to 31), and Calendar.MONTH is zero-based, hence
                // the +1. For example, on March 14 the date is 14 and the month is 3. The month is
                // only logged.
                int date = now.get(Calendar.DATE);
                int month = now.get(Calendar.MONTH) + 1;
                LeLanLog.d("data= " + date + "month=" + month);
                if (isNotice) {
                    LeLanLog.d("data= " + date + "month=" + month);
                    SharedPreferences share = mContext.getSharedPreferences("ANNOUNCEMENT_NOTICE",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = share.edit();
                    // The key is the current login's account id, so each account has its own
                    // entry. The value is the day of the month, for example 14, and a later ticked
                    // close overwrites it.
                    editor.putInt(LeLanSDK.getInstance().getLoginData().getData().getAccount_id(), date);
                    // commit writes synchronously, so the value is stored before the screen
                    // finishes.
                    editor.commit();
                }
                finish();
            }
        });

        participateActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActicity(AccountCenter.class, "news_details");
            }
        });
        anncouncementContent.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //WebView加载web资源

        anncouncementContent.setHorizontalScrollBarEnabled(false);
        anncouncementContent.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = anncouncementContent.getSettings();
        // The wide viewport and overview mode, together with the shell's device-width viewport
        // meta tag, fit the page to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the onload script in divFoot to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        LeLanLog.d("ann_title=" + LeLanConfig.announcement.getTitle());
        announcementTitle.setText(LeLanConfig.announcement.getTitle());

        // The wrapper uses vw units so that text scales with the screen width. On a 360px-wide
        // viewport, font-size 3.47vw is about 12.5px, line-height 6vw is 21.6px, and the padding
        // is 7.2px by 9px.
        divHand = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <meta name=\"renderer\" content=\"webkit\">\n" +
                "    <meta name=\"wap-font-scale\" content=\"no\">\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\"/>\n" +
                "    <meta name='viewport'\n" +
                "          content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "<div style=\"width: 100%;height: auto;overflow-x:hidden;position: relative;font-size: 3.47vw;line-height: 6vw; color: #444;box-sizing: border-box;padding: 2vw 2.5vw;\">";

        // On load, every img, div and p gets max-width 100%. The rule is added to that element's
        // existing inline style, so the wrapper div keeps its own style.
        divFoot = "</div>\n" +
                "<script>window.onload = function () {\n" +
                "    var imgArr = document.getElementsByTagName('img');\n" +
                "    var divArr = document.getElementsByTagName('div');\n" +
                "    var pArr = document.getElementsByTagName('p');\n" +
                "    setMaxWidth(divArr);\n" +
                "    setMaxWidth(pArr);\n" +
                "    setMaxWidth(imgArr);\n" +
                "\n" +
                "    function setMaxWidth(obj) {\n" +
                "        for (var i = 0; i < obj.length; i++) {\n" +
                "            obj[i].style.setProperty('max-width', '100%', 'important');\n" +
                "        }\n" +
                "    }\n" +
                "}</script>\n" +
                "\n" +
                "</body>\n" +
                "</html>";

        // The announcement content is inserted raw between the shell halves. With a null base URL
        // the WebView uses about:blank as its base, so relative links or image paths in the
        // content have no server to resolve against.
        anncouncementContent.loadDataWithBaseURL(null, divHand + LeLanConfig.announcement.getContent() + divFoot, "text/html", "UTF-8", null);

    }

    /**
     * Opens the float ball, then starts the given activity in a new task with the page name as the
     * "page" extra, and finishes this screen.
     */
    private void jumpActicity(Class<?> cls, String page) {
        //打开小球
        LeLanSDK.getInstance().openFloatBall(AnnouncementActivity.this);

        Intent intent = new Intent(mContext, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("page", page);
        mContext.startActivity(intent);
        finish();
    }
}
