/*
 * Holds the endpoint addresses for the payment backend; the web calls append a data query string
 * to these fixed GET endpoints.
 */
package com.evtatro.sdk.payment.utils;

public class Urls {
    /**
     * 生成返回支付结果参数
     */
    public static final String URL_BUILD_ALIAY_ORDER
            = "https://mta-api.example/mta/build_alipay_order";

    /**
     * 验证是否有效
     */
    public static final String URL_QUERY_ALIPAY_ORDER
            = "https://mta-api.example/mta/query_alipay_order";

    /**
     * 根据唯一ID 查询用户的支付情况
     */
    public static final String URL_ORDER_QUERY
            = "https://mta-api.example/mta/query_order_by_combined_id";

}
