/*
 * Shows a bottom share sheet and sends the caller's ShareParams to WeChat, QQ or Qzone through the
 * Tencent SDKs, or saves the image to the device gallery, through one lazily created singleton.
 * initSDK requests the remote share config and also calls init, which sets up the WeChat API and
 * the Tencent instance whether or not the config arrives; only a config with status 1 is kept, and
 * only then is the popup built by initView. fuseShare parses the extension JSON into the static
 * roleId and gameScence, asks for storage permission, stores the listener and params in static
 * fields, shows the popup and reports the share intent. Each button reports a click code, then
 * either calls the SDK directly or, when the server package name differs from the running app's,
 * saves the image and launches the target app. QQ and Qzone results reach the listener only if the
 * host activity forwards its results to onTmActivityResult.
 */
package com.taldalia.fesushare;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sdk.fesushare.R;
import com.taldalia.fesushare.base.ShareConfigData;
import com.taldalia.fesushare.base.ShareUploadData;
import com.taldalia.fesushare.listener.FuseSDKInitListener;
import com.taldalia.fesushare.listener.FuseShareListener;
import com.taldalia.fesushare.listener.NetWorkListener;
import com.taldalia.fesushare.utils.NetUtils;
import com.taldalia.fesushare.utils.ResourceUtil;
import com.taldalia.sdk.ShareParams;
import com.taldalia.sdk.TaldaLiaSDK;
import com.taldalia.sdk.log.TaldaLiaLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FuseShareSDK {

    /**
     * Overwritten by getExtensionData on each fuseShare call and sent with every intent and click
     * report; a missing JSON key sets an empty string.
     */
    private static String roleId = "";
    private static String gameScence = "";
    /**
     * Bound in initView and null until then; each click handler is attached there.
     */
    LinearLayout WXShareImg, TLShareImg, QQShareImg, ZoneShareImg, DWShareImg;
    TextView cancelTV;

    /**
     * sendTextToWX and sendImgToWX pick the session or timeline value according to their
     * isTimelineCb flag; sendLinkToWX always uses the session value.
     */
    private int mSessionScene = SendMessageToWX.Req.WXSceneSession;
    private int mTimelineScene = SendMessageToWX.Req.WXSceneTimeline;
    private int mFavoriteScene = SendMessageToWX.Req.WXSceneFavorite;

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    boolean wxStatus, qqStatus, tlStatus, zoneStatus;

    private static final String TAG = "FuseShareSDK";

    /**
     * Created in init; the send methods and click handlers dereference it, so init must run before
     * any share.
     */
    private IWXAPI api;
    /**
     * Static and created in init with the app's FileProvider authority; sendToQQ and sendToQQZone
     * use it, and onTmActivityResult routes results through it.
     */
    public static Tencent mTencent;

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static FuseShareSDK instance;

    /**
     * Set only by the initSDK callback when status is 1; fuseShare refuses to share while it is
     * null.
     */
    private ShareConfigData fuseShareConfigData;
    /**
     * Static and replaced on each fuseShare call; the popup buttons read it when clicked, so they
     * always use the most recent params.
     */
    static ShareParams fuseShareParams;

    /**
     * Used as both width and height, so a 1080x1920 image becomes a 150x150 thumbnail and its
     * aspect ratio is not kept.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Static and replaced on each fuseShare call; uiListener forwards every QQ and Qzone result to
     * it.
     */
    static FuseShareListener fuseShareListener;

    private View contentView;
    /**
     * Built once in initView; showPopWindow dereferences it, which is why fuseShare only proceeds
     * when the config (and therefore the view) has been set up.
     */
    private PopupWindow popupWindow;

    /**
     * initSDK does not wait on the config result before calling init, so the WeChat and QQ clients
     * are created even when the config request fails.
     */
    public void initSDK(final Activity context, final String mWxAppID, final String mQqAppId, String prefix,
                        final FuseSDKInitListener initListener) {

        NetUtils.initShareConfig(context, new NetWorkListener() {
            @Override
            public void onSuccess(int type, ShareConfigData data) {
                // Any status other than 1, or a null body, is ignored, so fuseShare later shows
                // its "not initialized" toast.
                if (data != null && data.getStatus() == 1) {
                    Log.d(TAG, "fuseShare() ++++++++=========");
                    fuseShareConfigData = data;

                    // The caller is notified before the popup views exist; initView runs right
                    // after.
                    initListener.onSuccess(data);
                    initView(context);
                }
            }

            // Failures are not passed to initListener, and fuseShareConfigData keeps whatever
            // value it already had.
            @Override
            public void onFailed(int type, String message) {

            }
        });
        init(context, mWxAppID, mQqAppId, prefix);
    }

    public static FuseShareSDK getInstance() {
        if (instance == null) {
            instance = new FuseShareSDK();
        }
        return instance;
    }

    public void test(){
        TaldaLiaSDK.getInstance().share(new ShareParams());
    }

    //在sdk初始化的时候进行初始化
    public void init(Activity context, String mWxAppID, String mQqAppId, String prefix) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        this.api = WXAPIFactory.createWXAPI(context, mWxAppID, false);

        // 将应用的appId注册到微信
        api.registerApp(mWxAppID);
        //建议动态监听微信启动广播进行注册到微信
        context.registerReceiver(new BroadcastReceiver() {

            // Runs on each matching broadcast and registers the id captured from init's mWxAppID
            // again.
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(mWxAppID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // A prefix of "com.example.game" gives "com.example.game.fileprovider", which is passed to
        // Tencent.createInstance as its third argument.
        String packageName = prefix + ".fileprovider";
        mTencent = Tencent.createInstance(mQqAppId, context.getApplicationContext(), packageName);
        Tencent.setIsPermissionGranted(true);//请务必在调用任何API之前开启

    }

    //针对调用者对分享的所有类型的消息进行接口封装
    public void fuseShare(Activity context, ShareParams shareParams, FuseShareListener listener) {

        //如果分享类型非法，则进行提示
        if (shareParams == null || shareParams.getShareType() == 0) {
            // A null params object or share type 0 stops the call here, before the extension is
            // parsed, permissions are requested or the listener is replaced.
            Toast.makeText(context, "传入了错误分享类型", Toast.LENGTH_SHORT).show();
            return;
        }
        //将用户角色id以及游戏场景解析
        getExtensionData(shareParams.getExtension());

        Log.d(TAG, "checkPermission(activity) is " + checkPermission(context));
        //如果没有本地图片权限则进行申请
        if (!checkPermission(context)) {
            // requestPermission does not wait for an answer, so fuseShare carries on and shows the
            // popup whatever the user decides.
            requestPermission(context);
        }

        Log.d(TAG, "fuseShare() =========");

        if (fuseShareConfigData != null && fuseShareConfigData.getStatus() == 1) {
            Log.d(TAG, "fuseShare() =========1111111111");
            //将全局监听器设置为调用者设置的监听器
            FuseShareSDK.fuseShareListener = listener;
            // The previous listener is dropped here, so a QQ result still pending from an earlier
            // share is delivered to this new listener.
            FuseShareSDK.fuseShareParams = shareParams;

            //弹出底部弹框
            showPopWindow(context);

            //上报用户意图
            uploadShareIntent(context);

        } else {
            Toast.makeText(context, "分享SDK未初始化成功", Toast.LENGTH_SHORT).show();
        }
    }

    //解析extension字段中，自定义的json格式字段
    public void getExtensionData(String json) {
        JSONObject jsonObject;
        try {
            // A null or malformed string throws here and is caught below, leaving roleId and
            // gameScence as they were after the previous call.
            jsonObject = new JSONObject(json);
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                // For {"roleID":"r1","Scene":"city"} this sets roleId "r1" and gameScence "city";
                // optString returns "" for a key that is absent.
                roleId = jsonObject.optString("roleID");
                gameScence = jsonObject.optString("Scene");
            }
            Log.d(TAG, "roleId = " + roleId);
            Log.d(TAG, "gameScence = " + gameScence);
        } catch (Exception e) {
            TaldaLiaLog.d("extEventFunc json error: " + e.getMessage());
        }
    }

    //上报用户意图，点开分享时调用
    public void uploadShareIntent(Activity activity) {
        // Builds the report from TaldaLiaSDK channel data plus the static roleId and gameScence;
        // getUToken() is expected to return a logged-in token because getSdkUserID is read from it
        // directly.
        ShareUploadData data = new ShareUploadData();
        data.setDevelopAppId(TaldaLiaSDK.getInstance().getChannelInfo().getString("EFFECT_PROJECT_ID"));
        data.setChannelId(TaldaLiaSDK.getInstance().getCurrChannelId() + "");
        data.setSubChannelId(TaldaLiaSDK.getInstance().getSubChannelId() + "");
        data.setGameSystem(gameScence);
        data.setAccountId(TaldaLiaSDK.getInstance().getUToken().getSdkUserID());
        data.setRoleId(roleId);


        NetUtils.shareIntentionReport(activity, data);
    }

    //上报用户点击动作
    public void uploadShareClick(Activity activity, String action) {
        // Sends the same fields as uploadShareIntent plus the source type; the popup passes "1"
        // for WeChat session, "2" for timeline, "3" for QQ, "4" for Qzone and "5" for saving the
        // image.
        ShareUploadData data = new ShareUploadData();

        data.setShareSourceType(action);
        data.setDevelopAppId(TaldaLiaSDK.getInstance().getChannelInfo().getString("EFFECT_PROJECT_ID"));
        data.setChannelId(TaldaLiaSDK.getInstance().getCurrChannelId() + "");
        data.setSubChannelId(TaldaLiaSDK.getInstance().getSubChannelId() + "");
        data.setGameSystem(gameScence);
        data.setAccountId(TaldaLiaSDK.getInstance().getUToken().getSdkUserID());
        data.setRoleId(roleId);

        NetUtils.shareIntentionReport(activity, data);
    }

    //初始化底部弹框view
    public void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_layout, null, false);
        // Full screen width, with the height wrapping the inflated layout.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = popupWindow.getContentView();
        // These ids are looked up by name through ResourceUtil, while the dismiss view below uses
        // R.id directly.
        WXShareImg = view.findViewById(ResourceUtil.getId(context, "wx_share"));
        TLShareImg = view.findViewById(ResourceUtil.getId(context, "tl_share"));
        QQShareImg = view.findViewById(ResourceUtil.getId(context, "qq_share"));
        ZoneShareImg = view.findViewById(ResourceUtil.getId(context, "zone_share"));
        DWShareImg = view.findViewById(ResourceUtil.getId(context, "img_download"));
        cancelTV = view.findViewById(ResourceUtil.getId(context, "cancel_tv"));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.MyPopWindowAnim);

        // The dismiss view only hides the popup and sends no report.
        TextView textView = contentView.findViewById(R.id.dismiss);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow();
            }
        });

        if (fuseShareConfigData != null && fuseShareConfigData.getStatus() == 0) {
            Log.d(TAG, "initView 0000000000000");
            if (!fuseShareConfigData.isQqStatus()) {
                QQShareImg.setVisibility(View.GONE);
                ZoneShareImg.setVisibility(View.GONE);
            }
            fuseShareConfigData.isWxStatus();
        }

        // The flag computed below is only logged; the condition after it decides the route.
        WXShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "WXShareImg click");
                dismissPopWindow();
                // initView takes a Context, but every handler casts it to Activity, so initView
                // must be given an Activity, as initSDK does.
                uploadShareClick((Activity) context, "1");

                String serverPackageName = fuseShareConfigData.getPackageName();
                String currPageName = context.getPackageName();

                Log.d(TAG, "WXShareImg serverPackageName=" + serverPackageName);
                Log.d(TAG, "WXShareImg currPageName=" + currPageName);

                boolean flag = !TextUtils.isEmpty(serverPackageName) && !TextUtils.isEmpty(currPageName) && serverPackageName.equals(currPageName);
                Log.d(TAG, "WXShareImg flag=" + flag);

                // The direct SDK share runs only when the server package name equals the running
                // app's package and WeChat is installed; for example, a server value of
                // "com.a.game" with a running package of "com.a.game.cn" saves the image to the
                // gallery and opens WeChat instead.
                if (TextUtils.isEmpty(serverPackageName) || TextUtils.isEmpty(currPageName) || !serverPackageName.equals(currPageName) || !api.isWXAppInstalled()) {
                    // The current millisecond count is used as the gallery display name, so
                    // repeated saves get distinct names.
                    putBitmapToMedia(context, System.currentTimeMillis() + "", fuseShareParams);
                    jumpWXApp(context);
                } else {
                    //调用对应的分享方式
                    if (fuseShareParams.getShareType() == 1) {
                        sendTextToWX(fuseShareParams, false);
                    } else {
                        sendImgToWX((Activity) context, fuseShareParams, false);
                    }

                }
            }
        });

        // Unlike the session button, this one sends its click report ("2") only on the direct
        // path, and it dismisses the popup inside each branch.
        TLShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "TLShareImg click");

                String serverPackageName = fuseShareConfigData.getPackageName();
                String currPageName = context.getPackageName();


                if (TextUtils.isEmpty(serverPackageName) || TextUtils.isEmpty(currPageName) || !serverPackageName.equals(currPageName) || !api.isWXAppInstalled()) {
                    dismissPopWindow();
                    putBitmapToMedia(context, System.currentTimeMillis() + "", fuseShareParams);
                    jumpWXApp(context);
                } else {
                    dismissPopWindow();
                    uploadShareClick((Activity) context, "2");

                    //调用对应的分享方式
                    if (fuseShareParams.getShareType() == 1) {
                        sendTextToWX(fuseShareParams, true);
                    } else {
                        sendImgToWX((Activity) context, fuseShareParams, true);
                    }
                }
            }
        });

        QQShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "QQShareImg click");
                dismissPopWindow();
                uploadShareClick((Activity) context, "3");

                String serverPackageName = fuseShareConfigData.getPackageName();
                String currPageName = context.getPackageName();

                Log.d(TAG, "WXShareImg serverPackageName=" + serverPackageName);
                Log.d(TAG, "WXShareImg currPageName=" + currPageName);

                boolean flag = !TextUtils.isEmpty(serverPackageName) && !TextUtils.isEmpty(currPageName) && serverPackageName.equals(currPageName);
                Log.d(TAG, "WXShareImg flag=" + flag);

                // Only the package names decide here; whether QQ is installed is checked later,
                // when jumpQQApp tries to launch it.
                if (TextUtils.isEmpty(serverPackageName) || TextUtils.isEmpty(currPageName) || !serverPackageName.equals(currPageName)) {
                    putBitmapToMedia(context, System.currentTimeMillis() + "", fuseShareParams);
                    jumpQQApp(context);
                } else {
                    sendToQQ((Activity) context, fuseShareParams);
                }
            }
        });

        // Qzone always goes straight to the SDK, with no package-name check or gallery fallback.
        ZoneShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "ZoneShareImg click");
                dismissPopWindow();
                uploadShareClick((Activity) context, "4");
                sendToQQZone((Activity) context, fuseShareParams);
            }
        });

        // Only saves the image to the gallery; nothing is shared.
        DWShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "DWShareImg click");
                dismissPopWindow();
                uploadShareClick((Activity) context, "5");
                putBitmapToMedia(context, System.currentTimeMillis() + "", fuseShareParams);
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "cancelTV click");
                dismissPopWindow();
            }
        });


    }

    //隐藏底部弹框
    private void dismissPopWindow() {
        // Does nothing when initView has not built the popup yet or when it is already hidden.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    //显示底部弹框
    private void showPopWindow(Activity context) {

        // Set before each show so the popup can lay out over the status bar.
        fitPopupWindowOverStatusBar(true);

        Log.d(TAG, "xxxxxxxxxxxxxx");
        // Anchored to the activity's decor view at the bottom edge with no offset.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Writes PopupWindow's private mLayoutInScreen field by reflection; if the field is missing or
     * inaccessible, the error is printed and the popup keeps its default layout.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        try {
            Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(popupWindow, needFullScreen);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private String buildTransaction(final String type) {
        // "img" yields "img" followed by the current millisecond digits; a null type yields only
        // the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The content becomes the text body, the summary the description and the title the media tag;
     * no listener callback is made here.
     */
    public void sendTextToWX(ShareParams shareParams, boolean isTimelineCb) {

        // 初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        Log.d(TAG, "shareparams = " + shareParams.getContent() + " " + shareParams.getSummary() + " " + shareParams.getTitle());
        textObj.text = shareParams.getContent();

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = shareParams.getSummary();
        msg.mediaTagName = shareParams.getTitle();

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        if (isTimelineCb) {
            req.scene = mTimelineScene;
        } else {
            req.scene = mSessionScene;
        }

        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

    public void sendImgToWX(Activity activity, ShareParams shareParams, boolean isTimelineCb) {

        // decodeFile returns null for a missing or undecodable path; that case shows a toast and
        // returns without calling the listener.
        Bitmap bitmap = BitmapFactory.decodeFile(shareParams.getImageUrl());
        if (bitmap == null) {
            Toast.makeText(activity, "微信分享的本地图片地址异常", Toast.LENGTH_SHORT).show();
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);


        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The full-size bitmap is scaled to a 150x150 thumbnail and PNG-encoded into thumbData.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);

        byte[] thumbBuf = bmpToByteArray(thumbBmp, true);
        msg.thumbData = thumbBuf;

        bitmap.recycle();
        thumbBmp.recycle();

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;

        if (isTimelineCb) {
            req.scene = mTimelineScene;
        } else {
            req.scene = mSessionScene;
        }

        // 调用api接口，发送数据到微信
        api.sendReq(req);

    }

    /**
     * Encodes as PNG, which ignores the quality value of 100 because PNG is lossless; with
     * needRecycle true the source bitmap is freed after encoding, so callers must not use it
     * afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Shares the source URL as a web page with title and summary, always to the session scene;
     * thumbData is set only when the resource decodes to a bitmap.
     */
    public void sendLinkToWX(Activity activity, ShareParams shareParams) {
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareParams.getSourceUrl();
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareParams.getTitle();
        msg.description = shareParams.getSummary();

        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), 239839);
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            msg.thumbData = bmpToByteArray(thumbBmp, true); // 设置缩略图
        }

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mSessionScene;
        api.sendReq(req);
    }

    /**
     * Fills the Tencent share Bundle from ShareParams; share type 1 sets req_type 1, type 2 sets
     * req_type 5 and also passes the image path as imageLocalUrl, and any other type leaves
     * req_type unset.
     */
    public void sendToQQ(Activity activity, ShareParams shareParams) {
        Log.d(TAG, "ToQQShare shareParams = " + shareParams.toString());
        Bundle params = new Bundle();
        params.putString("title", shareParams.getTitle());
        //自定义应用名字
        params.putString("appName", shareParams.getAppName());
        params.putString("summary", shareParams.getSummary());
        params.putInt("cflag", 2);
        params.putString("targetUrl", shareParams.getSourceUrl());
        params.putString("imageUrl", shareParams.getImageUrl());

        if (shareParams.getShareType() == 1) {
            params.putInt("req_type", 1);

        } else if (shareParams.getShareType() == 2) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", shareParams.getImageUrl());
        }

        doShareToQQ(activity, params);
    }

    private void doShareToQQ(Activity activity, Bundle params) {
        // The outcome arrives through uiListener, either directly or by way of onTmActivityResult.
        mTencent.shareToQQ(activity, params, uiListener);
    }

    /**
     * Forwards every QQ and Qzone result with channel code 6; it expects fuseShare to have set
     * fuseShareListener before any share starts.
     */
    IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Log.d(TAG, "QQShare onComplete " + response.toString());
            fuseShareListener.onComplete(6, response);
        }

        @Override
        public void onError(UiError e) {
            Log.d(TAG, "QQShare onError " + e.toString());
            // The message and code are joined with no separator, so message "failed" with code -6
            // becomes "failed-6".
            fuseShareListener.onError(6, e.errorMessage + e.errorCode);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "QQShare onCancel ");
            fuseShareListener.onCancel(6);
        }

        @Override
        public void onWarning(int i) {
            Log.d(TAG, "QQShare onWarning ");
            fuseShareListener.onWarning(6);
        }
    };

    /**
     * Share type 1 uses shareToQzone with title, summary, link and one image; type 2 uses
     * publishToQzone with summary, image, video path and an extMap; any other type does nothing
     * and no callback is made.
     */
    public void sendToQQZone(Activity activity, ShareParams shareParams) {
        if (1 == shareParams.getShareType()) {

            Bundle params = new Bundle();
            params.putString("req_type", String.valueOf(1));
            params.putString("title", shareParams.getTitle());
            params.putString("summary", shareParams.getSummary());
            params.putString("targetUrl", shareParams.getSourceUrl());
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(shareParams.getImageUrl()); // 要分享的图片说明,可以本地图片地址
            params.putStringArrayList("imageUrl", imageUrls);
            mTencent.shareToQzone(activity, params, uiListener);
        } else if(2 == shareParams.getShareType()){
            Bundle bundle = new Bundle();
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(shareParams.getImageUrl()); // 要分享的图片说明,可以本地图片地址
            bundle.putInt("req_type", 3);
            bundle.putString("summary", shareParams.getSummary());
            bundle.putStringArrayList("imageUrl", imageUrls);
            bundle.putString("videoPath", shareParams.getVideoPath());
            Bundle extBundle=new Bundle(); //扩展参数
            // The raw extension string is passed through unchanged; it is the same JSON that
            // getExtensionData parses for roleId and Scene.
            extBundle.putString("hulian_extra_scene", shareParams.getExtension()); //透传字段1
            extBundle.putString("hulian_call_back", shareParams.getCallBack()); //透传字段2
            bundle.putBundle("extMap", extBundle); //其他扩展参数
            mTencent.publishToQzone(activity, bundle, uiListener);
        }
    }

    /**
     * True only for an existing non-directory whose length is over one byte, so an empty or
     * one-byte file counts as absent; a null path throws NullPointerException in new File and
     * returns false.
     */
    static boolean isFileExist(String path) {
        try {
            File file = new File(path);
            if (!file.isDirectory() && file.exists() && file.length() > 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    //获取指定目录下的所有文件名
    public static List<String> getFilesAllName(String path) {

        // listFiles returns null when the path is not a readable directory, and that null is
        // returned; an existing empty directory gives an empty list.
        File file = new File(path);
        File[] fs = file.listFiles();
        if (fs == null) {
            Log.e("error", "空目录");
            return null;
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < fs.length; i++) {
            list.add(fs[i].getAbsolutePath());
        }
        return list;
    }

    // 合成部署目录
    private File getTempFile(Context context, String url) {
        // The URL's last path segment becomes the prefix for a temp file in the app files
        // directory, with the default ".tmp" suffix; for example, "23893289" gives a name starting
        // "23893289". Returns null on IOException.
        File file = null;
        try {
            String fileName = Uri.parse(url).getLastPathSegment();
            file = File.createTempFile(fileName, null, context.getFilesDir());
        } catch (IOException e) {
            // Error while creating file
        }
        return file;
    }

    //通过context用文件包的形式创建文件
    private void savePackageFile(Context context, String data) {
        //创建或打开数据,并写入
        try {
            //Context.MODE_PRIVATE：为默认操作模式，代表该文件是私有数据，只能被应用本身访问，在该模式下，
            //写入的内容会覆盖原文件的内容，如果想把新写入的内容追加到原文件中。
            //可以使用Context.MODE_APPEND
            FileOutputStream fos = context.openFileOutput("xxx", Context.MODE_APPEND);
            //写入新的数据
            fos.write(data.getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通过context以文件包的形式读取文件
    public void readSaveFile(Context context) {
        //打开输入流
        try {
            // Reads the private file "hello" in 1024-byte chunks and logs its text; a missing file
            // throws FileNotFoundException, which is printed.
            FileInputStream fis = context.openFileInput("hello");
            //将读取的内容转化成字符串
            byte[] buf = new byte[1024];
            int len = 0;
            StringBuilder sb = new StringBuilder("");
            while ((len = fis.read(buf)) > 0) {
                sb.append(new String(buf, 0, len));
            }
            Log.d(TAG, "readSaveFile: \n" + sb.toString());
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //将assets中的图片复制到应用私有目录
    public void saveImgFromAssetsToPhone(Context context) {
        // Copies the asset "1111.png" into a private app file of the same name, replacing any
        // earlier copy because of MODE_PRIVATE.
        AssetManager manager = context.getAssets();
        FileOutputStream fos = null;
        try {
            InputStream is = manager.open("1111.png");
            fos = context.openFileOutput("1111.png", Context.MODE_PRIVATE);
            byte[] buf = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream, and only the len bytes actually read are written.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //判断文件是否存在
    public boolean fileIsExists(String strFile) {
        // Returns false only when the path neither exists nor is a directory, or when building the
        // File throws, as it does for a null path.
        try {
            File f = new File(strFile);
            if (!f.exists() && !f.isDirectory()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public void requestPermission(Context context) {
        int READ_PERMISSION = 1;
        // Request code 1; the result comes back through the activity's permission callback, not
        // here.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_PERMISSION);
        // On Android 11 and later, without all-files access, the settings screen is opened as
        // well, right after the runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                //设备高于Android11，跳到文件授权界面
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                context.startActivity(intent);
            }
        }
    }

    private boolean checkPermission(Context context) {
        // On Android 11 and later only all-files access counts; below that, both read and write
        // must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
    }

    //将本地图片存储到用户手机本地,自定义保存格式
    public void putBitmapToMedia(Context context, String fileName, ShareParams shareParams) {
        int READ_PERMISSION = 1;
        // Runtime permissions are requested on every save, whether or not they are already
        // granted.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_PERMISSION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Without all-files access on Android 11 and later, the settings screen opens and the
            // method returns without saving, so the user has to tap again after granting.
            if (!Environment.isExternalStorageManager()) {
                //设备高于Android11，跳到文件授权界面
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                context.startActivity(intent);
                return;
            }
        }

        Log.d(TAG, "------------ " + isFileExist(shareParams.getImageUrl()));

        // Rejects paths that isFileExist treats as absent, such as one-byte files, before
        // decoding.
        if (!isFileExist(shareParams.getImageUrl())) {
            Toast.makeText(context, "本地图片地址异常，无法保存到本地", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(shareParams.getImageUrl());
            if (bitmap == null) {
                Toast.makeText(context, "本地图片地址异常，无法保存到本地", Toast.LENGTH_SHORT).show();
                return;
            }

            //1.构造媒体库中的图片信息
            ContentValues contentValues = new ContentValues();
            //设置文件名称
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            //设置文件类型
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            ContentResolver contentResolver = context.getContentResolver();
            //2.插入一条数据，并获取uri路径
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            //3.获取指定uri路径的文件输出流
            OutputStream os = contentResolver.openOutputStream(uri);
            //4.输入bitmap的流数据，压缩图片
            if (os == null || "".equals(os.toString())) {
                // Reached when the resolver gives no stream; a toast is shown and the decoded
                // bitmap is not saved.
                Toast.makeText(context, "本地图片地址异常，无法保存到本地", Toast.LENGTH_SHORT).show();
                return;
            }
            // The gallery entry is always JPEG at quality 100, whatever the source format, so
            // transparency in a PNG source is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            bitmap.recycle();
            //5.关流
            os.close();
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

            Log.d(TAG, "图片保存成功");
        } catch (IOException e) {
            Log.d(TAG, "图片保存失败");
            e.printStackTrace();
        }
    }


    /**
     * Creates storePath/res/cache if needed and writes filename plus ".png" there; storePath "/x"
     * with filename "a" gives "/x/res/cache/a.png". IOException goes to the caller.
     */
    public void saveImg(Bitmap bitmap, String storePath, String filename) throws IOException {
        File appDir = new File(storePath + "/res/cache");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = filename + ".png";
        String filePosi = appDir.getPath() + File.separator + fileName;
        File file = new File(appDir.getPath(), fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        Log.e("FileUtils", filePosi + " 保存成功");
        bos.flush();
        bos.close();
    }

    /**
     * Returns null when the file is missing or cannot be decoded.
     */
    public Bitmap getImgFromSDCard(String filenamePosi) {
        Bitmap bitmap = null;
        File file = new File(filenamePosi);
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(filenamePosi);
        }
        return bitmap;
    }

    /**
     * Opening "hello" with MODE_PRIVATE creates it or truncates it to zero bytes, and the stream
     * is closed without writing; a temp file is then created from "23893289" and its result is
     * discarded.
     */
    public void saveInSdcard(final Context context, final Bitmap finalBitmap) {
        String targetPath = context.getFilesDir() + "";
        Log.d(TAG, "targetPath =" + targetPath);

        try {
            // 打开或者创建hello文件
            FileOutputStream fos = context.openFileOutput(
                    "hello", Context.MODE_PRIVATE);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "targetPath =" + targetPath);
        }
        getTempFile(context, "23893289");
    }

    //判断微信是否安装，若安装，则打开微信app
    public void jumpWXApp(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "检查到您手机还没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    //判断QQ是否安装，若安装，则打开QQ
    public void jumpQQApp(Context context) {
        String url = "com.tencent.mobileqq";
        try {
            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when QQ is not installed, and startActivity
            // then fails; catching any Exception turns that into the install toast.
            Intent intent = packageManager.getLaunchIntentForPackage(url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "检查到您手机还没有安装QQ，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The host activity must forward its onActivityResult here, or QQ and Qzone results never
     * reach uiListener and fuseShareListener.
     */
    public void onTmActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }


}
