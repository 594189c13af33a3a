package com.dp.android.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.NoRouteToHostException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Sends the app's JSON requests and turns their replies into JSON, maps and lists. A failed
 * request gives {"jsonHelperError":true,"errorCode":n}: 0 any other failure, 1 network not reachable,
 * 2 no answer from the server.
 */
public final class JsonHelper {
    /**
     * Connect and read timeouts in milliseconds, 30 s each.
     */
    private static final int TIMEOUT = 30000;

    /** The form body of a request, sent as application/x-www-form-urlencoded UTF-8. */
    public static HttpEntity buildBody(String formBody) throws IOException {
        StringEntity entity = new StringEntity(formBody, "utf-8");
        entity.setContentType("application/x-www-form-urlencoded; charset=utf-8");
        return entity;
    }

    /**
     * Posts the body and returns the reply as JSON, gunzipped when compress was asked for and the
     * server sent gzip. The system property shake.server replaces scheme, host and port of the url.
     */
    public static JSONObject post(String url, Object body, boolean compress, boolean wapProxy) {
        // A new client on every call; the finally block shuts its connection manager down.
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpParams params = client.getParams();
            HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
            HttpConnectionParams.setSoTimeout(params, TIMEOUT);
            if (wapProxy) {
                params.setParameter(ConnRoutePNames.DEFAULT_PROXY,
                        new HttpHost(WapProxyChecker.WAP_PROXY_HOST, WapProxyChecker.WAP_PROXY_PORT));
            }
            HttpPost post = new HttpPost(serverUrl(url));
            post.setEntity((HttpEntity) body);
            byte[] reply;
            try {
                HttpResponse response = client.execute(post);
                // Any non-200 status is reported as code 0, not as a network error.
                if (response.getStatusLine().getStatusCode() != 200) {
                    return helperError(0);
                }
                // The whole reply is held in memory before it is decoded.
                reply = EntityUtils.toByteArray(response.getEntity());
            } catch (UnknownHostException | NoRouteToHostException e) {
                // This catch must come before the IOException one, because both types are
                // IOExceptions; these two mean the network is unreachable.
                return helperError(1);
            } catch (IOException e) {
                // Timeouts and other I/O failures during the exchange become code 2.
                return helperError(2);
            }
            InputStream in = new ByteArrayInputStream(reply);
            // Gunzips only when the first two bytes are the gzip magic 1f 8b, so a plain reply to
            // a compress request still parses.
            if (compress && reply.length > 1 && (reply[0] & 0xff) == 0x1f && (reply[1] & 0xff) == 0x8b) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
            // The reply must be a JSON object; JSON and gzip errors fall to the catch below as
            // code 0.
            return new JSONObject(new String(out.toByteArray(), "utf-8"));
        } catch (Exception e) {
            return helperError(0);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /** The url with scheme, host and port replaced by the system property shake.server when it is set. */
    public static String serverUrl(String url) {
        String server = System.getProperty("shake.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        URI uri = URI.create(url);
        // Path and query stay raw so their percent escapes survive, and the fragment is dropped.
        // Trailing slashes are stripped so the path's leading slash is not doubled: server "S/"
        // with path "/a/b" and query "c=1" gives "S/a/b?c=1".
        String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        return server.replaceAll("/+$", "") + rest;
    }

    private static JSONObject helperError(int code) {
        JSONObject json = new JSONObject();
        // put only throws for a null key or a non-finite number, so this catch never runs.
        try {
            json.put("jsonHelperError", true);
            json.put("errorCode", code);
        } catch (JSONException e) {
        }
        return json;
    }

    /** Copies the JSON object into a HashMap, objects and arrays inside it too; JSON null stays. */
    public static HashMap parse(JSONObject json, Object unused) {
        HashMap map = new HashMap();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            map.put(key, convert(json.opt(key)));
        }
        return map;
    }

    /** Copies the JSON array into an ArrayList, objects and arrays inside it too. */
    public static ArrayList parse(JSONArray json, Object unused) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            list.add(convert(json.opt(i)));
        }
        return list;
    }

    private static Object convert(Object value) {
        if (value instanceof JSONObject) {
            return parse((JSONObject) value, null);
        }
        if (value instanceof JSONArray) {
            return parse((JSONArray) value, null);
        }
        return value;
    }
}
