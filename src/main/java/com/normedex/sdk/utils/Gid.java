package com.normedex.sdk.utils;

import android.content.Context;

/**
 * Resource lookups: a string by id, an id by its name as written in code ("R.string.name").
 */
public class Gid {

    /**
     * The id of "R.type.name" in the app's package, or 0 when there is no such resource.
     */
    public static int getID(Context context, String resName) {
        if (context == null || StringUtils.isNullStr(resName)) {
            return 0;
        }
        // The split pattern is a regex, so the dot is escaped. For example, "R.string.app_name"
        // gives type "string" and name "app_name". A name containing a further dot fails the
        // length check.
        String[] parts = resName.trim().split("\\.");
        if (parts.length != 3 || !"R".equals(parts[0])) {
            return 0;
        }
        try {
            // getIdentifier answers 0 for an unknown name, and 0 is the same "not found" value
            // this method returns itself.
            return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The string with this id, or null when the id is not a string.
     */
    public static String getS(Context context, int resId) {
        // 0 is never a valid resource id, so a failed getID lookup stops here.
        if (context == null || resId <= 0) {
            return null;
        }
        try {
            return context.getString(resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The string named "R.string.name", or def when there is none or it is blank.
     */
    public static Object getValueDef(Context context, String resName, Object def) {
        String value = getS(context, getID(context, resName));
        // A string resource that exists but is blank also falls back to def.
        return StringUtils.isNullStr(value) ? def : value;
    }
}
