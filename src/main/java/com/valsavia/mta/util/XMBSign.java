package com.valsavia.mta.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The encoding shared with the servers. A request's data goes as one query value ("?data=..."):
 * the map as a JSON object, URL-encoded. An answer's body is a ResultBean as a JSON object
 * ({"result_code":200,"result_data":"..."}); for lists, result_data holds a JSON array.
 * Plain text both ways: nothing is signed or encrypted.
 */
public class XMBSign {

    /**
     * The request data for "?data=": the map as JSON, URL-encoded in UTF-8.
     */
    public static String buildUrlData(Map<String, String> data) {
        try {
            // URLEncoder uses form encoding, so spaces become "+". UTF-8 is always supported, so
            // the catch does not run.
            return URLEncoder.encode(JSON.toJSONString(data), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The answer as a ResultBean; null when the body is empty or not a ResultBean.
     */
    public static ResultBean deSignByResult4Obj(Response response) throws IOException {
        // string() reads the whole body and can only be called once. A second read of the same
        // response fails.
        String body = response.body() == null ? null : response.body().string();
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(body, ResultBean.class);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The list in a successful answer's result_data; null when the answer is not a success.
     */
    public static <T> ArrayList<T> deSignByResult4List(Class<T> tClass, Response response) throws IOException {
        ResultBean resultBean = deSignByResult4Obj(response);
        if (resultBean == null || resultBean.getResult_code() != 200) {
            return null;
        }
        List<T> list = JSON.parseArray(resultBean.getResult_data(), tClass);
        // When parseArray gives null, the caller gets an empty list, so null stays the sign of a
        // failed answer.
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }
}
