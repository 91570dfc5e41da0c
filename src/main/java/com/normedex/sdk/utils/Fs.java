package com.normedex.sdk.utils;

/**
 * Class lookup by name, for parts that may be absent from a build.
 */
public class Fs {

    public static boolean findMyClass(String className) {
        if (StringUtils.isNullStr(className)) {
            return false;
        }
        // Throwable is caught, not just ClassNotFoundException, because a class can be present yet
        // fail to link or initialise. Class.forName also runs the class's static initialiser on
        // lookup.
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A new instance through the no-argument constructor, or null when the class is absent or
     * cannot be built.
     */
    public static Object getObjectByClassName(String className) {
        // Checking first lets an absent class return null without printing a stack trace. Only a
        // class that exists but cannot be instantiated logs one.
        if (!findMyClass(className)) {
            return null;
        }
        try {
            // This needs an accessible no-argument constructor. Otherwise the catch returns null.
            return Class.forName(className).newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
