/*
 * Collects device details through the given Activity's system services and returns them as one
 * JSON string. getDeviceInfo reads the telephony ids, build model and release, the Wi-Fi MAC, the
 * screen size, an IPv4 address and the connection type; the two private helpers supply the address
 * and the connected test. Values that can't be read stay null, and JSONObject.put with a null
 * value leaves that key out.
 */
package com.torsazo.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备的信息
 */
public final class DeviceInfo
{
	/** 启动websdk的activity上下文 */
	private Activity	activity;

	public DeviceInfo(Activity activity)
	{
		super();
		this.activity = activity;
	}

	/** 获取本机ip地址 */
	private static String getLocalIpAddress()
	{
		try
		{
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
			{
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Loopback addresses and anything not IPv4 are skipped, so an interface with
					// only IPv6 addresses gives nothing; the first match in enumeration order
					// wins.
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress()))
					{
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		}
		catch (SocketException ex)
		{
			ex.printStackTrace();
		}
		// Null when no interface has such an address or enumeration throws; the ip key is then
		// missing from the JSON.
		return null;
	}

	/** 判断网络状态 返回true为联网状态，false为无网络连接 */
	private boolean isNetworkConnected()
	{
		ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netinfo = connMgr.getAllNetworkInfo();
		if (netinfo != null)
		{
			for (int i = 0; i < netinfo.length; i++)
			{
				// Returns true as soon as any network, not only the default one, is CONNECTED; an
				// empty array gives false.
				if (netinfo[i].getState() == NetworkInfo.State.CONNECTED)
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 获取手机相对应的信息(json类型的字符串)
	 * imei:设备号 ; imsi:手机卡号 ; model:设备型号 ; systemVersion:系统版本号 ;
	 * systemName:操作系统 ; scaleInfo:手机屏幕分辩率 ; ip:ip地址 ; connectType:联网方式 ;
	 * macAddress:mac地址
	 */
	public final String getDeviceInfo()
	{
		JSONObject upStatus = null;
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = null;
		String subscriberId = null;
		try
		{
			deviceId = tm.getDeviceId();
			// If reading the device id throws, the subscriber id is never tried, so both stay null
			// and imei and imsi are left out of the result.
			subscriberId = tm.getSubscriberId();
		}
		catch (SecurityException e)
		{
			// Android 10 起普通应用不能再读设备号和卡号，按未知上报
			e.printStackTrace();
		}
		String MODEL = Build.MODEL;
		String VERSION = Build.VERSION.RELEASE;
		WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String macAdress = wifiInfo.getMacAddress();
		String systemType = "android";
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Pixel width and height in the current orientation, joined by an asterisk; for example,
		// 1080 and 1920 give "1080*1920".
		String screenSize = screenWidth + "*" + screenHeight;
		String ip = getLocalIpAddress();
		String connectType;
		if (isNetworkConnected())
		{
			ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE); // 获取手机所有连接管理对象
			NetworkInfo info = manager.getActiveNetworkInfo(); // 获取NetworkInfo对象
			// isNetworkConnected can be true while no default network is active, so info may still
			// be null here; -1 matches neither constant below.
			int type = info != null ? info.getType() : -1; // 暂无默认网络时按无连接处理
			if (type == ConnectivityManager.TYPE_MOBILE)
			{
				connectType = "数据流量"; // 移动数据网络
			}
			else if (type == ConnectivityManager.TYPE_WIFI)
			{
				connectType = "Wifi";
			}
			else
			{
				// Other types, such as Ethernet or Bluetooth, are reported the same way as having
				// no connection.
				connectType = "Access Not Available";
			}
		}
		else
		{
			connectType = "Access Not Available";
		}
		try
		{
			upStatus = new JSONObject();
			upStatus.put("imei", deviceId);
			upStatus.put("imsi", subscriberId);
			upStatus.put("model", MODEL);
			upStatus.put("systemVersion", VERSION);
			upStatus.put("systemName", systemType);
			upStatus.put("scaleInfo", screenSize);
			upStatus.put("ip", ip);
			upStatus.put("connectType", connectType);
			upStatus.put("macAddress", macAdress);
			return upStatus.toString();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Reached only if a put throws, so callers must handle a null result.
		return null;
	}
}
