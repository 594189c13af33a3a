/*
 * Holds app-wide state in static fields and fills it once at startup. onCreate records the
 * instance, starts the map manager and the shared image loader, then calls initialize. initialize
 * reads a device id, builds settings groups from an XML raw resource, registers setting defaults,
 * loads label arrays and strings, and parses a city data file. Other classes read these fields
 * directly and hand objects between screens through two static maps: globalObjects for lasting
 * values and tempObjects for one-time handoffs. formatPrice depends on currency strings that
 * initialize loads, so it can only be used after initialize has run.
 */
package com.velralio.android.shake;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.baidu.mapapi.BMapManager;
import com.dp.android.resource.ResourceUriLoader;
import com.dp.android.util.SettingsHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class Globals extends Application {
	public static final int[] starCodes = {
		12, 3, 4, 5, -1
	};
	/**
	 * lowestPrices and highestPrices have the same length and line up by index: index 1 pairs 150
	 * with 300.
	 */
	public static final int[] lowestPrices = {
		0, 150, 300, 600, 0
	};
	public static final int[] highestPrices = {
		150, 300, 600, 0, 0
	};
	public static final int[] searchRadii = {
		1000, 3000, 5000, 10000, 20000
	};
	public static final int[] starRanges = {
		-1, 5, 4, 3, 0
	};
	public static final int[] sortTypeIds = {
		0, 1, 2, 3, 4, 5, 6
	};
	public static final int[] loadingDialogIds = {
		R.layout.loading_dialog, R.id.dialog_title_container,
		R.id.dialog_title, R.id.dialog_message,
		R.id.dialog_contentview, R.id.dialog_positive_button,
		R.id.dialog_negative_button, 0
	};
	public static final int[] filterIds = {
		0, 1, 2, 3, 4, 6, 7
	};
	public static final int[] certificateTypes = {
		0, 4, 6
	};
	public static final int[] starValues = {
		8, 7, 5, 4, 2
	};
	public static final int[] defaultFilterValues = {
		2, 0
	};
	/**
	 * initialize registers these indexes as the defaults of the price, distance and star-level
	 * settings.
	 */
	static final int defaultDistanceRangeIndex = 2;
	static final int defaultPriceRangeIndex = 4;
	static final int defaultStarRangeIndex = 4;

	public static final void placeholder(){

	}

	static double latitude = 0.0;
	static double longitude = 0.0;
	static double accuracy = 0.0;
	static double altitude = 0.0;
	static String locationText = "";
	static boolean locationReady = false;
	static String macAddress = "00:00:00:00:00:00";
	/**
	 * Set in onCreate to the running application, so static code can reach it.
	 */
	static Globals instance;
	/**
	 * These strings are loaded from resources near the end of initialize. formatPrice reads
	 * hkdSymbol and rmbFormat, so both stay null until then.
	 */
	static String titleText;
	static String subtitleText;
	static String hkdSymbol;
	static String rmbFormat;
	/**
	 * Holds the three-element list returned by loadSectionData, or null if reading the city file
	 * failed.
	 */
	static ArrayList sectionData;
	static String[] priceRangeLabels;
	static String[] distanceRangeLabels;
	static String[] starLevelLabels;
	static int selectedPriceIndex = -1;
	static int selectedDistanceIndex = -1;
	static String[] sortLabels;
	static int lastKeywordType = -1;
	static int selectedSubwayLine = -1;
	static int selectedKeywordRow = -1;
	static HashMap listCache = new HashMap();
	/**
	 * Values stored with putGlobalObject stay until they are overwritten under the same key,
	 * because no method in this class removes them.
	 */
	private static HashMap globalObjects = new HashMap();
	public static HashMap iconCache = new HashMap();
	public static HashMap tagCache = new HashMap();
	
	public static int[] startDateResIds = {
		R.id.startRegion0, R.id.startRegion1,
		R.id.startRegion2, R.id.startRegion3,
		R.id.startRegion4,
	};
	
	public static int[] endDateResIds = {
		R.id.endRegion0,
		R.id.endRegion1,
		R.id.endRegion2,
		R.id.endRegion3,
		R.id.endRegion4
	};
	
	public static int[] distanceResIds = {
		R.id.set_range_rangLabel_item_step0, R.id.set_range_rangLabel_item_step1,
		R.id.set_range_rangLabel_item_step2, R.id.set_range_rangLabel_item_step3,
		R.id.set_range_rangLabel_item_step4
	};
	public static int[] monthResIds = {
		R.id.month_0, R.id.month_1,
		R.id.month_2, R.id.month_3,
		R.id.month_4, R.id.month_5,
		R.id.month_6, R.id.month_7,
		R.id.month_8, R.id.month_9,
		R.id.month_10, R.id.month_11
	};
	public static int[] yearResIds = { R.id.year_0, R.id.year_1, R.id.year_2, R.id.year_3, R.id.year_4 };
	public static int[] priceRangeResIds = {
		R.id.sort_param2_sortLabel0, R.id.sort_param2_sortLabel1,
		R.id.sort_param2_sortLabel2, R.id.sort_param2_sortLabel3,
		R.id.sort_param2_sortLabel4
	};
	public static int[] distanceRangeResIds = {
		R.id.filter_param2_filterLabel0, R.id.filter_param2_filterLabel1,
		R.id.filter_param2_filterLabel2, R.id.filter_param2_filterLabel3
	};
	public static int[] starLevelResIds = {
		R.id.filter_hint_filterHint0, R.id.filter_hint_filterHint1,
		R.id.filter_hint_filterHint2, R.id.filter_hint_filterHint3,
		R.id.filter_hint_filterHint4
	};
	public BMapManager mapManager = null;
	boolean mapInitialized = true;
	/**
	 * Created in initialize before the XML parse, which fills its groups map and registers each
	 * group.
	 */
	static SettingsHelper settingsStore = null;
	static SharedPreferences defaultPrefs = null;
	static String deviceId = null;
	public static String currentCity = "";
	public static String currentAddress = "";
	static boolean hasMapEngine;
	public static boolean debugMode = false;
	private static final String[][] cityGroupTable = {
		{
			"C", "F"
		}, {
			"A", "B1", "B2", "B3", "G", "H", "I", "M", "N", "O", "J",
			"P", "R", "T", "U", "V", "S", "W"
		}, {
			"D", "E", "Z", "B"
		}
	};

	/**
	 * Handoff values between screens. Readers clear them with takeTempObject(key, true) or
	 * removeTempObject.
	 */
	private static HashMap tempObjects = new HashMap();

	/**
	 * The crash handler is attached when the Application object is constructed, so it is in place
	 * before onCreate and initialize run.
	 */
	public Globals() {
		CrashHandler.getInstance().init(this);
	}

	public static final Object getGlobalObject(String key) {
		return globalObjects.get(key);
	}

	/**
	 * Returns the value for key, or null if there is none. The entry is deleted only when takeOut
	 * is true, so after that a second call with the same key returns null.
	 */
	public static final Object takeTempObject(String key, boolean takeOut) {
		Object obj = tempObjects.get(key);

		if (takeOut) {
			tempObjects.remove(key);
		}
		return obj;
	}

	/**
	 * The currency is optional, and currency[0] must be a non-null String. "HKD" (exact case)
	 * gives hkdSymbol, a space and the price. Any other code except RMB in any case gives the
	 * code, a space and the price: 300 with "USD" gives "USD 300". RMB, or no currency at all,
	 * formats the price through the rmbFormat pattern.
	 */
	public static final String formatPrice(int price, Object... currency){
		   String str;
		   if (currency.length > 0)
		   {
		    str = (String)currency[0];
		    if ("HKD".equals(str))
		    {
		     str = String.valueOf(hkdSymbol) + " " + price;
		     return str;
		    }
		    if (!"RMB".equals(str.toUpperCase()))
		     return new StringBuilder(String.valueOf(str)).append(" ").append(price).toString();
		   }
		   return String.format(rmbFormat, new Object[] { Integer.valueOf(price) });
		  }

	static void initialize(Context ctx) {
		try {
			// The telephony device id is preferred. An empty id, or any exception from the lookup,
			// falls back to the ANDROID_ID secure setting.
			TelephonyManager manager = (TelephonyManager) ctx.getSystemService("phone");
			deviceId = manager.getDeviceId();
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
			}
		} catch (Exception e) {
			deviceId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
		}
		// The store must exist before parsing, because the parser writes groups into it through
		// sett.
		settingsStore = new SettingsHelper(ctx);
		try {
			InputStream inputStream = ctx.getResources().openRawResource(R.raw.location_filters_config);
			SettingsHelper sett = settingsStore;
			ArrayList items = null;
			String groupName = null;
			String attr = null;
			XmlPullParserFactory factory = null;
			try {
				// Any failure while parsing jumps to the inner catch and ends the loop. Examples
				// are a missing type attribute, an unknown view or array name, or a default that
				// will not parse. Groups closed before the failure are kept; later ones are lost.
				factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(inputStream, "utf-8");
				// Each item is appended to the list of the group opened most recently, so every
				// item must sit inside a group.
				for (int eventType = parser.next(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						// Opening a group starts a fresh item list and remembers the group's name
						// until its end tag.
						if ("group".equals(tagName)) {
							items = new ArrayList();
							groupName = parser.getAttributeValue(null, "name");
						} else if ("item".equals(tagName)) {
							HashMap itemMap = new HashMap();
							attr = parser.getAttributeValue(null, "key");
							itemMap.put("key", attr);
							int type = -1;
							attr = parser.getAttributeValue(null, "type");
							// Type names map to codes 0 to 4 in the order boolean, int, string,
							// float, list. Any other name keeps -1, which also means no default is
							// stored, because the switch below has no case for it.
							if (attr.equals("boolean")) {
								type = 0;
							} else if (attr.equals("int")) {
								type = 1;
							} else if (attr.equals("string")) {
								type = 2;
							} else if (attr.equals("float")) {
								type = 3;
							} else if (attr.equals("list")) {
								type = 4;
							}
							itemMap.put("type", type);
							attr = parser.getAttributeValue(null, "view");
							// The view attribute names a field of R.id, which is resolved by
							// reflection. For example, view="foo" stores the int value of
							// R.id.foo.
							int viewId = R.id.class.getField(attr).getInt(null);
							itemMap.put("view", viewId);
							// Only list items name an R.array field. It is resolved the same way
							// and stored under "array".
							if (type == 4) {
								attr = parser.getAttributeValue(null, "array");
								int arrayId = R.array.class.getField(attr).getInt(null);
								itemMap.put("array", arrayId);
							}
							attr = parser.getAttributeValue(null, "defaultValue");
							// An empty or missing defaultValue leaves no "default" entry. List
							// defaults are parsed as an int.
							if (!TextUtils.isEmpty(attr)) {
								switch (type) {
								case 0:
									itemMap.put("default", Boolean.parseBoolean(attr));
									break;
								case 1:
									itemMap.put("default", Integer.parseInt(attr));
									break;
								case 2:
									itemMap.put("default", attr);
									break;
								case 3:
									itemMap.put("default", Float.parseFloat(attr));
									break;
								case 4:
									itemMap.put("default", Integer.parseInt(attr));
								}
							}
							items.add(itemMap);
						} else if ("preferences".equals(tagName)) {
							// The preferences tag must open before any group closes, because the
							// end-tag handler writes into sett.groups.
							sett.groups = new HashMap();
						}
						break;
					case XmlPullParser.END_TAG:
						// Closing a group stores its list under its name and passes it to
						// registerGroup. A later group with the same name replaces the map entry,
						// but both lists are registered.
						if ("group".equals(parser.getName())) {
							sett.groups.put(groupName, items);
							sett.registerGroup(items);
						}
						break;
					}
				}
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			inputStream.close();
		} catch (Exception e) {}
		
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		// The three hotel-list settings get the default indexes declared above: 4 for price, 2 for
		// distance and 4 for star level.
		settingsStore.setDefault("shake_hotellist_pricerange_setting", defaultPriceRangeIndex);
		settingsStore.setDefault("shake_hotellist_distancerange_setting", defaultDistanceRangeIndex);
		settingsStore.setDefault("shake_hotellist_starlevel_setting", defaultStarRangeIndex);
		Resources res = ctx.getResources();
		priceRangeLabels = res.getStringArray(R.array.hotellocation_pricerange_entries);
		distanceRangeLabels = res.getStringArray(R.array.hotellocation_distancerange_entries);
		starLevelLabels = res.getStringArray(R.array.hotellocation_starlevel_entries);
		sortLabels = res.getStringArray(R.array.hotellist_sorttypes);
		sectionData = loadSectionData(ctx);
		titleText = ctx.getString(R.string.app_title_generic);
		subtitleText = ctx.getString(R.string.list_title_text);
		hkdSymbol = ctx.getString(R.string.hkdsymbol);
		rmbFormat = ctx.getString(R.string.rmbformat);
		// StartupHelper runs last, after every static field above has been filled.
		StartupHelper.start(ctx);
	}

	/**
	 * Splits the city file into sections and returns [map of section name to its lines, section
	 * names in file order, line index of each header]. Lines "[A]", "x", "y", "[B]" give names [A,
	 * B], indexes [0, 3] and A mapped to [x, y]. B stays mapped to null because no line follows
	 * it.
	 */
	private static ArrayList loadSectionData(Context ctx) {
		try {
			InputStream stream = ctx.getResources().openRawResource(R.raw.city_data);
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "utf-8"));
			ArrayList data = new ArrayList();
			ArrayList sectionNames = new ArrayList();
			ArrayList sectionIndexes = new ArrayList();
			String sectionName = null;
			HashMap dataMap = new HashMap();
			int depth = 0;
			String line = "";
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				String[] fields = line.split(",");
				// A header is recognised by the text before the first comma, minus its first and
				// last characters, so "[A]" becomes "A".
				if (fields[0].startsWith("[")) {
					sectionName = fields[0].substring(1, fields[0].length() - 1);
					dataMap.put(sectionName, null);
					sectionNames.add(sectionName);
					sectionIndexes.add(Integer.valueOf(depth));
				} else {
					// A line read before any header is filed under the null key. A blank line is
					// stored as an empty string.
					ArrayList listItems = (ArrayList) dataMap.get(sectionName);
					if (listItems == null)
						listItems = new ArrayList();
					listItems.add(line);
					dataMap.put(sectionName, listItems);
				}
				// The counter advances for header lines too, so each stored index is the header's
				// zero-based position among all lines of the file.
				depth++;
			}
			data.add(dataMap);
			data.add(sectionNames);
			data.add(sectionIndexes);
			reader.close();
			stream.close();
			return data;
		} catch (Exception e) {}
		return null;
	}

	public static final void putGlobalObject(String key, Object obj) {
		globalObjects.put(key, obj);
	}

	/**
	 * Shows the user any error and returns true only for a JSON response whose IsError is false or
	 * absent. A null result shows the generic error, and a non-JSONObject result throws
	 * ClassCastException.
	 */
	public static final boolean handleResponse(Context ctx, Object result)
	{
	   boolean success = false;
	   JSONObject json = (JSONObject)result;

	   if (json != null){
	    // A jsonHelperError response shows a message for errorCode 0, 1 or 2, shows nothing for
	    // other codes, and always returns false.
	    if (json.optBoolean("jsonHelperError", false)){
	    	switch (json.optInt("errorCode")){	    	
		    case 0:
		      AppUtils.showMessage(ctx, R.string.msg_generic_error);
		      break;
		    case 1:
		      AppUtils.showMessage(ctx, R.string.msg_mobile_not_available);
		      break;
		    case 2:
		      AppUtils.showMessage(ctx, R.string.msg_server_no_response);
		      break;
	    	}
	    } else {
	      if (json.optBoolean("IsError"))
	        success = false;
	      else
	        success = true;

	      // A server-side error is shown in a dialog with its ErrorMessage, or with the
	      // no-response text when that message is empty.
	      if (!success){
	        String msg = json.optString("ErrorMessage");
	        if (AppUtils.isNullOrEmpty(msg))
	          msg = ctx.getString(R.string.msg_server_no_response);
	      
	        AppUtils.showDialog(ctx, null, msg);
	      }
	    }
	  } else{
	    AppUtils.showMessage(ctx, R.string.msg_generic_error);
	  }
	  return success;
	}

	public static final Object removeTempObject(String key) {
		return tempObjects.remove(key);
	}

	public static final void putTempObject(String key, Object data) {
		tempObjects.put(key, data);
	}

	@Override
	public void onCreate() {
		// instance is set before anything else, so code started from initialize can already reach
		// it.
		instance = this;
		mapManager = new BMapManager(this);
		mapManager.init("YOUR_BAIDU_MAP_KEY", new MapGeneralListener());
		// The shared image loader is configured once at startup: 3 threads, memory cache of 2 MB
		// holding one size of each image (at most 480x480), MD5 file names on disc, newest
		// request first, and assets:// and drawable:// URIs served by ResourceUriLoader.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(3)
				.memoryCacheExtraOptions(480, 480)
				.memoryCacheSize(2097152)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.imageDownloader(new ResourceUriLoader(getApplicationContext()))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(configuration);
		// Static state is filled after the image loader is ready and before super.onCreate.
		initialize(this);
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		// The field is cleared after destroy, so a repeated call skips destroy.
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		super.onTerminate();
	}
}
