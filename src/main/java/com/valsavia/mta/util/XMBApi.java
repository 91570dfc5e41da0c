package com.valsavia.mta.util;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.normedex.sdk.ui.vo.FeedBackBean;
import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.sdk.utils.StringUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.normedex.vvv.utils.Mtas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Requests to the mta server (Vs.mta_url, Mtas.defMtaUrl when the config gives none): feedback
 * sent and listed back, events and error reports. Each request is a GET with the data signed by
 * XMBSign.buildUrlData after "?data="; the user is the app package with the combined ID.
 */
public class XMBApi {

    private static final String TAG = XMBApi.class.getSimpleName();
    private static final String URL_DATA_HEAD = "?data=";

    public static final String URL_SEND_FEEDBACK = "/mta/send_feedback";
    public static final String URL_QUERY_FEEDBACK = "/mta/query_feedback";
    public static final String URL_SEND_EVENT = "/mta/send_event";
    public static final String URL_REPORT_BIG_DATA = "/mta/report_big_data";

    /**
     * Sends one feedback message; contact is what the user left to be reached at. Nothing is
     * reported back: the message shows on the server's list at the next query.
     */
    public static void sendFeedback(String contact, String content) {
        // Caller keys are put after app_pkg and combined_id, so a caller key with either name
        // would replace it.
        Map<String, String> rMap = userMap();
        rMap.put("contact", contact);
        rMap.put("content", content);
        // A null callback selects doGet's default, which only logs failures and closes the
        // response.
        doGet(URL_SEND_FEEDBACK, rMap, null);
    }

    /**
     * Lists this user's feedback and the developer's replies, oldest first.
     */
    public static void queryFeedback(final XMBApiCallback<ArrayList<FeedBackBean>> xmbApiCallback) {
        doGet(URL_QUERY_FEEDBACK, userMap(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (xmbApiCallback != null) {
                    xmbApiCallback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ArrayList<FeedBackBean> list;
                try {
                    // A non-200 or unreadable answer returns a null list, and that null reaches
                    // onResponse, not onFailure.
                    list = XMBSign.deSignByResult4List(FeedBackBean.class, response);
                } catch (Exception e) {
                    LogUtils.eTag(TAG, "queryFeedback: " + e);
                    if (xmbApiCallback != null) {
                        // Any decoding exception is wrapped, so the callback always sees an
                        // IOException.
                        xmbApiCallback.onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    }
                    return;
                }
                if (xmbApiCallback != null) {
                    xmbApiCallback.onResponse(list, call, response);
                }
            }
        });
    }

    public static void sendEvent(String eid, String value) {
        Map<String, String> rMap = userMap();
        rMap.put("eid", eid);
        rMap.put("value", value);
        doGet(URL_SEND_EVENT, rMap, null);
    }

    public static void reportBigData(String data) {
        Map<String, String> rMap = userMap();
        rMap.put("data", data);
        doGet(URL_REPORT_BIG_DATA, rMap, null);
    }

    /**
     * The server's address: Vs.mta_url as the online config set it, else the built-in default.
     */
    public static String getMtaUrl() {
        String url = AdSwitchUtils.Vs.mta_url.value;
        if (StringUtils.isNullStr(url)) {
            url = Mtas.defMtaUrl;
        }
        url = url.trim();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static Map<String, String> userMap() {
        Map<String, String> rMap = new HashMap<>();
        rMap.put("app_pkg", AppUtils.getAppPackageName());
        rMap.put("combined_id", ACacheUtils.getCombinedID());
        return rMap;
    }

    private static void doGet(String path, Map<String, String> rMap, Callback callback) {
        // The whole request, data included, travels in the URL's query string.
        final String url = getMtaUrl() + path + URL_DATA_HEAD + XMBSign.buildUrlData(rMap);
        XMBOkHttp.doGet(url, callback != null ? callback : new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.wTag(TAG, "request failed: " + url + " " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The default closes the response without reading the body, which frees the
                // connection.
                response.close();
            }
        });
    }
}
