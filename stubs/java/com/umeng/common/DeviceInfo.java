// Stand-in for the umeng SDK's device helper (com.umeng.common), which no registry serves: the
// device, app and network facts of the analytics header, read from Android's own APIs.
package com.umeng.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DeviceInfo {

	private static final String TAG = "DeviceInfo";

	private DeviceInfo()
	{
	}

	/** The manifest's UMENG_APPKEY meta-data, or null. */
	public static String getAppKey(Context context)
	{
		Object key = metaData(context, "UMENG_APPKEY");
		return key == null ? null : key.toString().trim();
	}

	/** The manifest's UMENG_CHANNEL meta-data, or "Unknown". */
	public static String getChannel(Context context)
	{
		Object channel = metaData(context, "UMENG_CHANNEL");
		return channel == null ? "Unknown" : channel.toString();
	}

	private static Object metaData(Context context, String name)
	{
		try
		{
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			return data == null ? null : data.get(name);
		}
		catch (Exception e)
		{
			UmengLog.error(TAG, "Could not read meta-data " + name, e);
			return null;
		}
	}

	/** The IMEI, else the Android id; "" when the device gives neither. */
	public static String getDeviceId(Context context)
	{
		String id = null;
		try
		{
			id = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		catch (Exception e)
		{
			UmengLog.info(TAG, "No IMEI: " + e);
		}
		if (TextUtils.isEmpty(id))
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getAppVersion(Context context)
	{
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context)
	{
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo packageInfo(Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	/** Hours from UTC. */
	public static int getTimezone(Context context)
	{
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
	}

	/** Country and language. */
	public static String[] getLocale(Context context)
	{
		Locale locale = context.getResources().getConfiguration().locale;
		if (locale == null)
			locale = Locale.getDefault();
		return new String[] { locale.getCountry(), locale.getLanguage() };
	}

	/** Height*width in pixels, e.g. "800*480". */
	public static String getResolution(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels + "*" + metrics.widthPixels;
	}

	/** "Wi-Fi", "2G/3G" with the mobile subtype, or "Unknown". */
	public static String[] getNetworkAccess(Context context)
	{
		NetworkInfo info = activeNetwork(context);
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
			return new String[] { "Wi-Fi", "" };
		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE)
			return new String[] { "2G/3G", info.getSubtypeName() };
		return new String[] { "Unknown", "" };
	}

	public static String getCarrier(Context context)
	{
		try
		{
			return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
		}
		catch (Exception e)
		{
			return "Unknown";
		}
	}

	/** The newest last known position, or null. */
	public static Location getLocation(Context context)
	{
		LocationManager manager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER })
		{
			try
			{
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime()))
					best = location;
			}
			catch (Exception e)
			{
				UmengLog.info(TAG, "No position from " + provider + ": " + e);
			}
		}
		return best;
	}

	/** The processor line of /proc/cpuinfo, or "". */
	public static String getCpu()
	{
		try
		{
			BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			try
			{
				for (String line = reader.readLine(); line != null; line = reader.readLine())
				{
					if (line.startsWith("Processor") || line.startsWith("model name"))
						return line.substring(line.indexOf(':') + 1).trim();
				}
			}
			finally
			{
				reader.close();
			}
		}
		catch (Exception e)
		{
			UmengLog.info(TAG, "No cpu info: " + e);
		}
		return "";
	}

	public static String getPackageName(Context context)
	{
		return context.getPackageName();
	}

	public static boolean isNetworkAvailable(Context context)
	{
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnectedOrConnecting();
	}

	public static boolean isWifi(Context context)
	{
		NetworkInfo info = activeNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo activeNetwork(Context context)
	{
		try
		{
			return ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** The key of today's once-a-day report, e.g. "2013-05-20". */
	public static String getPolicyKey()
	{
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
