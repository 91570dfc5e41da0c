/*
 * A file cache that stores each key in its own file under one directory, with the URL-encoded key
 * as the file name. Each put encodes the value to bytes and passes them to write, which puts an
 * 8-byte expiry time in milliseconds before them. Each get runs read, which removes that header,
 * and then decodes the bytes. Errors while writing or decoding are caught, so a failed put stores
 * nothing and a failed get returns null.
 */
package com.normedex.sdk.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLEncoder;

/**
 * A file cache: one file per key in a directory. Each file holds the time it expires (0 for
 * never) and then the value, a UTF-8 string or a serialized object. An expired entry reads as
 * missing and is deleted.
 */
public class ACache {

    private static final String DIR_NAME = "ACache";
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The cache in the app's cache directory.
     */
    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), DIR_NAME));
    }

    public static ACache get(File dir) {
        return new ACache(dir);
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    /**
     * Kept for saveTime seconds; a saveTime of 0 or less keeps it until removed.
     */
    public void put(String key, String value, int saveTime) {
        // A null value deletes the entry, so later gets return null and not the older value.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            write(key, value.getBytes("UTF-8"), saveTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    public void put(String key, Serializable value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // Closing the object stream first flushes its buffered bytes into bos; without it the
            // array could be cut short.
            oos.close();
            write(key, bos.toByteArray(), saveTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when missing, expired or unreadable.
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null when missing, expired or not an object put with put(key, Serializable).
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        File file = file(key);
        // False for a null key or when no file was deleted.
        return file != null && file.delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File file(String key) {
        if (key == null) {
            return null;
        }
        try {
            // URL-encoding turns separators into escapes, e.g. "a/b" becomes "a%2Fb", so every key
            // names one file directly inside dir.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    private void write(String key, byte[] data, int saveTime) throws Exception {
        File file = file(key);
        if (file == null) {
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The 1000L makes the product a long, so large saveTime values do not overflow an int;
        // e.g. saveTime 60 at 1,000,000 ms gives a deadline of 1,060,000.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        // FileOutputStream truncates an existing file, so a second put replaces the whole entry.
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            out.writeLong(deadline);
            out.write(data);
        } finally {
            out.close();
        }
    }

    private byte[] read(String key) {
        File file = file(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            long deadline;
            byte[] data;
            try {
                deadline = in.readLong();
                // The payload is the file length minus the 8-byte header; a file shorter than 8
                // bytes gives a negative size, and the catch turns that into null.
                data = new byte[(int) file.length() - 8];
                in.readFully(data);
            } finally {
                in.close();
            }
            // A deadline of 0 never expires; an entry is deleted only once the current time has
            // passed its deadline.
            if (deadline > 0 && System.currentTimeMillis() > deadline) {
                file.delete();
                return null;
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
