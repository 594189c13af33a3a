/*
 * Saves one HashMap to the app's private file vupdata.asc with Java object serialization, and
 * gives out a single shared instance. On first creation, if the file does not exist, it writes
 * empty lists under key_history, key_collection and key_orderlist. readMap and writeMap lock the
 * instance, so one read or one write never overlaps another. The public static fields hold
 * process-wide state that any code can read or change.
 */
package com.dp.android.elong.cache;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户操作历史记录.
 */
public class HistoryTracker {
	
    /**
     * Declared volatile so that the unlocked check in getInstance sees a fully built instance.
     */
    private static volatile HistoryTracker instance = null;

    public static Status status = new Status();

    public static String lastKey = null;

    public static SearchState searchState = new SearchState();

    public static String lastTag = null;

    private HashMap cache = null;

    private HistoryTracker(Context context) {
        // Seeds the three empty lists only when the app's own vupdata.asc is missing. writeMap opens
        // the file by name, so both point to the same file. The cache field is set only in this
        // branch.
        File cacheFile = context.getFileStreamPath("vupdata.asc");
        if (!cacheFile.exists()) {
            cache = new HashMap();
            cache.put("key_history", new ArrayList<String>());
            cache.put("key_collection", new ArrayList<String>());
            cache.put("key_orderlist", new ArrayList<String>());
            writeMap(context, cache);
        }
    }

    /**
     * 在应用程序的生命周期中只有一个 <code>HistoryTracker</code> 实例。
     */
    public static HistoryTracker getInstance(Context context) {
        // Double-checked locking: only the first caller's Context builds the instance, and later
        // Context arguments are not used.
        if (instance == null) {
            synchronized (HistoryTracker.class) { // 加入同步
                if (instance == null) {
                    instance = new HistoryTracker(context);
                }
            }
        }
        return instance;
    }

    /**
     * Read a Map from the binary asc file.
     */
    public synchronized HashMap readMap(Context context, String fileName) {
        HashMap map = null;
        ObjectInputStream ois = null;
        try {
            // Deserializes the whole map from the named private file. The cast fails if the stored
            // object is not a HashMap.
            ois = new ObjectInputStream(context.openFileInput(fileName));
            map = (HashMap) ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }

        // Null on any read failure, including a missing or corrupt file. Callers take null to mean
        // there is no data.
        return map;
    }

    /**
     * Write a map object into the asc file.
     */
    public synchronized void writeMap(Context context, HashMap map) {
        ObjectOutputStream objectOutputStream = null;

        try {
            // use filename, not the path!!!
            objectOutputStream = new ObjectOutputStream(context
                    .openFileOutput("vupdata.asc", Context.MODE_PRIVATE));
            objectOutputStream.writeObject(map);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
