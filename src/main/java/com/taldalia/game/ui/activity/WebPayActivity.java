/*
 * Shows a payment web page in a portrait WebView and keeps the login token it needs usable. Setup
 * reads the pay parameters and a stored token and account id, then either loads a ready pay URL
 * from the intent or first sends the order-init request, whose callback builds the URL and calls
 * loadPay. A token-expired reply sends the token to the refresh request, and its listener saves
 * the new token and repeats the order-init request. loadPay configures the WebView, hands
 * app-payment links to other apps and lets page script close the screen through the androidjs
 * bridge.
 */
package com.taldalia.game.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LeLanPayParams;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.bean.WebPayInit;
import com.taldalia.game.config.LeLanCode;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.RefreshTokenListener;
import com.taldalia.game.listener.WebPayInitCallback;
import com.taldalia.game.listeners.WebPayChromeClient;
import com.taldalia.game.listeners.WebPayCloseListener;
import com.taldalia.game.net.LeLanProxy;
import com.taldalia.game.net.WebServerApi;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPayActivity extends BaseActivity {
	private  Context mContext=this;
	public  WebView webpay;
	private  RelativeLayout gobackrl;
	/**
	 * Filled from the first stored account entry in initview and replaced by refreshTokenListener
	 * after a successful refresh; stays null if no entry exists.
	 */
	private String token;
	private String account_id;
	/**
	 * Read only on the pay_type "1" path, where every getter is called, so that path needs the
	 * intent extra to be present.
	 */
	private LeLanPayParams leLanPayParams;
    /**
     * Comes from the "pay_url" extra, or is built later from the order-init reply.
     */
    private String weburl;
    private List<SelectPhone> data;
	/**
	 * Fallback account list read from a file on external storage; stays null when the file does
	 * not exist.
	 */
	private List<SelectPhone> sddata;
	private String subject="闪烁之光";
	private float amount=1;
	private String product_id ="1";
	private String srv_id="1";
	private int role_id=1;
	private String notify_url="http://notify.example/api.php/pf/game/dan/";
	private String exdata = "";
	/**
	 * Never changed in the shown code, so the pay request always sends "0" for ad_channel_id.
	 */
	private int ad_channel_id = 0;
	private int channel_id = LeLanConfig.channel_id;
	private String sign = "";
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(ResourceUtil.getLayoutId(mContext, "activity_web_pay"),null);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(layout);
			initview();
	}
	
	private void initview() {
		leLanPayParams=(LeLanPayParams) getIntent().getSerializableExtra("leLanPayParams");
		webpay=(WebView) findViewById(ResourceUtil.getId(mContext, "web_pay"));
		gobackrl=(RelativeLayout) findViewById(ResourceUtil.getId(mContext, "webpay_goback_rl"));
		// The preferences list is tried first; the file list is used only when the preferences
		// list is null or empty.
		data = SharedPreferencesUtils.getSelectBean(this,"selectphone");
		/*SDcard 永久存储*/
		String filePath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"john"+".data";
		File file= new File(filePath);
		if(file != null && file.exists()){
			sddata = SharedPreferencesUtils.readbysd(file);
		}else{
			LeLanLog.e("WebPayActivity initView file == null");
		}
		// Only index 0 of a list is used. If both lists are empty, token and account_id stay null
		// and are sent as they are.
		if(data != null && data.size() > 0){
			SelectPhone stringbean=data.get(0);
			token=stringbean.getToken();
			account_id=stringbean.getAccount_id();
		}else if(sddata != null && sddata.size() > 0){
			SelectPhone stringbean=sddata.get(0);
			token=stringbean.getToken();
			account_id=stringbean.getAccount_id();
		}
		weburl = getIntent().getStringExtra("pay_url");
		// PayUtils 已下单并拼好支付地址时直接加载；没有时走旧的下单流程
		if (TextUtils.isEmpty(weburl)) {
			// role_level is always sent as "1", both here and after a token refresh.
			payinit(token,account_id,"1");
		} else {
			loadPay();
		}
		gobackrl.setOnClickListener(new WebPayCloseListener(this));
	}
	
	/**
	 * 支付 之前 下单接口
	 * @param token
	 * @param account_id
	 * @param role_level
	 */
	private void payinit(String token,String account_id,String role_level) {
		
		 Map<String, String> payinit=new HashMap<String,String>();
		 payinit.put("token", token);
		 payinit.put("account_id", account_id);
		 payinit.put("role_level", role_level);
		 // The request runs asynchronously and its result arrives in callback, not as a return
		 // value.
		 AsynchronousOperationUtil.webpayinit(payinit, callback);
		 
	}

	public WebPayInitCallback callback=new WebPayInitCallback() {
		
		@Override
		public void getpayinitsuccess(WebPayInit webPayInit) {
		int	code = webPayInit.getCode();
		String message = webPayInit.getMessage();
		// Codes 0, 1003, 1006 and 10001 are handled; any other code does nothing.
		if(code==0) {
	    WebPayInit.DataBean dataBean = webPayInit.getData();//下单成功返回数据
	    String pay_type = dataBean.getPay_type();
	    LeLanLog.d("WebPayActivity WebPayInitCallback pay_type ="+ pay_type);
	    // Only pay_type "1" builds and loads a page; "4" and any other value only log, so the
	    // WebView stays blank.
	    if("1".equals(pay_type)) {
	    	Map<String, String> haspmap = new HashMap<String, String>();
	      	haspmap.put("token", token);//token
	    	haspmap.put("subject", leLanPayParams.getProductName());//商品名
	    	// Price and role id are turned into strings by concatenation, e.g. a price of 6.0 is
	    	// sent as "6.0".
	    	haspmap.put("amount", leLanPayParams.getPrice()+"");//单位是元
	    	haspmap.put("product_id",leLanPayParams.getProductId());// 产品ID
	    	haspmap.put("account_id",account_id);//用户ID
	    	haspmap.put("srv_id",leLanPayParams.getServerId());// 区服ID
	    	haspmap.put("role_id",leLanPayParams.getRoleId()+"");//角色ID
	    	haspmap.put("notify_url",leLanPayParams.getPayNotifyUrl());// 通知url
	    	haspmap.put("exdata", leLanPayParams.getExtension());// 附加数据
	    	haspmap.put("ad_channel_id", ad_channel_id+"");//渠道包ID
	    	haspmap.put("channel_id", channel_id+"");//渠道标识
	    	try {
				// The query string from getPayURL is appended after "?" to the fixed pay action
				// address.
				weburl=WebServerApi.ACTION_PAY +"?"+LeLanProxy.getPayURL(haspmap);
				LeLanLog.e("WebPayActivity initview: 支付URL  "+WebServerApi.ACTION_PAY);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	       loadPay();
	     }else if("4".equals(pay_type)) {
	    	 //应用宝沙箱 支付
	    	 LeLanLog.e("WebPayActivity setWebViewClient pay_type = 4  应用宝沙箱支付");
	     }else {
	    	 LeLanLog.e("WebPayActivity setWebViewClient pay_type = 其他 其他类型支付");
	     }
		} else if(code==1003) {//token过期
            /*TOKEN过期的情况下自动刷新token*/
			Map<String,String>map=new HashMap<String,String>();
			map.put("token", token);
			AsynchronousOperationUtil.getRefreshtoken(map, refreshTokenListener);
			LeLanLog.e("WebPayActivity setWebViewClient  token过期 自动刷新token");
        }else if(code==1006) {//token非法
        	LeLanLog.e("WebPayActivity setWebViewClient  token非法 跳转重新登录");
        	// Closes this screen, then hands this activity to the SDK's onSwitch so the user can
        	// log in again.
        	finish();
        	LeLanSDK.getInstance().onSwitch((Activity)mContext);
        }else if(code==10001) {
        	ToastUtil.showInfo(mContext, message);
        }
	}
	
	@Override
	public void getpayiniterror() {
		
	}
	
	};

	/**
	 * 加载支付页并设置 WebView
	 */
	private void loadPay() {
	       webpay.loadUrl(weburl);
	       webpay.getSettings().setJavaScriptEnabled(true);
	       webpay.getSettings().setSupportZoom(true); //支持缩放
	       webpay.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
	       webpay.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
	       webpay.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
	       webpay.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); ////支持通过JS打开新窗口
	       webpay.getSettings().setAppCacheEnabled(true); //开启应用缓存
	       webpay.getSettings().setDomStorageEnabled(true);// 开启DOM存储
	    // setMixedContentMode only exists from API 21. Compatibility mode lets a secure page load
	    // some plain-http content.
	    if (Build.VERSION.SDK_INT >= 21) {
	     webpay.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	      }
	       webpay.setWebChromeClient(new WebPayChromeClient(WebPayActivity.this));
	       webpay.setWebViewClient(new WebViewClient() {

		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		     LeLanLog.d("WebPayActivity shouldOverrideUrlLoading loadUrl："+url);
		        boolean override=true;
		         // These two payment-app schemes cannot be shown in the WebView, so they are
		         // opened in a matching installed app through ACTION_VIEW.
		         if (url.startsWith("weixin://wap/pay?")||url.startsWith("alipays://")) {
		             try {
		                 Intent intent = new Intent();
		                 intent.setAction(Intent.ACTION_VIEW);
		                 intent.setData(Uri.parse(url));
		                 startActivity(intent);
		             } catch (ActivityNotFoundException e) {
		                 if (url.startsWith("weixin://wap/pay?")) {
		                     Toast.makeText(WebPayActivity.this,LanguageUtil.showString(mContext,"lelangf_please_install_wechat"),Toast.LENGTH_SHORT).show();
		                     view.loadUrl("http://weixin.qq.com/");
		                 }else if (url.startsWith("alipays://")) {
		                     Toast.makeText(WebPayActivity.this,LanguageUtil.showString(mContext,"lelangf_please_install_ali"),Toast.LENGTH_SHORT).show();
		                     view.loadUrl("https://www.alipay.com/");
		                 } 
		                 override=false;
		             }
		         }else {
		        
		        	//正式
		        	if(LeLanCode.SERVER_TYPE==2001) {
		        		LeLanLog.d("WebPayActivity shouldOverrideUrlLoading formal");
		        		Map<String,String> extraHeaders = new HashMap<>();
		 		        extraHeaders.put("Referer","https://pay.example/pay/wap");
		 		        view.loadUrl(url, extraHeaders);
	        		}else {
	        			//测试
	        			 LeLanLog.d("WebPayActivity shouldOverrideUrlLoading develop url="+url);
	        			 Map<String,String> extraHeaders = new HashMap<>();
		 		         extraHeaders.put("Referer","http://test-pay.example/pay/wap");
		 		         view.loadUrl(url, extraHeaders);
	        		}
		        	
		        	
		        	
		}
		        return override;
		    }
		    @Override
		    public void onPageFinished(WebView view, String url) {
		     super.onPageFinished(view, url);
		    }

		    @Override
		    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		      super.onPageStarted(view,url,favicon);  
		    }

		});

	       // Page script can call the AndroidJS methods that carry @JavascriptInterface through
	       // the global object androidjs.
	       webpay.addJavascriptInterface(new AndroidJS(),"androidjs");
	}
	
	/*自动刷新token*/
	private RefreshTokenListener refreshTokenListener=new RefreshTokenListener() {
		
		@Override
		public void getnewtokenerror() {
		}
		
		@Override
		public void getnewtokensuccess(RefreshToken refreshToken) {
		int	code = refreshToken.getCode();
		String message = refreshToken.getMessage();
		// Only code 0 carries a new token. A second 1003 just logs, so a refresh never loops.
		if(code==0) {
    	RefreshToken.DataBean token_data = refreshToken.getData();
    	String newtoken = token_data.getToken();
    	LeLanLog.e("WebPayActivity RefreshTokenListener newtoken received");
    	// Reads the stored list again instead of using the data field, so the current saved entry
    	// is the one updated.
    	List<SelectPhone> data=SharedPreferencesUtils.getSelectBean(mContext, "selectphone"); 
    	if(data != null && data.size() > 0) {
    	SelectPhone stringBean = data.get(0);
    	stringBean.setToken(newtoken);
    	// These setters write back each field's own value, so only the token changes.
    	stringBean.setName(stringBean.getName());
    	stringBean.setPassword(stringBean.getPassword());
    	stringBean.setUser_type(stringBean.getUser_type());
    	stringBean.setAccount_id(stringBean.getAccount_id());
    	// Replaces index 0 and saves the list, so later reads of "selectphone" get the new token.
    	data.remove(0);
    	data.add(0, stringBean);
    	SharedPreferencesUtils.putSelectBean(mContext, data, "selectphone");
    	}
    	// The field is updated too, so a later refresh in this screen sends the new token.
    	token= newtoken;
    	payinit(newtoken,account_id, "1");
    	}else if(code==1003) {//token过期
    		 LeLanLog.d("WebPayActivity  refreshToken result code="+code+"token过期");
         }else if(code==1006) {//token非法
        	 finish();
        	 LeLanSDK.getInstance().onSwitch((Activity)mContext);
        	 LeLanLog.d("WebPayActivity  refreshToken result code="+code+"token非法");
         }else if(code==10001) {
         	ToastUtil.showInfo(mContext, message);
         }
		}
	};
	
	/**
	 * 网页通过 androidjs 调用的接口
	 */
	final class AndroidJS{
		
	@JavascriptInterface
	public void messages(String message){
	try {
		LeLanLog.d("WebPayActivity AndroidJS message="+message);
		JSONObject json=new JSONObject(message);
		String action=json.getString("action");
		   if(action.equals("GoBack")) {
		      finish();
		     }
	    } catch (JSONException e) {
		e.printStackTrace();
	   }
	   }
	   }
     }
