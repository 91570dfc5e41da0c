/*
 * Fetches the app config with a GET request and hands the parsed AppConfigVO, or the error, to a
 * WebApiCallback. The address is decoded from Urls with the application context at call time. The
 * request goes through XMBOkHttp, and the JSON body is mapped to AppConfigVO with Gson.
 */
package com.valsavia.screenshot.web;

import com.android.vy.XSEUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.valsavia.mta.util.XMBOkHttp;
import com.valsavia.screenshot.vo.AppConfigVO;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WebAPI {

    private static final String URL_DATA_HEAD = "?data=";

    /**
     * 获取APP配置
     */
    public static void loadAPPConfig(final WebApiCallback<AppConfigVO> xmbApiCallback) {
        String url = XSEUtils.decode(Utils.getApp(), Urls.URL_APP_CONFIG_JSON);
        XMBOkHttp.doGet(url,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A null callback is allowed; the result is then dropped.
                        if (xmbApiCallback != null) {
                            xmbApiCallback.onFailure(call, e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A failure while reading or parsing the body goes to onFailure. So does
                        // an exception thrown by the caller's own onResponse, because that call
                        // sits inside this try. An empty body makes Gson return null, which
                        // reaches onResponse as data.
                        try {
                            String s = response.body().string();
                            final Gson gson = new Gson();
                            AppConfigVO vo = gson.fromJson(s, AppConfigVO.class);
                            if (xmbApiCallback != null) {
                                xmbApiCallback.onResponse(vo, call, response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (xmbApiCallback != null) {
                                xmbApiCallback.onFailure(call, e);
                            }
                        }
                    }
                });
    }
}
