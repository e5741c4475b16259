/*
 * Shows a payment web page inside this activity, loaded from the "web_url" intent extra with a
 * fixed Referer header. onCreate first chooses density adaptation and screen orientation from
 * LeLanConfig, then inflates the layout and wires the back button to WebPayShowCloseListener. It
 * then loads the page, records its host, configures the WebView and attaches the chrome client,
 * the view client and the "androidjs" bridge. Pages close the activity by sending a GoBack action
 * through that bridge.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.WebPayShowChromeClient;
import com.taldalia.game.listeners.WebPayProgressChromeClient;
import com.taldalia.game.listeners.WebPayShowCloseListener;
import com.taldalia.game.listeners.WebPayWebViewClient;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SystemUtil;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.view.MyWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.shushu.autosize.AutoSize;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPayShowActivity extends BaseActivity {
	/**
	 * Initialized to the activity itself, so context and this are the same object throughout
	 * onCreate.
	 */
	public Context context = this;	
	public MyWebView webView;
	public RelativeLayout titleLayout; 
	public boolean paying = false;
	
	/**
	 * Static setter that also returns the flag it stored, so a caller can set it and test it in
	 * one expression.
	 */
	public static boolean setPaying(WebPayShowActivity activity, boolean flag) {
		activity.paying = flag;
		return flag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// 横屏模拟器(nemu-vinput输入法)上不做密度适配
		if (LeLanConfig.screen_orientation == 1002 &&
				Build.VERSION.SDK_INT > Build.VERSION_CODES.P && SystemUtil.getInputMethod(this).contains("nemu-vinput") && SystemUtil.getSystemVersionInteger() > 6) {
			//不做处理即适配。
		} else {
			// Runs unless all four conditions above hold: orientation value 1002, API level above
			// P, an input method name containing "nemu-vinput", and a system version above 6.
			AutoSize.autoConvertDensity(WebPayShowActivity.this, 845.0F, false);
		}
		View uc_pay_title_view =(View)inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_web_pay_show"), null);
		// Value 1002 requests sensor landscape and 1001 requests portrait; any other value leaves
		// the orientation unchanged.
		if (LeLanConfig.screen_orientation == 1002) {
			LeLanLog.e("onCreate: 横屏");
			WebPayShowActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}  else if (LeLanConfig.screen_orientation == 1001) {
			LeLanLog.e("onCreate: 竖屏");
			WebPayShowActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} 
		setContentView(uc_pay_title_view);
		
		Intent intent=this.getIntent();
		// Must be non-null, since it goes to loadUrl and to the matcher below, which needs a
		// non-null input.
		String webUrl = intent.getStringExtra("web_url");
		titleLayout = (RelativeLayout)findViewById(ResourceUtil.getId(context, "title_layout"));
		
		RelativeLayout uc_pay_back_rl = (RelativeLayout) findViewById(ResourceUtil.getId(context, "webpay_goback_rl"));
		uc_pay_back_rl.setOnClickListener(new WebPayShowCloseListener(this));
		
		webView = (MyWebView) findViewById(ResourceUtil.getId(context, "web_show"));
		//加载需要显示的网页
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("Referer","https://pay.game-studio.example/pay/wap");
		webView.loadUrl(webUrl, extraHeaders);
		Pattern p = Pattern.compile("https?://([A-Za-z_0-9.-]+).*");
		Matcher m = p.matcher(webUrl);
		if (m.find()) {
			host = m.group(1);
		} else {
			host = "";
		}
		//设置Web视图
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
	    webView.getSettings().setBuiltInZoomControls(true);
	    webView.getSettings().setUseWideViewPort(true);
	    webView.getSettings().setLoadWithOverviewMode(true); 
	    // Turns on remote WebView debugging only when the app is built debuggable.
	    if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
	        WebView.setWebContentsDebuggingEnabled(true);
	    }
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    webView.getSettings().setAppCacheEnabled(true);
	    webView.getSettings().setDomStorageEnabled(true);
	    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	    // 设置WebChromeClient对象
	    webView.setWebChromeClient(new WebPayProgressChromeClient(WebPayShowActivity.this));
	    webView.setWebChromeClient(new WebPayShowChromeClient(WebPayShowActivity.this));
	    webView.setWebViewClient(new WebPayWebViewClient(WebPayShowActivity.this));
	    // Page scripts reach AndroidJsBridge under the name androidjs.
	    webView.addJavascriptInterface(new AndroidJsBridge(), "androidjs");
	}
	
	/**
	 * Holds this default only until onCreate overwrites it with the parsed host or "".
	 */
	public String host = "pay.game-studio.example";
	public String payUrl = "http://h5-pay.game-studio.example/pay/wap";
	public final class AndroidJsBridge {
		@JavascriptInterface
		public void messages(String args){
			try {
				LeLanLog.d("WebPayShowActivity AndroidJS message="+args);
				JSONObject json = new JSONObject(args);
				String action = json.getString("action");
				String message = json.getString("message");
				if (action.equals("GoBack")) 
				{
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}  
	}
	
}
