package com.iflytek.sunflower;

import org.json.JSONObject;

/**
 * Stand-in for iFlytek sunflower's online configuration callback (not served).
 */
public interface OnlineConfigListener {
    void onDataReceived(JSONObject object);
}
