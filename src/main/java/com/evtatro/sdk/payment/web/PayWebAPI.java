/*
 * Wraps the payment backend's HTTP calls: loading the VIP configuration, querying a user's orders
 * by combined ID, and checking an Alipay order. Each method starts an asynchronous GET through
 * XMBOkHttp and reports the outcome to a PayWebApiCallback through onResponse or onFailure. The
 * VIP configuration and the order list are also written to ACacheUtils. Later configuration loads
 * can then skip the network, and the order query replaces the cached VIP order as a side effect.
 */
package com.evtatro.sdk.payment.web;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.normedex.sdk.utils.ACacheUtils;
import com.valsavia.mta.util.ResultBean;
import com.valsavia.mta.util.XMBOkHttp;
import com.valsavia.mta.util.XMBSign;
import com.evtatro.sdk.payment.PayVipActivity;
import com.evtatro.sdk.payment.utils.Urls;
import com.evtatro.sdk.payment.vo.OrderBeanV2;
import com.evtatro.sdk.payment.vo.ViPConfigVO;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PayWebAPI {

    private static final String TAG = "PayWebAPI";
    /**
     * Placed between an endpoint and the string from XMBSign.buildUrlData, so each request has the
     * form endpoint?data=payload.
     */
    private static final String URL_DATA_HEAD = "?data=";

    /**
     * 联网接口:联网加载VIP设置信息
     *
     * @param xmbApiCallback 回掉接口
     * @param url            连接
     */
    public static void loadViPConfig(String url, PayWebApiCallback<ViPConfigVO>
            xmbApiCallback) {

        // A cached configuration short-circuits the request. The cast relies on this key holding
        // the ViPConfigVO that the response handler below stores.
        ViPConfigVO vipConfigVO = (ViPConfigVO)
                ACacheUtils.getCacheObject("ViPConfigVO");
        if (vipConfigVO != null) {
            LogUtils.dTag(TAG, "优先读取缓存数据，数据本地缓存2小时.");
            if (xmbApiCallback != null) {
                // Call and Response are null here because no request was made, so callbacks must
                // not rely on them.
                xmbApiCallback.onResponse(vipConfigVO, null, null);
            }
            return;
        }

        try {
            XMBOkHttp.doGet(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (xmbApiCallback != null) {
                        xmbApiCallback.onFailure(call, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The TypeToken supplies the target Type that fastjson uses to parse the
                        // raw body text.
                        Type type = new TypeToken<ViPConfigVO>() {
                        }.getType();
                        // OkHttp's body().string() consumes the body, so it can be read only once
                        // in this handler.
                        ViPConfigVO xmbApiResult = JSON.parseObject(response.body().string(), type);

                        // The cache write runs on its own thread so it does not hold up the
                        // callback. The callback may therefore run before the value is stored. The
                        // 7200 passed to the cache matches the two-hour lifetime in the log
                        // messages.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //存储两个小时
                                 ACacheUtils.setCacheObject("ViPConfigVO",
                                        xmbApiResult, 7200);
                                LogUtils.dTag(TAG, "开始本地缓存数据，数据本地缓存2小时.");
                            }
                        }).start();

                        if (xmbApiCallback != null) {
                            xmbApiCallback.onResponse(xmbApiResult, call, response);
                        }
                    } catch (Exception e) {
                        // Parse failures, including an empty or malformed body, are reported to
                        // onFailure together with the live Call.
                        e.printStackTrace();
                        if (xmbApiCallback != null) {
                            xmbApiCallback.onFailure(call, e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the request are reported with a null Call, because
            // no Call exists yet.
            e.printStackTrace();
            if (xmbApiCallback != null) {
                xmbApiCallback.onFailure(null, e);
            }
        }

    }

    /**
     * 使用唯一ID,查询订单
     * 更新查询的集合到本地缓存.
     * 并缓存当前VIP用户OrderBean
     *
     * @param xmbApiCallback 回掉接口
     */
    public static void queryOrderByCombinedID(PayWebApiCallback<ArrayList<OrderBeanV2>> xmbApiCallback) {
        // Uses the combined ID from PayVipActivity and delegates to the two-argument overload
        // below.
        String userID = PayVipActivity.getCombinedIDV2();

        queryOrderByCombinedID(xmbApiCallback, userID);
    }

    /**
     * 使用唯一ID,查询订单
     * 更新查询的集合到本地缓存.
     * 并缓存当前VIP用户OrderBean
     *
     * @param xmbApiCallback 回掉接口
     */
    public static void queryOrderByCombinedID(
            PayWebApiCallback<ArrayList<OrderBeanV2>> xmbApiCallback,
            String userID) {
        // Both values are packed by XMBSign.buildUrlData into a single data parameter for the
        // query URL.
        Map<String, String> rMap = new HashMap<>();
        rMap.put("combined_id", userID);
        rMap.put("app_pkg", AppUtils.getAppPackageName());
        String urlData = XMBSign.buildUrlData(rMap);

        try {
            XMBOkHttp.doGet(Urls.URL_ORDER_QUERY + URL_DATA_HEAD + urlData,
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (xmbApiCallback != null) {
                                xmbApiCallback.onFailure(call, e);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // If decoding throws, control jumps to the catch before the cached
                                // VIP order is removed, so the previous VIP state survives a
                                // failed reply.
                                ArrayList<OrderBeanV2> xmbApiResult =
                                        XMBSign.deSignByResult4List(OrderBeanV2.class, response);
                                //优先删除那缓存的OrderBean
                                OrderBeanV2.removeOrderBean();
                                LogUtils.iTag(TAG, xmbApiResult);
                                // The stored VIP order has already been removed at this point. A
                                // null or empty list, or a list with no VIP entry, therefore
                                // leaves no VIP order cached, and the list itself is cached only
                                // when it is non-empty.
                                if (xmbApiResult != null && !xmbApiResult.isEmpty()) {
                                    //设置Vip Order
                                    ACacheUtils.setCacheObject("OrderBeanV2s", xmbApiResult);
                                    // The loop walks from the end, so the last VIP entry in the
                                    // list is kept. For example, with VIP entries at indexes 1 and
                                    // 3, index 3 is stored and the loop stops.
                                    for (int i = xmbApiResult.size() - 1; i >= 0; i--) {
                                        OrderBeanV2 xmbApiResultTemp = xmbApiResult.get(i);
                                        if (xmbApiResultTemp.isVIP()) {
                                            OrderBeanV2.setOrderBean(xmbApiResultTemp);
                                            LogUtils.iTag(TAG, "会员登录:" + xmbApiResultTemp.toString());
                                            break;
                                        }
                                    }
                                }

                                LogUtils.iTag(TAG, "普通用户登录");

                                // The callback receives the decoded list as is, which may be null
                                // or empty.
                                if (xmbApiCallback != null) {
                                    xmbApiCallback.onResponse(xmbApiResult, call, response);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (xmbApiCallback != null) {
                                    xmbApiCallback.onFailure(call, e);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 同步查询mta订单
     *
     * @param xmbApiCallback
     * @param rMap           订单参数集合
     */
    public static void queryAlipayOrder(PayWebApiCallback<ResultBean>
                                                xmbApiCallback, Map<String, String> rMap) {
        // rMap holds the caller's order parameters, packed the same way as in the order query.
        String urlData = XMBSign.buildUrlData(rMap);
        try {
            LogUtils.iTag(TAG, "同步查询支付验签");
            XMBOkHttp.doGet(Urls.URL_QUERY_ALIPAY_ORDER +
                    URL_DATA_HEAD +
                    urlData, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (xmbApiCallback != null) {
                        xmbApiCallback.onFailure(call, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The decoded ResultBean is passed on without inspection, so the callback
                        // decides whether the order checked out.
                        ResultBean xmbApiResultResultBean = XMBSign.deSignByResult4Obj(response);
                        if (xmbApiCallback != null) {
                            xmbApiCallback.onResponse(xmbApiResultResultBean, call, response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // As in the other calls, a reply that can't be read goes to onFailure.
                        if (xmbApiCallback != null) {
                            xmbApiCallback.onFailure(call, e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
