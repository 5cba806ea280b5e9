/*
 * Gathers device details (the first non-loopback IP address, the Android ID and screen metrics)
 * and joins them with a user-agent string into an ad request URL under the configured base
 * address.
 */
package com.valtatix.tubar.util;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.valtatix.tubar.AppConfig;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设备信息及方法获取
 * 
 * @file DeviceInfo.java
 */
public class DeviceInfo {

	/** 获得手机IP地址 */
	public static String getLocalIpAddress() {
		try {
			// Walks every interface and each of its addresses in enumeration order and returns the
			// first non-loopback one, which may be IPv6; null when none exists or enumeration
			// throws a SocketException.
			for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements();) {
				NetworkInterface netI = enNetI.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException e) {
		}
		return null;
	}

	/** 获取AndroidId */
	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 获取广告请求URL */
	public static String buildAdUrl(Context context, String ua) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int wt = dm.widthPixels;
		// wt equals widthPixels, so the ratio is 1 and the value reduces to density times 160,
		// e.g. density 2.0 gives 320.
		int gtd = (int) (((float) wt / (float) dm.widthPixels) * dm.density * 160);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(AppConfig.adPageBaseUrl + "/admobi/admobi3/admobitb.php?uid=").append("YOUR_AD_UID");
		stringBuilder.append("&&uaid=").append(getAndroidId(context));
		// User agent and IP are percent-encoded, while the width is sent as raw pixels.
		stringBuilder.append("&uua=").append(Uri.encode(ua));
		stringBuilder.append("&uip=").append(Uri.encode(getLocalIpAddress()));
		stringBuilder.append("&uwt=").append(dm.widthPixels);
		stringBuilder.append("&ugtd=").append(gtd);
		return stringBuilder.toString();
	}
}
