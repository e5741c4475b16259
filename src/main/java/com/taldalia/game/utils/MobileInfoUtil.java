/*
 * Static helpers that read telephony identifiers and report mobile-data and network state. Most
 * methods catch exceptions and return an empty string or false instead of throwing.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import cn.com.chinatelecom.account.sdk.CtAuth;

public class MobileInfoUtil {

	private static final String METHOD_MOBILE_ENABLED = "getMobileDataEnabled";

	/**
	 * On API 29 and above, or without a TelephonyManager, returns "" without querying. API 26 to
	 * 28 uses getImei and older levels use getDeviceId. A SecurityException from a missing
	 * permission is caught, leaving "".
	 */
	public static final String getIMEI(Context context) {
		String IMEI = "";
		try {
			TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (Build.VERSION.SDK_INT >=29 || systemService == null){
				IMEI = "";
			}else if (Build.VERSION.SDK_INT >= 26) {
				IMEI = systemService.getImei();
			} else {
				IMEI = systemService.getDeviceId();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return IMEI;
	}

	public static String getIMSI(Context context) {
		String IMSI = "";
		try {
			TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A null TelephonyManager throws here, and the catch leaves "".
			IMSI = systemService.getSubscriberId();
			if (IMSI==null){
				IMSI = "";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return IMSI;
	}

	/**
	 * Calls getMobileDataEnabled by reflection on the runtime ConnectivityManager class. A null
	 * arg selects the no-parameter overload; otherwise the lookup uses the array's own class as
	 * the single parameter type. Any failure, including a missing method or a null result, returns
	 * false.
	 */
	public static boolean getMobileDataState(Context context, Object[] arg) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Class<? extends ConnectivityManager> connectivityManagerCla = connectivityManager.getClass();
			Class[] argClass = null;
			if (arg != null) {
				Class<? extends Object[] > clas = arg.getClass();
				argClass = new Class[1];
				argClass[0] = clas;
			}
			Method method = connectivityManagerCla.getMethod(METHOD_MOBILE_ENABLED,
					argClass);
			Boolean isOpen = (Boolean) method.invoke(connectivityManager, arg);

			return isOpen;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * True only when the CtAuth SDK check and isMobileEnabled both say mobile data is on. A null
	 * context or any exception gives false.
	 */
	public static boolean isMobileDataEnabled(Context context) {
		boolean flag = false;
		if (context != null) {
			try {
				boolean mobileEnabled = CtAuth.getInstance().isMobileDataEnabled();
				if (!mobileEnabled){
					return false;
				}
				boolean mobileEnabled2 = isMobileEnabled(context);
				if (!mobileEnabled2){
					return false;
				}
				flag = true;
			} catch (Exception e) {
				flag = false;
			}
		}
		return flag;
	}


	/**
	 * On API 23 and above, requires the active network's capabilities to include cellular
	 * transport. Below that, the active NetworkInfo must be connected with type 0,
	 * ConnectivityManager.TYPE_MOBILE. With no active network the result is false. Exceptions are
	 * not caught here.
	 */
	public static boolean isMobileEnabled(Context context) {
		boolean z = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			if (Build.VERSION.SDK_INT >= 23) {
				Network it = connectivityManager.getActiveNetwork();
				if (it != null) {
					NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(it);
					if (capabilities != null) {
						return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
					}
					return false;
				}
			} else {
				if (connectivityManager.getActiveNetworkInfo() != null) {
					NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
					if (networkInfo.isConnected() && networkInfo.getType() == 0){
						z = true;
					}
					return z;
				}
			}
		}
		return false;
	}

	/**
	 * Returns isAvailable() of the active network. A null context or no active network gives
	 * false.
	 */
	public static boolean isNetworkConnected(Context mContext) {
		if (mContext !=null){
			try{
				ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
				if (mNetworkInfo != null){
					return mNetworkInfo.isAvailable();
				}
			}catch (Exception e){
				// An exception while querying counts as connected.
				return true;
			}

		}
		return false;

	}
}
