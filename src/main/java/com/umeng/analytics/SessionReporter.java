/*
 * Records app usage on Android (session starts and ends, tagged events, key-value events with
 * timed durations, and crash log text), turns each into a JSON record, and uploads the records
 * with a device header over HTTP. Public static entry points check their arguments and wrap the
 * work in a ReportTask posted to a single HandlerThread, so the synchronized instance methods run
 * one at a time in call order. Those methods keep session state (id, start and end millis, summed
 * duration, activity trail) in a per-package SharedPreferences file and post finished records as
 * MessageTask objects to the same handler. tryToSendMessage merges a record into a cached body
 * grouped by record type, attaches a freshly built header and asks shouldSend, which applies the
 * network state and a report policy. After a successful upload the cache is deleted; otherwise the
 * merged body is written back to private storage, and checkOnlineConfig can replace the policy
 * with a server-supplied value.
 */
package com.umeng.analytics;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.dp.android.util.JsonHelper;
import com.umeng.common.DeviceInfo;
import com.umeng.common.UmengLog;
import com.umeng.common.util.ContentCodec;
import com.umeng.common.util.HashUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single eagerly created instance owns the report thread's Handler and remembers the context of
 * the last startNewSession; the static fields hold settings shared by every caller.
 */
public final class SessionReporter {

    private static final String TAG = "MobclickAgent";

    // Message file names
    private static final String CACHED_FILE_PREFIX = "mobclick_agent_cached_";
    /**
     * Used both as a SharedPreferences name in getHeaderPrefs and as a file name removed by
     * deleteCachedMessage; the package name is appended in both places.
     */
    private static final String HEADER_FILE_PREFIX = "mobclick_agent_header_";
    /**
     * Prefix of the SharedPreferences file that holds session state and the timed key-value event
     * entries.
     */
    private static final String STATE_FILE_PREFIX = "mobclick_agent_state_";

    // SharedPreference names
    private static final String ONLINE_CONFIG_FILE = "mobclick_agent_online_setting_";
    /**
     * Prefix of the SharedPreferences file holding the "true" flag that policy 4 stores under
     * DeviceInfo.getPolicyKey() after a successful send.
     */
    private static final String UPDATE_FILE = "mobclick_agent_update_";

    // SharedPreferences keys
    private static final String START_MILLIS = "start_millis";
    /**
     * Holds -1 while a session is running and the wall-clock end time after endSession;
     * startNewSession measures the gap from this value to decide whether to start a new session.
     */
    private static final String END_MILLIS = "end_millis";
    /**
     * Milliseconds summed over every resume and pause pair of the current session; it is reset to
     * 0 only when a new session starts.
     */
    private static final String DURATION = "duration";
    /**
     * Semicolon-separated list of "[className,seconds]" entries, one per endSession call while
     * activity tracking is on.
     */
    private static final String ACTIVITIES = "activities";
    private static final String SESSION_ID = "session_id";
    /**
     * Round-trip milliseconds of the last request, or -1 after a non-200 reply; tryToSendMessage
     * adds it to the next header when it is non-zero.
     */
    private static final String REQUEST_TIME = "req_time";
    /**
     * Absolute byte counters from the last getTrafficStats call, kept so that the next call can
     * report only the difference.
     */
    private static final String TRAFFIC_STAT_UP = "traffics_up";
    private static final String TRAFFIC_STAT_DOWN = "traffics_down";
    private static final String APP_KEY = "appkey";
    /**
     * Prefix of the key holding comma-separated start timestamps for a timed event; the full key
     * is this prefix plus the event id plus the label.
     */
    private static final String EKV_TS = "_kvts";
    /**
     * Prefix of the key holding the JSON attributes saved when a timed event begins, read back
     * when it ends.
     */
    private static final String EKV_VL = "_kvvl";

    /**
     * Bound to the report thread's looper, so every ReportTask and MessageTask posted here runs on
     * that one thread in the order it was posted.
     */
    private final Handler handler;
    /**
     * Set by startNewSession; endSession compares it by identity to reject a pause coming from a
     * different context than the last resume.
     */
    private Context context;
    /**
     * Created when the class loads, so the report thread is started before any public call can
     * post work to it.
     */
    static final SessionReporter instance = new SessionReporter();
    static ReportCallback callback = null;
    /**
     * The GPU vendor and renderer strings are added to the header only when they are non-empty.
     */
    static String gpuVendor = "";
    static String gpuRenderer = "";

    static boolean enabled = true;


    /**
     * shouldSend overwrites this on each call with the server policy, the local policy or the
     * current value; the meaning of each number from 0 to 5 is the branch table in shouldSend.
     */
    static int reportPolicy = 1;   // default mode: send at launch time

    /**
     * The thread is started before its looper is read, because getLooper needs a running thread to
     * return a looper.
     */
    private SessionReporter() {
        // Start a report thread
        HandlerThread reportThread = new HandlerThread("MobclickAgent");
        reportThread.start();
        handler = new Handler(reportThread.getLooper());
    }

    // Posts the message to the given url and returns the response body, or null on failure.
    private static String sendRequest(Context context, JSONObject json,
                                      String url, boolean check) {
        String responseString = null;
        // The URL goes through JsonHelper.serverUrl before use, so the caller's URL string is not
        // necessarily the address that is contacted.
        HttpPost post = new HttpPost(JsonHelper.serverUrl(url));
        HttpParams timeOutParams = new BasicHttpParams();

        // Connecting may take up to 10 s and each socket read up to 30 s; after either timeout an
        // IOException is thrown, which is logged and gives a null result.
        HttpConnectionParams.setConnectionTimeout(timeOutParams, 10000);
        HttpConnectionParams.setSoTimeout(timeOutParams, 30000);

        // A new client is made for every request and its connection manager is shut down in the
        // finally block, so connections are never reused between calls.
        HttpClient client = new DefaultHttpClient(timeOutParams);
        post.addHeader("X-Umeng-Sdk", buildUserAgent(context));

        try {
            // When ProxyConfig returns a host, requests go through that proxy on port 80.
            String host = ProxyConfig.getProxyHost(context);
            if (host != null) {
                HttpHost proxy = new HttpHost(host, 80);
                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                        proxy);
            }

            String message = json.toString();
            UmengLog.info(TAG, message);

            // The deflate path sends "content=" plus the JSON encoded by ContentCodec; config
            // checks (check == true) always use the plain form-encoded field named content,
            // whatever SdkConfig.useDeflate says.
            if (SdkConfig.useDeflate && !check) {
                byte[] bytes = ContentCodec.encode("content=" + message,
                        "utf-8");
                post.addHeader("Content-Encoding", "deflate");
                InputStreamEntity entity = new InputStreamEntity(
                        new ByteArrayInputStream(bytes), ContentCodec.contentType);
                post.setEntity(entity);
            } else {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
                pairs.add(new BasicNameValuePair("content", message));
                post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
            }

            // The editor is opened before the request so that both outcomes can record
            // REQUEST_TIME; the elapsed time covers only client.execute.
            SharedPreferences prefs = getHeaderPrefs(context);
            Editor editor = prefs.edit();
            Date start = new Date();
            HttpResponse response = client.execute(post);
            Date end = new Date();
            long time = end.getTime() - start.getTime();
            int status = response.getStatusLine().getStatusCode();
            // Only status 200 counts as success. For example, a 200 after 350 ms stores 350, while
            // a 500 stores -1 and leaves the result null even if the reply has a body.
            if (status == HttpStatus.SC_OK) {
                UmengLog.info(TAG, "Sent message to " + url);
                editor.putLong(REQUEST_TIME, time);
                editor.commit();
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // A 200 without an entity leaves the result null, and callers handle that the
                    // same way as a failed send.
                    responseString = readStream(entity.getContent());
                }
            } else {
                editor.putLong(REQUEST_TIME, -1);
                editor.commit();
            }
        } catch (ClientProtocolException e) {
            UmengLog.info(TAG, "ClientProtocolException,Failed to send message.", e);
        } catch (IOException e) {
            UmengLog.info(TAG, "IOException,Failed to send message.", e);
        } finally {
            // Runs on every path, including exceptions, so the new client's sockets are always
            // released.
            client.getConnectionManager().shutdown();
        }
        return responseString;
    }

    /**
     * Reads the stream line by line and appends "\n" after each line, so non-empty text always
     * ends with a newline. Returns null if reading or closing fails, and always closes the stream.
     */
    private static String readStream(InputStream is) {
        String line = null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(is),
                8192);
        StringBuilder sb = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            UmengLog.error(TAG, "Caught IOException in convertStreamToString()",
                    e);
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                UmengLog.error(TAG, "Caught IOException in convertStreamToString()",
                        e);
                return null;
            }
        }
        return sb.toString();
    }

    /**
     * Adds a single-session ekv record {sessionId:[event]} to the cached ekv array in place. It
     * scans from the end for an entry with the same session key and appends the new event to that
     * entry's list; otherwise it adds the record as a new entry. Example: [{"s1":[e1]}] plus
     * {"s1":[e2]} gives [{"s1":[e1,e2]}], and plus {"s2":[e3]} gives a second entry. A null
     * argument leaves oldLogs unchanged.
     */
    private static JSONArray mergeCustomLog(JSONObject newLog, JSONArray oldLogs) {
        try {
            if (oldLogs == null || newLog == null) {
                return oldLogs;
            }
            // The record built by emitCustomLog has exactly one key, the session id, so the first
            // key from keys() is the one to group by.
            String key = (String) newLog.keys().next();
            for (int i = oldLogs.length() - 1; i >= 0; --i) {
                JSONObject log = (JSONObject) oldLogs.get(i);
                if (log.has(key)) {
                    JSONArray origin = newLog.getJSONArray(key);
                    JSONArray store = log.getJSONArray(key);
                    // Only the first event of the new record is moved, which matches emitCustomLog
                    // always wrapping a single event.
                    store.put((JSONObject) origin.get(0));
                    return oldLogs;
                }
            }
            oldLogs.put(newLog);
            return oldLogs;
        } catch (Exception e) {
            UmengLog.info(TAG, "custom log merge error in tryToSendMessage", e);
        }
        return oldLogs;
    }

    /**
     * Only checks for a null context here; endSession itself runs later on the report thread,
     * after any work queued before it.
     */
    public static void endSessionAsync(Context context) {
        try {
            if (context == null) {
                UmengLog.error(TAG, "unexpected null context in onPause");
                return;
            }
            new ReportTask(context).start();
        } catch (Exception e) {
            UmengLog.error(TAG, "Exception occurred in Mobclick.onRause(). ", e);
        }
    }

    /**
     * Wraps one event as {"type":"ekv", sessionId:[event]}. The event gets its id and a timestamp
     * in whole seconds; the caller's object is changed in place. With no stored session id the
     * grouping key is "".
     */
    private void emitCustomLog(Context context, SharedPreferences prefs, String eventId, JSONObject object) {
        String session_id = prefs.getString(SESSION_ID, "");
        JSONObject top = new JSONObject();
        JSONArray arr = new JSONArray();
        try {
            object.put("id", eventId);
            object.put("ts", (long) ((System.currentTimeMillis()) / 1000));
            arr.put(object);
            top.put("type", "ekv");
            top.put(session_id, arr);
        } catch (JSONException e) {
            UmengLog.info(TAG, "json error in emitCustomLogReport", e);
            e.printStackTrace();
            return;
        }
        handler.post(new MessageTask(context, top));
    }

    /**
     * Accepts error text of 1 to 10240 characters. Subtype send_error makes shouldSend refuse the
     * error itself unless the device is on Wi-Fi, so the error usually waits in the cache until a
     * later record is sent.
     */
    public static void reportError(Context context, String error) {
        if (error != null && error != "" && error.length() <= 10 * 1024) {
            if (context == null) {
                UmengLog.error(TAG, "unexpected null context in reportError");
                return;
            }
            instance.emitErrorReport(context, error, "send_error");
        }
    }

    /**
     * Ends a timed event: it takes the newest start time for this id and label, adds the elapsed
     * milliseconds as "du" to the attributes saved by beginKvEvent, and emits the result as an ekv
     * record.
     */
    private synchronized void endEventDuration(Context context, String eventId, String label) {
        SharedPreferences prefs = getStatePrefs(context);
        if (prefs == null) return;

        //	        计算durtaion
        try {
            // A null label is concatenated as the text "null", the same way beginKvEvent builds
            // its keys, so the begin and end keys still match.
            String tsKey = EKV_TS + eventId + label;
            int duration = getEventDuration(context, tsKey);
            // A negative value means no start timestamp could be taken, for example an end without
            // a begin, so nothing is emitted.
            if (duration < 0) {
                UmengLog.info(TAG, "event duration less than 0 in ekvEvnetEnd");
                return;
            }

            String key = EKV_VL + eventId + label;

            String map = prefs.getString(key, null);
            // If no attributes were stored under this key, parsing null throws; the exception is
            // only logged and the event is dropped, but the start timestamp has already been
            // removed.
            JSONObject finalObject = new JSONObject(map);
            finalObject.put("du", duration);
            emitCustomLog(context, prefs, eventId, finalObject);

        } catch (Exception e) {
            UmengLog.info(TAG, "exception in onLogDurationInternalEnd");
        }
    }

    /**
     * Builds a plain event record tied to the current session id. "label" is added only when it is
     * non-null and "du" only when it is positive; "acc" carries the count passed in (always 1 from
     * ReportTask).
     */
    private synchronized void emitEvent(Context context, String tag, String label, long duration, int acc) {
        SharedPreferences prefs = getStatePrefs(context);
        if (prefs == null) return;

        String session_id = prefs.getString(SESSION_ID, "");

        String dateTime = currentDateTime();
        // currentDateTime returns "yyyy-MM-dd HH:mm:ss", so splitting on the single space gives
        // the date and time parts.
        String date = dateTime.split(" ")[0];
        String time = dateTime.split(" ")[1];

        JSONObject object = new JSONObject();
        try {
            object.put("type", "event");
            object.put("session_id", session_id);
            object.put("date", date);
            object.put("time", time);
            object.put("tag", tag);
            if (label != null) object.put("label", label);
            if (duration > 0) object.put("du", duration);
            object.put("acc", acc);

        } catch (JSONException e) {
            UmengLog.info(TAG, "json error in emitCustomLogReport", e);
            return;
        }
        handler.post(new MessageTask(context, object));
    }

    /**
     * An empty or null map logs a message and queues nothing. A valid call runs emitKvEvent on the
     * report thread with a duration of 0, so no "du" is added.
     */
    public static void recordEvent(Context context, String eventId, Map map) {
        try {
            if (context == null || TextUtils.isEmpty(eventId)) {
                UmengLog.info(TAG, "invalid params in onKVEventEnd");
                return;
            }
            if (map != null && !map.isEmpty()) {
                new ReportTask(context, eventId, map).start();
            } else {
                UmengLog.info(TAG, "map is null or empty in onEvent");
            }
        } catch (Exception e) {
            UmengLog.error(TAG, "Exception occurred in Mobclick.onEvent(). ", e);
        }
    }

    /**
     * Copies the map's entries into a JSON object and emits it as an ekv record. The i <= 10 test
     * is checked before the increment, so at most 11 entries are copied, in the map's iteration
     * order.
     */
    private synchronized void emitKvEvent(Context context, String eventId, Map map, long du) {
        SharedPreferences prefs = getStatePrefs(context);
        if (prefs == null) return;

        try {
            JSONObject finalObject = new JSONObject();
            Iterator it = map.entrySet().iterator();
            int i = 0;
            while (it.hasNext() && i <= 10) {
                i++;
                Map.Entry entry = (Map.Entry) it.next();
                // Keys and values are cast to String; any other type throws ClassCastException,
                // which is caught below and drops the whole event.
                finalObject.put((String) entry.getKey(), (String) entry.getValue());
            }

            if (du > 0) {
                finalObject.put("du", du);
            }
            emitCustomLog(context, prefs, eventId, finalObject);
        } catch (Exception e) {
            UmengLog.info(TAG, "exception when convert map to json");
            return;
        }
    }

    /**
     * Starts a timed event: it pushes the current time onto the timestamp list for this id and
     * label, then saves up to 11 map entries as JSON for endEventDuration. A second begin with the
     * same id and label replaces the saved attributes.
     */
    private synchronized void beginKvEvent(Context context, String eventId, Map map, String label) {
        SharedPreferences prefs = getStatePrefs(context);
        if (prefs == null) return;


        try {
            String key = EKV_TS + eventId + label;
            //            计录当前的时间戳
            appendTimestamp(context, key);

            JSONObject finalObject = new JSONObject();
            Iterator it = map.entrySet().iterator();
            int i = 0;
            while (it.hasNext() && i <= 10) {
                i++;
                Map.Entry entry = (Map.Entry) it.next();
                finalObject.put((String) entry.getKey(), (String) entry.getValue());
            }

            key = EKV_VL + eventId + label;
            // The map's entries are read here while beginKvEvent runs on the calling thread. A
            // failing cast after the timestamp was pushed leaves that timestamp without
            // attributes.
            prefs.edit().putString(key, finalObject.toString()).commit();

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Fetches server settings when the network allows it. It tries the first config URL, then the
     * second if the first gave no response, and stores the returned fields in the online prefs
     * while holding SdkConfig.onlineConfigLock.
     */
    static void checkOnlineConfig(Context context, JSONObject message) {
        if (shouldSend("online_config", context)) {
            UmengLog.info(TAG, "start to check onlineConfig info ...");
            // check is true, so the request body is never deflated here.
            String response = sendRequest(context, message, "http://www.umeng.com/check_config_update", true);
            if (response == null) {
                response = sendRequest(context, message, "http://www.umeng.co/check_config_update", true);
            }
            if (response != null) {
                UmengLog.info(TAG, "get onlineConfig info succeed !");
                SharedPreferences prefs = getOnlinePrefs(context);
                synchronized (SdkConfig.onlineConfigLock) {
                    JSONObject config;
                    try {
                        config = new JSONObject(response);
                    } catch (Exception e) {
                        UmengLog.info(TAG, "not json string");
                        return;
                    }
                    // Each field has its own try block, so a malformed value in one field does not
                    // stop the others from being saved.
                    try {
                        if (config.has("last_config_time")) {
                            prefs.edit()
                                    .putString("umeng_last_config_time", config.getString("last_config_time")).commit();
                        }
                    } catch (Exception e) {
                        UmengLog.info(TAG, "save online config time", e);
                    }
                    try {
                        // The stored policy takes precedence over the local policy in shouldSend,
                        // as long as it is not -1.
                        if (config.has("report_policy")) {
                            prefs.edit().putInt("umeng_net_report_policy", config.getInt("report_policy"))
                                    .commit();
                        }
                    } catch (Exception e) {
                        UmengLog.info(TAG, "save online config policy", e);
                    }
                    try {
                        // Every online parameter is stored as a string under its own key in the
                        // same prefs file that holds the policy and the config time.
                        if (config.has("online_params")) {
                            JSONObject params = new JSONObject(config.getString("online_params"));
                            Iterator<String> keys = params.keys();
                            Editor editor = prefs.edit();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                editor.putString(key, params.getString(key));
                            }
                            editor.commit();
                            UmengLog.info(TAG, "get online setting params: " + params);
                        }
                        if (callback != null) {
                            ReportCallback reportCallback = callback;
                        }
                    } catch (Exception e) {
                        UmengLog.info(TAG, "save online config params", e);
                    }
                }
            } else {
                UmengLog.info(TAG, "get onlineConfig info failed !");
            }
        }
    }

    /**
     * Decides whether a record of the given type may be uploaded now. The first extra parameter,
     * when present, is the record's subtype. The checks are applied in this order: network, config
     * check, Wi-Fi, then the report policy.
     */
    private static boolean shouldSend(String type, Context context, String... params) {
        // Without an available network nothing is sent
        if (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE,
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            if (!DeviceInfo.isNetworkAvailable(context)) {
                return false;
            }
        }

        // Config checks need only the network, whatever the policy.
        if (type == "online_config") {
            return true;
        }
        // Over wifi everything is sent right away
        if (DeviceInfo.isWifi(context)) {
            return true;
        }

        SharedPreferences prefs = getOnlinePrefs(context);

        // The server policy wins when it is present and not -1; otherwise the local policy is
        // used, and the current static value is the fallback when neither is stored.
        if (prefs.contains("umeng_net_report_policy") && prefs.getInt("umeng_net_report_policy", -1) != -1) {
            reportPolicy = prefs.getInt("umeng_net_report_policy", reportPolicy);
        } else {
            reportPolicy = prefs.getInt("umeng_local_report_policy", reportPolicy);
        }

        // Policy 3 sends only flush records. Errors are handled next for every other policy,
        // before the launch and terminate rules, so even under policy 0 an error with subtype
        // send_error gets false.
        if (reportPolicy == 3) {
            if (type == "flush") {
                return true;
            }
        } else if (type == "error") {
            return (params != null && params.length > 0 && params[0].equals("send_error")) ? false : true;
        } else if (reportPolicy == 1 && type == "launch") {
            return true;
        } else if (reportPolicy == 2 && type == "terminate") {
            return true;
        } else if (reportPolicy == 0) {
            return true;
        } else if (reportPolicy == 4) {
            // Policy 4 sends a launch until a successful send has stored "true" under the current
            // policy key; tryToSendMessage stores that flag.
            SharedPreferences ps = getUpdatePrefs(context);
            String dayCheck = ps.getString(DeviceInfo.getPolicyKey(), "false");
            // Send launch only while the flag under the policy key is not yet set
            if (!dayCheck.equals("true") && type.equals("launch")) {
                return true;
            }
            return false;
        } else if (reportPolicy == 5) {
            return DeviceInfo.isWifi(context);
        }

        return false;
    }

    /**
     * Returns {received, sent} bytes for the app's uid since the previous call, or null. The first
     * call, missing counters, non-positive deltas and reflection failures all give null. Example:
     * stored down 5000 and up 2000, now rx 8000 and tx 2600, gives {3000, 600}.
     */
    private static long[] getTrafficStats(Context context, SharedPreferences prefs) {
        long[] stats = null;

        // the following code works only after Android 2.2
        try {
            // TrafficStats is looked up by reflection, so on systems without these methods the
            // exception path returns null instead of failing to load the class.
            Class<?> TrafficStats = Class.forName("android.net.TrafficStats");
            Method getUidRxBytes = TrafficStats.getMethod("getUidRxBytes", int.class);
            Method getUidTxBytes = TrafficStats.getMethod("getUidTxBytes", int.class);

            ApplicationInfo info = context.getApplicationInfo();
            int uid = info.uid;
            if (uid == -1) return null;

            stats = new long[]{(Long) getUidRxBytes.invoke(null, uid), (Long) getUidTxBytes.invoke(null, uid)};
            if (stats[0] > 0 && stats[1] > 0) {
                long preUp = prefs.getLong(TRAFFIC_STAT_UP, -1);
                long preDown = prefs.getLong(TRAFFIC_STAT_DOWN, -1);
                Editor edit = prefs.edit();
                // The new absolute values are saved before the delta is checked, so every call
                // moves the baseline, even one that returns null.
                edit.putLong(TRAFFIC_STAT_UP, stats[1]).putLong(TRAFFIC_STAT_DOWN, stats[0]).commit();

                if (preUp > 0 && preDown > 0) {
                    stats[0] = stats[0] - preDown;
                    stats[1] = stats[1] - preUp;
                    if (stats[0] <= 0 || stats[1] <= 0) return null;
                } else {
                    return null;
                }
            } else return null;
        } catch (Exception e) {
            // It's ok. It just works under API >= 8
            UmengLog.info(TAG, "sdk less than 2.2 has get no traffic");
            stats = null;
        }
        return stats;
    }

    //  获取当先的时间
    private static String currentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * Stores the channel in SdkConfig.channel, which buildMessageHeader prefers over a fresh
     * lookup. An empty app key stops the call; otherwise startNewSession runs on the report
     * thread.
     */
    public static void startSession(Context context) {
        String appKey = DeviceInfo.getAppKey(context);
        String channelId = DeviceInfo.getChannel(context);
        try {
            SdkConfig.channel = channelId;
            if (context == null) {
                UmengLog.error(TAG, "unexpected null context in onResume");
                return;
            }
            if (appKey == null || appKey.length() == 0) {
                UmengLog.error(TAG, "unexpected empty appkey in onResume");
                return;
            }

            new ReportTask(context, appKey, channelId).start();
        } catch (Exception e) {
            UmengLog.error(TAG, "Exception occurred in Mobclick.onResume(). ", e);
        }
    }

    /**
     * Queues a tagged event that runs emitEvent with no label, no duration and a count of 1.
     */
    public static void recordEventTag(Context context, String tag) {
        try {
            if (context == null || TextUtils.isEmpty(tag)) {
                UmengLog.info(TAG, "invalid params in onEvent");
                return;
            }
            new ReportTask(context, tag).start();
        } catch (Exception e) {
            UmengLog.error(TAG, "Exception occurred in Mobclick.onEvent(). ", e);
        }
    }

    /**
     * The subtype stays on the record only until tryToSendMessage removes it and passes it to
     * shouldSend, so it is never stored in the cache.
     */
    private void emitErrorReport(Context context, String errorText, String subtype) {
        String dateTime = currentDateTime();
        String date = dateTime.split(" ")[0];
        String time = dateTime.split(" ")[1];
        JSONObject object = new JSONObject();
        try {
            object.put("type", "error");
            object.put("context", errorText);
            object.put("date", date);
            object.put("time", time);
            object.put("subtype", subtype);
        } catch (JSONException e) {
            UmengLog.info(TAG, "json error in emitErrorReport", e);
            return;
        }
        handler.post(new MessageTask(context, object));
    }

    /**
     * Adds one record to the cached body, or only flushes the cache when the type is "flush", and
     * then either uploads header plus body or writes the body back to disk. It runs on whichever
     * thread calls it and reads and rewrites the header prefs and the cache file.
     */
    static void tryToSendMessage(Context context, JSONObject message) {
        // Merge message header and cache file
        SharedPreferences prefs = getHeaderPrefs(context);
        // The header is rebuilt on every call and its text is saved to the header prefs. A null
        // header (no device id or app key) still lets the record be cached, but it is never sent.
        JSONObject header = buildMessageHeader(context);
        long reqTime = prefs.getLong(REQUEST_TIME, 0);
        if (reqTime != 0 && header != null) {
            try {
                header.put(REQUEST_TIME, reqTime);
            } catch (JSONException e) {
                UmengLog.info(TAG, "json error in tryToSendMessage", e);
            }
        }
        if (header != null) {
            prefs.edit().putString("header", header.toString()).commit();
        }
        // Null when the file is missing, empty or not valid JSON; an invalid file is also deleted.
        JSONObject cachedMessage = loadCachedMessage(context);
        JSONObject bodyMessage = new JSONObject();

        String type = null;
        String subType = null;

        // Try to merge header and message
        try {
            // getString throws when "type" is missing; that JSONException is caught below and
            // deletes the whole cache.
            type = message.getString("type");
            if (type == null) {
                return;
            }

            // If subtype exists, use it to determine whether should we post the report
            if (message.has("subtype")) {
                subType = (String) message.remove("subtype");
            }

            // A flush adds nothing and only sends what is cached. Other records lose their "type"
            // field and are stored under it, for example cache {"launch":[a]} plus event b gives
            // {"launch":[a],"event":[b]}; ekv records are merged by session instead.
            if (type != "flush") {
                message.remove("type");
                if (cachedMessage != null) {
                    if (cachedMessage.isNull(type)) {
                        JSONArray array = new JSONArray();
                        array.put(message);
                        cachedMessage.put(type, array);
                    } else {
                        JSONArray array = cachedMessage.getJSONArray(type);
                        if ("ekv".equals(type)) {
                            mergeCustomLog(message, array);
                        } else {
                            array.put(message);
                        }
                    }
                } else {
                    cachedMessage = new JSONObject();
                    JSONArray array = new JSONArray();
                    array.put(message);
                    cachedMessage.put(type, array);
                }
            }
            // Reached only by a flush when nothing is cached.
            if (cachedMessage == null) {
                UmengLog.warn(TAG, "No cache message to flush in tryToSendMessage");
                return;
            }
            // JSONObject.put with a null value removes the key, so a null header leaves no
            // "header" entry; that case is never sent because of the header check below.
            bodyMessage.put("header", header);
            bodyMessage.put("body", cachedMessage);
        } catch (JSONException e) {
            UmengLog.error(TAG, "Fail to construct json message in tryToSendMessage.", e);
            deleteCachedMessage(context);
            return;
        }

        // Send message to default server in the list. If failed,
        // try next one. If all servers are not available this
        // time, or there is no header yet, cache message to disk.
        if (header != null && shouldSend(type, context, subType)) {
            String response = null;
            String url = null;

            for (int i = 0; i < SdkConfig.urls.length; i++) {
                url = SdkConfig.urls[i];
                response = sendRequest(context, bodyMessage, url, false);
                if (response != null)
                    break;
            }
            if (response != null) {
                UmengLog.info(TAG, "send applog succeed :" + response);
                // Success clears the cache and the header-named file. Under policy 4 it also sets
                // the flag that makes shouldSend refuse later launches under the same policy key.
                deleteCachedMessage(context);
                if (reportPolicy == 4) {
                    SharedPreferences ps = getUpdatePrefs(context);
                    Editor edit = ps.edit();
                    edit.putString(DeviceInfo.getPolicyKey(), "true");
                    edit.commit();
                }
                return;
            }
            UmengLog.info(TAG, "send applog failed");
        }

        // Caching message to disk
        String fileName = getCacheFileName(context);
        FileOutputStream file = null;
        try {
            file = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            file.write(cachedMessage.toString().getBytes());
            file.close();
        } catch (FileNotFoundException fnfe) {
            UmengLog.error(TAG, "cache message error", fnfe);
        } catch (IOException e) {
            UmengLog.error(TAG, "cache message error", e);
        }
    }

    /**
     * Needs a non-empty app key and a context; on the report thread it runs reportCachedError,
     * which reads the crash log text.
     */
    public static void reportAppError(Context context) {
        try {
            String appKey = DeviceInfo.getAppKey(context);
            if (appKey == null || appKey.length() == 0) {
                UmengLog.error(TAG, "unexpected empty appkey in onError");
                return;
            }

            if (context == null) {
                UmengLog.error(TAG, "unexpected null context in onError");
                return;
            }
            new ReportTask(context, appKey, (byte) 0).start();
        } catch (Exception e) {
            UmengLog.error(TAG, "Exception occurred in Mobclick.onError()", e);
        }
    }

    /**
     * Runs on each resume. If the time since the last pause is at most SdkConfig.sessionTimeout,
     * the current session is extended; otherwise a terminate record for the old session and a
     * launch record for a new one are posted, in that order, to the handler.
     */
    final synchronized void startNewSession(Context context, String appKey) {
        this.context = context;		//This enables us to receive a context in endSession()
        SharedPreferences prefs = getStatePrefs(context);
        if (prefs == null) return;
        long lastEndTime = prefs.getLong("end_millis", -1);
        long current = System.currentTimeMillis();
        // END_MILLIS is -1 while a session has no recorded pause, so current minus -1 always
        // exceeds the timeout and starts a new session. Example: pause at t=100000 ms, timeout
        // 30000, resume at 120000 gives a gap of 20000, so the session is extended; resume at
        // 140000 starts a new one.
        boolean shouldStartNewSession = (current - lastEndTime <= SdkConfig.sessionTimeout) ? false : true;

        if (shouldStartNewSession) {
            // Report the end of the previous session
            String lastSessionId = prefs.getString(SESSION_ID, null);

            if (lastSessionId == null) {
                UmengLog.info(TAG, "Missing session_id, ignore message in emitLastEndSessionReport");
            } else {
                Long duration;
                duration = prefs.getLong(DURATION, -1);
                if (duration <= 0) {
                    duration = 0L;
                }

                String dateTime = currentDateTime();
                String date = dateTime.split(" ")[0];
                String time = dateTime.split(" ")[1];

                JSONObject object = new JSONObject();
                try {
                    object.put("type", "terminate");
                    object.put("session_id", lastSessionId);
                    object.put("date", date);
                    object.put("time", time);
                    // The stored duration is in milliseconds and is sent as whole seconds in a
                    // string; -1 or 0 becomes "0".
                    object.put("duration", String.valueOf(duration / 1000));

                    if (SdkConfig.trackActivities) {
                        String line = prefs.getString(ACTIVITIES, "");
                        if (!"".equals(line)) {
                            String[] activityStrings = line.split(";");
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0, n = activityStrings.length; i < n; ++i) {
                                String s = activityStrings[i];
                                // Each stored "[className,seconds]" entry is parsed as a JSON
                                // array; a parse failure throws JSONException, which cancels the
                                // terminate record but not the start of the new session.
                                JSONArray jsonArray2 = new JSONArray(s);
                                jsonArray.put(jsonArray2);
                            }
                            object.put("activities", jsonArray);
                        }
                    }
                    long[] stats = getTrafficStats(context, prefs);
                    if (stats != null) {
                        object.put("uptr", stats[1]);
                        object.put("dntr", stats[0]);
                    }
                    handler.post(new MessageTask(context, object));
                } catch (JSONException e) {
                    UmengLog.error(TAG, "json error in emitLastEndSessionReport", e);
                }
            }

            // The session id is a hash of the start time, the app key and the md5 of the device
            // id, so two sessions differ at least by their start millisecond.
            long startTime = System.currentTimeMillis();
            StringBuilder hash = new StringBuilder();
            hash.append(startTime);
            hash.append(appKey);
            hash.append(HashUtil.md5(DeviceInfo.getDeviceId(context)));
            String sessionId = HashUtil.hash(hash.toString());
            // A new session resets every state field: start is now, end is -1, duration is 0 and
            // the activity trail is empty.
            Editor editor = prefs.edit();
            editor.putString(APP_KEY, appKey);
            editor.putString(SESSION_ID, sessionId);
            editor.putLong(START_MILLIS, startTime);
            editor.putLong(END_MILLIS, -1L);
            editor.putLong(DURATION, 0L);
            editor.putString(ACTIVITIES, "");
            editor.commit();

            // The id is read back from prefs right after the commit, so the launch record uses the
            // id that was actually stored.
            String sessionId2 = prefs.getString(SESSION_ID, null);
            String dateTime;
            String date;
            String time;
            if (sessionId2 == null) {
                UmengLog.info(TAG, "Missing session_id, ignore message");
            } else {
                dateTime = currentDateTime();
                date = dateTime.split(" ")[0];
                time = dateTime.split(" ")[1];

                JSONObject object = new JSONObject();
                try {
                    object.put("type", "launch");
                    object.put("session_id", sessionId2);
                    object.put("date", date);
                    object.put("time", time);
                    handler.post(new MessageTask(context, object));
                } catch (JSONException e) {
                    UmengLog.error(TAG, "json error in emitNewSessionReport", e);
                }
            }
            UmengLog.info(TAG, "Start new session: " + sessionId);
        } else {
            // Extending keeps the session id, the duration and the activity trail; only the start
            // time moves to now and the end is cleared, so endSession adds just the new interval.
            Long current2 = System.currentTimeMillis();
            Editor editor = prefs.edit();
            editor.putLong(START_MILLIS, current2);
            editor.putLong(END_MILLIS, -1L);
            editor.commit();

            String sessionId = prefs.getString(SESSION_ID, null);
            UmengLog.info(TAG, "Extend current session: " + sessionId);
        }
    }

    /**
     * Dumps the current logcat entries for the AndroidRuntime error tag with the package name
     * passed to -p. It keeps the text only if some line contains "exception" (case-insensitive)
     * and some line contains the package name, and otherwise returns "".
     */
    private static String captureLogError(Context context) {
        String error = "";
        try {
            String packageName = context.getPackageName();
            List<String> myCommandList = new ArrayList<String>();
            myCommandList.add("logcat");
            myCommandList.add("-d");
            myCommandList.add("-v");
            myCommandList.add("raw");
            myCommandList.add("-s");
            myCommandList.add("AndroidRuntime:E");
            myCommandList.add("-p");
            myCommandList.add(packageName);

            //	        Runtime.getRuntime().exec() does almost the same thing as ProcessBuilder.start() 
            Process process = Runtime.getRuntime().exec(myCommandList.toArray(new String[myCommandList.size()]));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

            String line = bufferedReader.readLine();

            boolean isException = false;
            boolean isAppError = false;
            while (line != null) {
                // Lines containing "thread attach failed" are left out of the text, but they still
                // count toward the exception and package checks below.
                if (line.indexOf("thread attach failed") < 0)
                    error += line + "\n";
                if (!isException && line.toLowerCase().indexOf("exception") >= 0)
                    isException = true;
                if (!isAppError && line.indexOf(packageName) >= 0)
                    isAppError = true;
                line = bufferedReader.readLine();
            }
            bufferedReader.close();
            process.destroy();
            if (error.length() <= 0 || !isException || !isAppError)
                error = "";

            try {
                // Clearing the log after reading means the same crash lines are not captured again
                // by the next call; a failure here is logged and the captured text is still
                // returned.
                Process clear = Runtime.getRuntime().exec("logcat -c");
                clear.waitFor();
                clear.destroy();
            } catch (Exception e) {
                UmengLog.error(TAG, "Failed to clear log in exec(logcat -c)", e);
            }
        } catch (Exception e) {
            error = "";
            UmengLog.error(TAG, "Failed to catch error log in catchLogError", e);
        }

        return error;
    }

    /**
     * Keeps the last three comma-separated fields of the stored value and appends the current
     * time, so at most four start times survive. Example: ",a,b,c,d" becomes ",b,c,d,now".
     */
    private static void appendTimestamp(Context context, String key) {
        SharedPreferences prefs = getStatePrefs(context);
        String result = prefs.getString(key, "");
        String[] arr = result.split(",");
        StringBuilder sb = new StringBuilder();
        if (arr != null) {
            int len = arr.length;
            for (int i = 0; i < len; i++) {
                if (i >= (len - 3)) {
                    sb.append(",");
                    sb.append(arr[i]);
                }
            }
        }
        sb.append(",").append(System.currentTimeMillis());
        prefs.edit().putString(key, sb.toString()).commit();
    }

    /**
     * Pops the newest start time (the text after the last comma), writes the rest back so nested
     * begins and ends pair in last-in, first-out order, and returns now minus start in
     * milliseconds. Returns -1 when there is no comma. Example: ",,1000" at now=4500 gives 3500
     * and stores ",".
     */
    private static int getEventDuration(Context context, String key) {
        int du = -1;
        SharedPreferences prefs = getStatePrefs(context);
        try {
            String timestamps = prefs.getString(key, "");
            int lastIndex = timestamps.lastIndexOf(",");
            if (lastIndex >= 0) {
                String start = timestamps.substring(lastIndex + 1);

                String left = timestamps.substring(0, lastIndex);
                // The shortened value is committed before the start time is parsed, so an empty
                // last field still removes one comma, and the failed parse then returns -1.
                prefs.edit().putString(key, left).commit();
                Long startTime = Long.valueOf(start);
                du = (int) (System.currentTimeMillis() - startTime);
            }
        } catch (Exception e) {
            UmengLog.error(TAG, "exception in getting event duration", e);
        }
        return du;
    }

    // Saves the duration, activities and session info.
    final synchronized void endSession(Context context) {
        // Only the exact context instance from the last startNewSession may end the session; any
        // other context is logged and ignored.
        if (this.context != context) {
            UmengLog.error(TAG, "onPause() called without context from corresponding onResume()");
            return;
        }
        this.context = context;
        SharedPreferences prefs = getStatePrefs(context);
        if (prefs == null) return;
        long startTime = prefs.getLong(START_MILLIS, -1);

        // -1 means there is no resume without a matching pause, so a second pause in a row is
        // rejected here.
        if (startTime == -1) {
            UmengLog.error(TAG, "onEndSession called before onStartSession");
            return;
        }
        Long endTime = System.currentTimeMillis();
        Long current = endTime - startTime;
        Long duration = prefs.getLong(DURATION, 0L);
        Editor editor = prefs.edit();

        if (SdkConfig.trackActivities) {
            String origin = prefs.getString(ACTIVITIES, "");
            String contextClass = context.getClass().getName();
            if (!"".equals(origin)) {
                origin += ";";
            }
            String end = origin + "[" + contextClass + "," + current / 1000 + "]";
            editor.remove(ACTIVITIES);
            editor.putString(ACTIVITIES, end);
        }
        editor.putLong(START_MILLIS, -1);
        editor.putLong(END_MILLIS, endTime);
        editor.putLong(DURATION, duration + current);
        editor.commit();
    }

    /**
     * Catch error log, and report it 
     * @param context 
     */
    final synchronized void reportCachedError(Context context) {
        // The captured text is sent with subtype cache_error, which shouldSend allows for errors
        // unless policy 3 is in force; empty text or text over 10240 characters is skipped.
        String error = SessionReporter.captureLogError(context);
        if (error != "" && error.length() <= 10 * 1024) {
            emitErrorReport(context, error, "cache_error");
        }
    }

    /**
     * Builds "Android/4.0 " followed by the URL-encoded "appName/version model/release
     * md5(deviceId)"; if the package lookup fails, only the "Android/4.0 " prefix is returned.
     */
    private static String buildUserAgent(Context context) {
        final StringBuffer ua = new StringBuffer();
        ua.append("Android").append("/").append("4.0");
        ua.append(" ");
        try {
            String appName = context.getPackageManager()
                    .getApplicationLabel(context.getApplicationInfo()).toString();
            String appVersion = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
            ua.append(URLEncoder.encode(new StringBuffer().append(appName)
                    .append("/").append(appVersion).append(" ")
                    .append(Build.MODEL).append("/").append(Build.VERSION.RELEASE)
                    .append(" ").append(HashUtil.md5(DeviceInfo.getDeviceId(context))).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ua.toString();
    }

    /**
     * Returns null when the device id is null or empty, when the app key is null, or when any
     * lookup throws; tryToSendMessage then caches the record without sending it.
     */
    static JSONObject buildMessageHeader(Context context) {
        JSONObject header = new JSONObject();
        try {
            String deviceId = DeviceInfo.getDeviceId(context);
            if (deviceId == null || deviceId.equals("")) {
                UmengLog.error(TAG, "No device id");
                return null;
            }

            String appKey = DeviceInfo.getAppKey(context);
            if (appKey == null) {
                UmengLog.error(TAG, "No appkey");
                return null;
            }
            header.put("device_id", deviceId);
            header.put("idmd5", HashUtil.md5(deviceId));
            header.put("device_model", Build.MODEL);
            header.put("appkey", appKey);
            // Prefers the channel saved by startSession and falls back to a fresh lookup.
            header.put("channel", SdkConfig.channel != null ? SdkConfig.channel : DeviceInfo.getChannel(context));

            header.put("app_version", DeviceInfo.getAppVersion(context));

            header.put("version_code", DeviceInfo.getVersionCode(context));
            header.put("sdk_type", "Android");
            header.put("sdk_version", "4.0");
            header.put("os", "Android");
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("timezone", DeviceInfo.getTimezone(context));
            String[] locale = DeviceInfo.getLocale(context);
            if (locale != null) {
                header.put("country", locale[0]);
                header.put("language", locale[1]);
            }
            header.put("resolution", DeviceInfo.getResolution(context));
            String[] access = DeviceInfo.getNetworkAccess(context);
            // A sub-type of access is added only for "2G/3G"; a null access array is sent as
            // "Unknown".
            if (access != null && access[0].equals("2G/3G")) {
                header.put("access", access[0]);
                header.put("access_subtype", access[1]);
            } else if (access != null) {
                header.put("access", access[0]);
            } else {
                header.put("access", "Unknown");
            }
            header.put("carrier", DeviceInfo.getCarrier(context));
            if (SdkConfig.trackLocation) {
                Location location = DeviceInfo.getLocation(context);
                // A known location is sent as two strings, and an unknown one as the numbers 0.0.
                if (location != null) {
                    header.put("lat", String.valueOf(location.getLatitude()));
                    header.put("lng", String.valueOf(location.getLongitude()));
                } else {
                    header.put("lat", 0.0);
                    header.put("lng", 0.0);
                }
            }
            header.put("cpu", DeviceInfo.getCpu());
            if (!gpuVendor.equals("")) {
                header.put("gpu_vender", gpuVendor);
            }
            if (!gpuRenderer.equals("")) {
                header.put("gpu_renderer", gpuRenderer);
            }
            if (SdkConfig.trackUserInfo) {
                JSONObject userInfo = buildUserInfo(context);
                if (userInfo != null) {
                    header.put("uinfo", userInfo);
                }
            }
            header.put("package", DeviceInfo.getPackageName(context));
        } catch (Exception e) {
            UmengLog.error(TAG, "getMessageHeader error", e);
            return null;
        }
        return header;
    }

    /**
     * Reads the cache file in 16 KB chunks and parses the text as one JSON object. It returns null
     * for a missing, unreadable or empty file, and deletes a file whose text is not valid JSON.
     */
    static JSONObject loadCachedMessage(Context context) {
        String fileName = getCacheFileName(context);
        FileInputStream input = null;

        String str = "";
        JSONObject object = null;
        try {
            input = context.openFileInput(fileName);
            byte[] data = new byte[16384];
            int count = 0;
            while ((count = input.read(data)) != -1) {
                String data2 = new String(data, 0, count);
                str += data2;
            }
            if (str.length() == 0)
                return null;
            JSONObject json = null;
            try {
                json = new JSONObject(str);
            } catch (JSONException e) {
                input.close();
                deleteCachedMessage(context);
                e.printStackTrace();
                return null;
            }
            return json;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            try {
                if (input != null) input.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Removes both the file named with the header prefix and the cached body, and is called after
     * a successful send or a body that cannot be parsed.
     */
    static void deleteCachedMessage(Context context) {
        context.deleteFile(HEADER_FILE_PREFIX + context.getPackageName());
        context.deleteFile(getCacheFileName(context));
    }

    /**
     * Mode 0 is MODE_PRIVATE, and each of these prefs files is made unique per app by appending
     * the package name.
     */
    static SharedPreferences getHeaderPrefs(Context context) {
        return context.getSharedPreferences(HEADER_FILE_PREFIX + context.getPackageName(), 0);
    }

    static SharedPreferences getUpdatePrefs(Context context) {
        return context.getSharedPreferences(UPDATE_FILE + context.getPackageName(), 0);
    }

    private static SharedPreferences getStatePrefs(Context context) {
        return context.getSharedPreferences(STATE_FILE_PREFIX + context.getPackageName(), 0);
    }

    static String getCacheFileName(Context context) {
        return CACHED_FILE_PREFIX + context.getPackageName();
    }

    static SharedPreferences getOnlinePrefs(Context context) {
        return context.getSharedPreferences(ONLINE_CONFIG_FILE + context.getPackageName(), 0);
    }

    /**
     * Collects the optional user fields saved under the user prefs. Gender is sent as "sex" and
     * the id source is URL-encoded as "url"; fields left at -1 or "" are skipped, and null is
     * returned when none are set.
     */
    private static JSONObject buildUserInfo(Context context) {
        JSONObject uinfo = new JSONObject();
        SharedPreferences prefs = context.getSharedPreferences("mobclick_agent_user_" + context.getPackageName(), 0);
        try {
            if (prefs.getInt("gender", -1) != -1) {
                uinfo.put("sex", prefs.getInt("gender", -1));
            }
            if (prefs.getInt("age", -1) != -1) {
                uinfo.put("age", prefs.getInt("age", -1));
            }
            if (!"".equals(prefs.getString("user_id", ""))) {
                uinfo.put("id", prefs.getString("user_id", ""));
            }
            if (!"".equals(prefs.getString("id_source", ""))) {
                uinfo.put("url", URLEncoder.encode(prefs.getString("id_source", "")));
            }
            if (uinfo.length() > 0) {
                return uinfo;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One call of the public API. start() queues it on the report thread, so the calls run one at
     * a time in the order they were made (a pause before the next screen's resume).
     */
    static final class ReportTask implements Runnable {
        /**
         * The kind is chosen by which constructor is called; text holds the event id, the app key
         * or the tag, depending on the kind.
         */
        private static final int END_SESSION = 0;
        private static final int KV_EVENT = 1;
        private static final int START_SESSION = 2;
        private static final int EVENT = 3;
        private static final int CACHED_ERROR = 4;

        private final Context context;
        private final int kind;
        private final String text;
        private final Map map;

        private ReportTask(Context context, int kind, String text, Map map) {
            this.context = context;
            this.kind = kind;
            this.text = text;
            this.map = map;
        }

        ReportTask(Context context) {
            this(context, END_SESSION, null, null);
        }

        ReportTask(Context context, String eventId, Map map) {
            this(context, KV_EVENT, eventId, map);
        }

        ReportTask(Context context, String appKey, String channel) {
            this(context, START_SESSION, appKey, null);
        }

        ReportTask(Context context, String tag) {
            this(context, EVENT, tag, null);
        }

        /**
         * The byte argument only picks this overload over the (Context, String, String) one; its
         * value is never read.
         */
        ReportTask(Context context, String appKey, byte unused) {
            this(context, CACHED_ERROR, appKey, null);
        }

        void start() {
            instance.handler.post(this);
        }

        /**
         * Exceptions from the work are logged here, so one failing call does not escape the report
         * thread's message loop.
         */
        @Override
        public void run() {
            try {
                if (kind == END_SESSION) {
                    instance.endSession(context);
                } else if (kind == KV_EVENT) {
                    instance.emitKvEvent(context, text, map, 0);
                } else if (kind == START_SESSION) {
                    instance.startNewSession(context, text);
                } else if (kind == EVENT) {
                    instance.emitEvent(context, text, null, 0, 1);
                } else {
                    instance.reportCachedError(context);
                }
            } catch (Exception e) {
                UmengLog.error(TAG, "Exception occurred in report task.", e);
            }
        }
    }
}
