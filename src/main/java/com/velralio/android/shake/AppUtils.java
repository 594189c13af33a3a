/*
 * Static helpers shared by the screens. pushActivity and popActivity keep a list of open
 * activities used as a stack. The bitmap helpers guard their state with one lock, the Globals icon
 * cache. That lock covers both the download in loadBitmap and the state AsyncRequest polls, so a
 * URL reads as loading (101) until it is cached (100) or dropped. The rest are stateless
 * conversions: server JSON dates, rounding, distance and AES to Base64.
 */
package com.velralio.android.shake;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.dp.android.dialog.BitmapProvider;
import com.dp.android.dialog.CustomDialog;

/**
 * App-wide helpers: the stack of open screens, message and confirm dialogs, JSON dates, the
 * bitmap cache, the card cipher and small conversions.
 */
public final class AppUtils {
	/** Descriptor of the normal dialog for CustomDialog: layout, title container, title, message, content, positive, negative, neutral. */
	public static final int[] messageDialogIds = {
		R.layout.dialog, R.id.dialog_title_container, R.id.dialog_title, R.id.dialog_message,
		R.id.dialog_contentview, R.id.dialog_positive_button, R.id.dialog_negative_button, 0
	};

	/** Key and IV of the card cipher (AES/CBC/PKCS5Padding, Base64 text); the server uses the same. */
	public static final String cipherKey = "ShakeHotelKey128";
	public static final String cipherIv = "ShakeHotelIv0128";

	/**
	 * Oldest screen first; the last element is the current one.
	 */
	private static final ArrayList<Activity> activities = new ArrayList<Activity>();
	/**
	 * A daemon timer, so pending keyboard tasks never keep the process alive.
	 */
	private static final Timer keyboardTimer = new Timer(true);
	/**
	 * URLs whose download is in progress; read and written only while holding the
	 * Globals.iconCache lock.
	 */
	private static final HashSet<String> loadingUrls = new HashSet<String>();
	/**
	 * Group 1 is the millisecond count, which may be negative; the optional offset group is
	 * matched but never read.
	 */
	private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

	public static void pushActivity(Activity activity) {
		activities.add(activity);
	}

	public static void popActivity() {
		// Popping an empty stack does nothing rather than failing.
		if (!activities.isEmpty()) {
			activities.remove(activities.size() - 1);
		}
	}

	public static Activity getCurrentActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/** Finishes and pops the screens above the newest screen of the given class. */
	public static void finishActivitiesUntil(Class cls) {
		// If no screen of that class is on the stack, this finishes every screen and leaves the
		// stack empty.
		while (!activities.isEmpty() && !cls.isInstance(getCurrentActivity())) {
			activities.remove(activities.size() - 1).finish();
		}
	}

	public static void startActivityClearTop(Activity activity, Class cls) {
		Intent intent = new Intent(activity, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	public static void showMessage(Context ctx, int resId) {
		showDialogWithAction(ctx, null, ctx.getString(resId), null);
	}

	public static void showMessageWithAction(Context ctx, int resId, DialogInterface.OnClickListener listener) {
		showDialogWithAction(ctx, null, ctx.getString(resId), listener);
	}

	public static void showDialog(Context ctx, String title, String msg) {
		showDialogWithAction(ctx, title, msg, null);
	}

	public static void showDialogWithAction(Context ctx, String title, String msg, DialogInterface.OnClickListener listener) {
		CustomDialog dialog = new CustomDialog(ctx, messageDialogIds);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setPositiveButton(R.string.confim, listener);
		dialog.show();
	}

	/**
	 * Two buttons: OK and cancel, or with the option Integer 2 "retry" and "call the hotline"
	 * (the listener dials on the negative button).
	 */
	public static void createConfirmDialog(Context ctx, String title, String msg, DialogInterface.OnClickListener listener,
			Object... options) {
		// Only an Integer 2 as first option switches the labels; any other value gives OK and
		// cancel. Both buttons share one listener.
		boolean retry = options.length > 0 && Integer.valueOf(2).equals(options[0]);
		CustomDialog dialog = new CustomDialog(ctx, messageDialogIds);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setPositiveButton(retry ? R.string.dialog_retry : R.string.confim, listener);
		dialog.setNegativeButton(retry ? R.string.dialog_call_hotline : R.string.cancel, listener);
		dialog.show();
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** Keeps a reply under its key for the rest of the process. */
	public static void putAttribute(String key, Object value) {
		Globals.tagCache.put(key, value);
	}

	/** 100 when the bitmap is in memory, 101 while it is being loaded, else R.drawable.no_hotelpic. */
	public static int getBitmapState(String url) {
		synchronized (Globals.iconCache) {
			if (Globals.iconCache.get(url) != null) {
				return 100;
			}
			return loadingUrls.contains(url) ? 101 : R.drawable.no_hotelpic;
		}
	}

	public static Bitmap getCachedBitmap(String url) {
		synchronized (Globals.iconCache) {
			return (Bitmap) Globals.iconCache.get(url);
		}
	}

	/** Downloads and decodes the image; the provider's bitmap stands in when that fails. */
	public static Bitmap loadBitmap(String url, boolean cache, BitmapProvider provider) {
		// Marked as loading before the download starts, so a second request for the same URL sees
		// 101 and waits instead of downloading again.
		synchronized (Globals.iconCache) {
			loadingUrls.add(url);
		}
		Bitmap bitmap = null;
		try (InputStream in = new URL(url).openStream()) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
		}
		if (bitmap == null && provider != null) {
			bitmap = provider.getBitmap();
		}
		// Removal and caching happen under one lock. With cache false the state drops to the
		// placeholder, and a waiter gets null from getCachedBitmap.
		synchronized (Globals.iconCache) {
			loadingUrls.remove(url);
			if (cache && bitmap != null) {
				Globals.iconCache.put(url, bitmap);
			}
		}
		return bitmap;
	}

	public static void scheduleHideKeyboard(Context ctx, View decorView) {
		keyboardTimer.schedule(new HideKeyboardTask(ctx, decorView), 300);
	}

	public static Calendar now() {
		return Calendar.getInstance();
	}

	/** The server's date form, e.g. "/Date(1357000000000+0800)/". */
	public static String toJsonDate(Calendar calendar) {
		// The +0800 offset is written whatever the calendar's zone; parseJsonDate ignores offsets,
		// so the millisecond value round-trips unchanged.
		return "/Date(" + calendar.getTimeInMillis() + "+0800)/";
	}

	public static Calendar parseJsonDate(String jsonDate) {
		Matcher matcher = JSON_DATE.matcher(jsonDate);
		// find rather than matches, so text around the date is allowed; null when no date is
		// present.
		if (!matcher.find()) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Long.parseLong(matcher.group(1)));
		return calendar;
	}

	public static String formatJsonDate(String pattern, String jsonDate) {
		Calendar calendar = parseJsonDate(jsonDate);
		// An unparsable date gives an empty string; dates are formatted in the device's default
		// time zone.
		return calendar == null ? "" : new SimpleDateFormat(pattern).format(calendar.getTime());
	}

	public static int roundToInt(double value) {
		// Halves round up: 2.5 gives 3, -2.5 gives -2.
		return (int) Math.round(value);
	}

	/** Great-circle distance in kilometres. */
	public static double distanceKm(double lng1, double lat1, double lng2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// Haversine formula on a 6371 km sphere; longitude comes before latitude in the arguments.
		// Points one degree of latitude apart on the same meridian give about 111.2 km.
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	public static String encrypt(String text, String key, String iv) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The UTF-8 bytes of key and iv are used directly, so the key must be 16, 24 or 32
			// bytes and the iv 16. Any cipher failure surfaces as IllegalStateException.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("utf-8"), "AES"),
					new IvParameterSpec(iv.getBytes("utf-8")));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("utf-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encryptString(String text) {
		return encrypt(text, cipherKey, cipherIv);
	}

	public static void vibrate(Context ctx) {
		((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
	}
}
