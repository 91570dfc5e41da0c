package com.normedex.vvv.utils;

/**
 * Ad providers. Each provider is a class named com.android.vy.Z&lt;Ads name&gt; extending AbVVV,
 * found by name (ZFactory); none is in this build, so DefAbVVV, which shows nothing, stands in.
 */
public class ZzAdUtils {

    /**
     * One ad provider: its app id and the provider to fall back to (res).
     */
    public static abstract class AbVVV {
        public String appID;
        /**
         * res may be null, which ends the fallback chain. DefAbVVV leaves both fields null.
         */
        public AbVVV res;
    }

    /**
     * The provider used when no real one is found.
     */
    public static class DefAbVVV extends AbVVV {
    }
}
