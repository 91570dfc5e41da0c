/*
 * Computes MD5 digests and renders them as hexadecimal text. getMD5ByString gives 32 lowercase hex
 * digits of a string's UTF-8 bytes. The getMD5Zw variants give uppercase pairs, joined by ':' for
 * strings or by an optional delimiter for byte arrays. Null strings are hashed as empty, while a
 * null byte array returns a fixed message.
 */
package com.normedex.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyMD5Util {

    /**
     * 对字符串 md5加密, 返回hex字符串
     */
    public static String getMD5ByString(String s) {
        byte[] bytes;
        try {
            if (s == null) {
                // Null is hashed as the empty string, so null and "" give the same digest.
                s = "";
            }
            bytes = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder ret = new StringBuilder(bytes.length << 1);
        int len = bytes.length;
        for (int i = 0, j; i < len; i++) {
            // The & 0xff turns the signed byte into 0–255, and values below 16 get a leading zero,
            // e.g. byte -1 gives "ff" and 5 gives "05".
            j = (bytes[i]) & 0xff;
            if (j < 16) ret.append("0");
            ret.append(Integer.toHexString(j));
        }
        return ret.toString();
    }

    /**
     * 获取 MD5
     */
    public static String getMD5Zw(String code) {
        byte bt[];
        try {
            if (code == null) {
                // Null is hashed as the empty string, as in getMD5ByString.
                code = "";
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(code.getBytes("UTF-8"));
            bt = md5.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        StringBuffer sb = new StringBuffer();
        int btLen = bt.length;
        for (int i = 0; i < btLen; i++) {
            int bti = bt[i];
            bti = bti & 0xff;
            if (bti < 0x10) sb.append("0");
            sb.append(Integer.toHexString(bti));// hex string
            // A colon follows every pair except the last, so a 16-byte digest gives 47 characters
            // before uppercasing.
            if (i != btLen - 1) sb.append(":");
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 获取 MD5
     */
    public static String getMD5Zw(byte[] code) {
        // Passing no delimiter gives 32 uppercase hex digits with nothing between the pairs.
        return getMD5Zw(code, null);
    }

    /**
     * 获取 MD5
     */
    public static String getMD5Zw(byte[] code, String delimiter) {
        // Null input returns this fixed message instead of a digest, so callers have to tell it
        // apart from a real hash. An empty array has its digest like any other.
        if (null == code) {
            return "MD5Zw is null...";
        }

        byte[] bt = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            bt = md5.digest(code);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        StringBuffer sb = new StringBuffer();
        int btLen = bt.length;
        for (int i = 0; i < btLen; i++) {
            int bti = bt[i];
            bti = bti & 0xff;
            if (bti < 0x10) sb.append("0");
            sb.append(Integer.toHexString(bti));// hex string
            // The delimiter goes only between pairs and is skipped when null, so the output never
            // ends with it.
            if (i != btLen - 1 && delimiter != null) {
                sb.append(delimiter);
            }
        }
        return sb.toString().toUpperCase();
    }
}
