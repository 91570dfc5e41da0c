/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), whose payments need the
 * real billing service. Billing is not rebuilt here: payV2 answers that the payment was not made
 * (resultStatus 6001, cancelled by the user). Only a test's own call to answerPaidForTest(true)
 * makes it answer a payment made (9000) for the order it was given.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean sAnswerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: whether the following payV2 calls answer a payment made.
     */
    public static void answerPaidForTest(boolean paid) {
        sAnswerPaid = paid;
    }

    /**
     * Pays the order string (key=value pairs joined by '&'). Answers resultStatus, result and
     * memo; result names the order's out_trade_no and total_amount when the payment was made.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        if (!sAnswerPaid) {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "用户中途取消");
            return answer;
        }
        JSONObject result = new JSONObject();
        for (String pair : String.valueOf(orderInfo).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && (kv[0].equals("out_trade_no") || kv[0].equals("total_amount"))) {
                result.put(kv[0], kv[1]);
            }
        }
        answer.put("resultStatus", "9000");
        answer.put("result", result.toJSONString());
        answer.put("memo", "");
        return answer;
    }
}
