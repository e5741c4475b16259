/*
 * Builds a popup menu of four icon-and-label buttons shown over the game, all sized from one
 * screen scale factor, each opening a page of AccountCenter. The constructor builds the content
 * view first and then sizes the window to 319 by 60 scale units. getWindowView creates each button
 * through getItemView, which tags it 100 to 103 and registers this class as its click listener.
 * onClick maps the tag to a page name, and jumpActicity dismisses this popup, hides the floating
 * window through a new FloatWindowManager, and starts AccountCenter with that page.
 */
package com.taldalia.game.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.ui.activity.AccountCenter;
import com.taldalia.game.utils.ResourceUtil;

public class SubFloatWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "SubFloatWindo";
    private boolean isOnLeft;
    private Activity mActivity;
    private int SubFloatWindowwidth, SubFloatWindowheight;
    /**
     * Parallel arrays indexed by button position 0 to 3, so the entries at one index in each array
     * describe the same button.
     */
    private String[] itemPicRes;
    private String[] itemDotPicRes;
    private String[] itemContent;



    public SubFloatWindow(Activity activity) {
        // mActivity must be set before getWindowView runs, because building the items reads
        // resources and the scale factor through it.
        mActivity = activity;
        setContentView(getWindowView());
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // With a 1080-pixel dimension the factor is 1080 / 480 = 2, which gives a 638 by 120 pixel
        // window.
        SubFloatWindowwidth = getWindowScreen() * 319;
        SubFloatWindowheight =   getWindowScreen() * 60 ;

        Log.e(TAG, "SubFloatWindow: SubFloatWindowwidth   >>>   " + SubFloatWindowwidth +
                "SubFloatWindowheight  " +  SubFloatWindowheight);
        setWidth(SubFloatWindowwidth);
        setHeight(SubFloatWindowheight);
        setBackgroundDrawable(dw);
    }

    /**
     * 获取 窗口 拉伸因子
     */
    public int getWindowScreen() {
        // Uses screen height when LeLanConfig.screen_orientation equals 1002 and width otherwise,
        // then divides by 480 in integer arithmetic. A 1000-pixel dimension yields 2 with the
        // remainder dropped, and any dimension under 480 yields 0.
        return LeLanConfig.screen_orientation == 1002 ? WindowUtil.getScreenHeight(mActivity) / 480 :  WindowUtil.getScreenWidth(mActivity) / 480;
    }

    private View getWindowView(){
        LinearLayout ll = new LinearLayout(mActivity);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll.setBackgroundResource(ResourceUtil.getDrawableId(mActivity,"floatingbackgroundnew"));

        ll.setPadding( 15 , 0-10, 10, 0);
        itemPicRes = new String[]{"float_window_help","float_window_consult","float_window_gift_bag","float_window_admin"};

        itemDotPicRes = new String[]{"float_window_help_dot","float_window_consult_dot","float_window_gift_bag_dot","float_window_admin_dot"};

        itemContent = new String[]{mActivity.getString(ResourceUtil.getStringId(mActivity,"lelangf_subfloatwindow_help")),
                mActivity.getString(ResourceUtil.getStringId(mActivity,"lelangf_subfloatwindow_infomation")),
                mActivity.getString(ResourceUtil.getStringId(mActivity,"lelangf_subfloatwindow_gifbad")),
                mActivity.getString(ResourceUtil.getStringId(mActivity,"lelangf_subfloatwindow_admin"))};

        // At each position a LeLanConfig flag picks the dot variant of the icon: is_help_dot,
        // is_consult_dot, is_git_bag_dot and is_admin_dot for positions 0 to 3. Without the flag
        // the plain icon is used. The tag is the position plus 100, matching the cases in onClick.
        for (int i = 0; i < itemPicRes.length ; i++) {
            if (i == 0 && LeLanConfig.is_help_dot) {
                ll.addView(getItemView(i + 100,ResourceUtil.getDrawableId(mActivity,itemDotPicRes[i]),itemContent[i]));
            }else if (i == 1 && LeLanConfig.is_consult_dot){
                ll.addView(getItemView(i + 100,ResourceUtil.getDrawableId(mActivity,itemDotPicRes[i]),itemContent[i]));
            }else if (i == 2 && LeLanConfig.is_git_bag_dot){
                ll.addView(getItemView(i + 100,ResourceUtil.getDrawableId(mActivity,itemDotPicRes[i]),itemContent[i]));
            }else if (i == 3 && LeLanConfig.is_admin_dot){
                ll.addView(getItemView(i + 100,ResourceUtil.getDrawableId(mActivity,itemDotPicRes[i]),itemContent[i]));
            }else {
                ll.addView(getItemView(i + 100,ResourceUtil.getDrawableId(mActivity,itemPicRes[i]),itemContent[i]));
            }

        }
        return ll;
    }

    private View getItemView(int viewTag, int picResId , String content) {
        LinearLayout llItem = new LinearLayout(mActivity);
        llItem.setOrientation(LinearLayout.VERTICAL);
        llItem.setGravity(Gravity.CENTER);
        // Weight 1.0 splits the horizontal row equally among the four items.
        llItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        ImageView ivPic = new ImageView(mActivity);
        ivPic.setImageResource(picResId);
        // The icon is 42 by 40 scale units, so a factor of 2 gives 84 by 80 pixels.
        ivPic.setLayoutParams(new ViewGroup.LayoutParams(getWindowScreen() * 42, getWindowScreen() * 40));

        TextView tvContent = new TextView(mActivity);
        tvContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvContent.setText(content);
        tvContent.setTextSize(11);
        tvContent.setTextColor(mActivity.getResources().getColor(ResourceUtil.getColorId(mActivity,"floatballtext")));

        llItem.addView(ivPic);
        llItem.addView(tvContent);

        llItem.setTag(Integer.valueOf(viewTag));
        llItem.setOnClickListener(this);

        return llItem;
    }

    @Override
    public void onClick(View v) {
        // Views given this listener in getItemView carry an Integer tag, so the cast holds for
        // those items.
        Integer viewTag = (Integer) v.getTag();
        //具体动作
        switch (viewTag.intValue()) {
            case 100://客服
                jumpActicity(AccountCenter.class, "server");
                break;
            case 101://公告
                jumpActicity(AccountCenter.class, "news");

                break;
            case 102://礼包
                jumpActicity(AccountCenter.class, "gifts");

                break;
            case 103://我的账户
                jumpActicity(AccountCenter.class, "my");
                break;
            default:
                break;
        }
    }

    private void jumpActicity(Class clazz, String page) {
        // The popup is dismissed only while it is showing, and the floating window is hidden
        // before the activity starts.
        FloatWindowManager floatWindowManager = new FloatWindowManager(mActivity);
        if (isShowing()){
            dismiss();
        }
        floatWindowManager.hideFloatWindow();

        Intent intent = new Intent(mActivity, clazz);
        // AccountCenter receives the chosen page name under the "page" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("page",page);
        mActivity.startActivity(intent);
    }
}
