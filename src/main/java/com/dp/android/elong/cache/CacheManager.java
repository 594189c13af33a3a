/*
 * Keeps lists of JSON order strings in the map that HistoryTracker stores on disk, and lets
 * callers load, add, remove, clear, update and find them. Every call reads the whole map again
 * through HistoryTracker.readMap, changes one list chosen by a map key, and writes the whole map
 * back with writeMap. Orders are matched by a JSON field, usually OrderNo. The changing methods
 * are static synchronized, so their read-change-write steps do not interleave with each other. If
 * the file cannot be read, or the key has no list, nothing changes.
 */
package com.dp.android.elong.cache;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manage order history and favorite orders.
 */
public final class CacheManager {

    /**
     * Returns the list from a fresh read of the file, so changes to it stay in memory until some
     * map holding it is written. Returns null when the file cannot be read or the key is absent.
     */
    public static synchronized ArrayList loadOrders(Context context,
            String key) {
        HistoryTracker mHistoryTracker = HistoryTracker.getInstance(context);
        HashMap map = mHistoryTracker.readMap(context, "vupdata.asc");
        if (map != null) {
            return (ArrayList) map.get(key);
        }
        return null;
    }

    public static synchronized void addOrder(Context context, String order,
            String key) {
        HistoryTracker mHistoryTracker = HistoryTracker.getInstance(context);
        HashMap cache = mHistoryTracker.readMap(context, "vupdata.asc");
        // Only appends to a list that already exists for the key, and writes nothing for an
        // unknown key. The same string can be added more than once.
        if (cache != null && order != null) {
            ArrayList list = (ArrayList) cache.get(key);
            if (list != null) {
                list.add(order);
                mHistoryTracker.writeMap(context, cache);
            }
        }
    }

    /**
     * Deletes at most the first entry whose field removeKey equals removeValue.
     */
    public static synchronized void removeOrder(Context context,
            String removeKey, String removeValue, String mapKey) {
        HistoryTracker mHistoryTracker = HistoryTracker.getInstance(context);
        HashMap cache = mHistoryTracker.readMap(context, "vupdata.asc");
        if (cache != null) {
            ArrayList list = (ArrayList) cache.get(mapKey);
            if (list != null && list.size() > 0) {
                JSONObject tmp = null;
                // One try surrounds the whole loop. An entry that is not valid JSON, or lacks
                // removeKey, throws and ends the search, and nothing is removed.
                try {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        String str = (String) list.get(i);
                        tmp = new JSONObject(str);
                        // Example: with removeKey "OrderNo" and removeValue "A1", the entries
                        // {"OrderNo":"B2"} and {"OrderNo":"A1"} are checked in turn, and index 1
                        // is removed.
                        if (TextUtils.equals(removeValue, tmp
                                .getString(removeKey))) {
                            list.remove(i);
                            mHistoryTracker.writeMap(context, cache);
                            // Stopping right after the removal means the shifted indexes and the
                            // stale size are never used.
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static synchronized void clearOrders(Context context, String key) {
        HistoryTracker mHistoryTracker = HistoryTracker.getInstance(context);
        HashMap cache = mHistoryTracker.readMap(context, "vupdata.asc");
        if (cache != null) {
            ArrayList list = (ArrayList) cache.get(key);
            // The file is rewritten only when the list had entries.
            if (list != null && list.size() > 0) {
                list.clear();
                mHistoryTracker.writeMap(context, cache);
            }
        }
    }

    public static synchronized boolean updateOrderStatus(Context context,
            String orderId, String orderStatus, String mapKey) {
        ArrayList list = CacheManager.loadOrders(context, mapKey);
        HistoryTracker mHistoryTracker = HistoryTracker.getInstance(context);
        HashMap cache = mHistoryTracker.readMap(context, "vupdata.asc");
        if (cache != null) {
            // Uses the list from the map that will be written, so the edited entry is saved. The
            // result of loadOrders is kept only when this read fails.
            list = (ArrayList) cache.get(mapKey);
        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String str = (String) list.get(i);
                // Each entry has its own try, so a malformed entry is skipped and the scan goes
                // on.
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String orderNo = jsonObject.getString("OrderNo");
                    if (TextUtils.equals(orderNo, orderId)) {
                        jsonObject.put("OrderStatus", orderStatus);
                        // The entry is replaced by its new serialized JSON, with OrderStatus added
                        // or overwritten. The method returns true only after this write.
                        list.set(i, jsonObject.toString());
                        mHistoryTracker.writeMap(context, cache);
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Find the cached order with the given order number.
     */
    public static JSONObject findOrder(Context context, String orderId) {
        ArrayList list = null;
        JSONObject jsonObject = null;
        try {
            // Searches only the key_orderlist list. Unlike the methods above, it does not hold the
            // class lock.
            list = CacheManager.loadOrders(context, "key_orderlist");

            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    String str = (String) list.get(i);
                    // Null entries and entries without OrderNo are skipped. Malformed JSON ends
                    // the search with null.
                    if (str != null) {
                        jsonObject = new JSONObject(str);
                        if (jsonObject.has("OrderNo")) {
                            if (TextUtils.equals(orderId, jsonObject
                                    .getString("OrderNo"))) {
                                return jsonObject;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
