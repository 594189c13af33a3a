package com.dp.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's settings, kept in the default SharedPreferences. The groups come from the preferences
 * raw file (see Globals.initialize): each item is a map with "key", "type" (0 boolean, 1 int,
 * 2 string, 3 float, 4 list index), "view" (the R.id that shows it) and "default".
 */
public final class SettingsHelper {
    /**
     * Set from outside; until it is set, getSection returns null.
     */
    public HashMap groups;
    private final SharedPreferences prefs;
    private final HashMap<String, Object> defaults = new HashMap<String, Object>();
    /**
     * Each screen's bound items, held from bindSection until loadValues takes them.
     */
    private final HashMap<Activity, ArrayList<HashMap>> bound = new HashMap<Activity, ArrayList<HashMap>>();

    public SettingsHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Takes the items of a group, with their defaults. */
    public void registerGroup(ArrayList groupItems) {
        // A later group's default replaces an earlier one for the same key. Items without a
        // default fall back to false, 0, "" or 0f.
        for (Object o : groupItems) {
            HashMap item = (HashMap) o;
            if (item.containsKey("default")) {
                defaults.put((String) item.get("key"), item.get("default"));
            }
        }
    }

    public void setDefault(String key, int value) {
        defaults.put(key, value);
    }

    public int getInt(String key) {
        Object def = defaults.get(key);
        // A default that is not an Integer is ignored, and 0 is used instead.
        return prefs.getInt(key, def instanceof Integer ? (Integer) def : 0);
    }

    public void putInt(String key, int value) {
        // commit writes synchronously on the calling thread.
        prefs.edit().putInt(key, value).commit();
    }

    /** The item list of the named group. */
    public Object getSection(String name) {
        return groups == null ? null : groups.get(name);
    }

    /** Ties the group's items to their views on this screen; items whose view it lacks are left out. */
    public void bindSection(Activity activity, Object section) {
        ArrayList<HashMap> onScreen = new ArrayList<HashMap>();
        if (section != null) {
            for (Object o : (ArrayList) section) {
                HashMap item = (HashMap) o;
                // "view" must be an Integer id; items whose view is missing from this screen are
                // dropped.
                if (activity.findViewById((Integer) item.get("view")) != null) {
                    onScreen.add(item);
                }
            }
        }
        bound.put(activity, onScreen);
    }

    /** Writes each bound item's stored (or default) value into its view as text. */
    public void loadValues(Activity activity) {
        // Removing the entry makes each bindSection good for one loadValues; calling again without
        // rebinding does nothing.
        ArrayList<HashMap> onScreen = bound.remove(activity);
        if (onScreen == null) {
            return;
        }
        for (HashMap item : onScreen) {
            String key = (String) item.get("key");
            Object def = defaults.get(key);
            Object value;
            switch ((Integer) item.get("type")) {
            case 0:
                value = prefs.getBoolean(key, def instanceof Boolean && (Boolean) def);
                break;
            case 2:
                value = prefs.getString(key, def instanceof String ? (String) def : "");
                break;
            case 3:
                value = prefs.getFloat(key, def instanceof Float ? (Float) def : 0f);
                break;
            // Types 1 and 4, and any other type, are read as int.
            default:
                value = getInt(key);
                break;
            }
            // The view must be a TextView. The value is shown via String.valueOf, e.g. "true" or
            // "3".
            View view = activity.findViewById((Integer) item.get("view"));
            ((TextView) view).setText(String.valueOf(value));
        }
    }
}
