/*
 * Drives an in-app payment through a server order request, the PayTask SDK call and a server
 * verification request, and reports the outcome to a PayListener. newPay asks the server to build
 * an order and hands the returned order string to PayTask on a background thread. If the SDK
 * reports status 9000, it asks the server to verify the SDK's result. Every step posts a Message
 * to mHandler, which updates a progress dialog, shows error or success dialogs and calls the
 * listener, so all of that runs on the handler's thread.
 */
package com.alipay.sdk.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.normedex.crash.utils.CrashApp;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.ui.aid.MyProgressDialog;
import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.sdk.utils.Gid;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.valsavia.mta.util.ResultBean;
import com.valsavia.mta.util.XMBOkHttp;
import com.valsavia.mta.util.XMBSign;
import com.evtatro.sdk.payment.IPayDlgDefCallback;
import com.evtatro.sdk.payment.PayDlgActivity;
import com.evtatro.sdk.payment.R;
import com.evtatro.sdk.payment.vo.PayDlgVO;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MainPay {
    public static final String TAG = "MainPay";

    /**
     * Private message codes: SDK_PAY_FLAG carries the SDK result map and XMB_ERROR_FLAG carries an
     * IOException.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int XMB_ERROR_FLAG = 2;
    /**
     * These two double as listener request codes and as message codes that mHandler forwards to
     * the listener with a null PayResult.
     */
    public static final int PAY_RESULT_SUC = 11;
    public static final int PAY_RESULT_FAILED = 13;
    /**
     * MSG_TIP_SHOW carries the progress text in msg.obj; MSG_TIP_CLOSE cancels the progress
     * dialog.
     */
    public static final int MSG_TIP_SHOW = 201;
    public static final int MSG_TIP_CLOSE = 202;
    public static final int MSG_GET_ORDER_FAILED = 301;
    private static final int MSG_PAY_SUCCESS = 302;   //支付成功

    private static final String URL_BUILD_ALIAY_ORDER = "https://api.example/mta/build_alipay_order";
    private static final String URL_QUERY_ALIPAY_ORDER = "https://api.example/mta/query_alipay_order";

    private Activity act;
    private PayListener lsn;
    private String pay4whatTag;
    private String alipayAppID;

    public interface PayListener {
        /**
         * Receives PAY_RESULT_SUC or PAY_RESULT_FAILED. payResult is null when the failure came
         * before the SDK returned, for example on a network error while building the order.
         */
        void onPayResult(int requestCode, PayResult payResult);
    }

    /**
     * act is used for the progress and result dialogs, for PayTask and for navigation; pay4whatTag
     * and alipayAppID go into every order request.
     */
    public MainPay(String pay4whatTag, String alipayAppID, Activity act, PayListener lsn) {
        this.act = act;
        this.lsn = lsn;
        this.pay4whatTag = pay4whatTag;
        this.alipayAppID = alipayAppID;
    }

    /**
     * 支付
     */
    public void newPay(String combinedId, String title, String payForWhatDes, String money, String deadTime) {
        newPay(combinedId, title, payForWhatDes, money, deadTime, "");
    }

    /**
     * All order fields are encoded into a single data query parameter by XMBSign.buildUrlData; the
     * shorter overload passes an empty diy1.
     */
    public void newPay(String combinedId, String title, String payForWhatDes, String money, String deadTime, String diy1) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("pay_for_what", pay4whatTag);
        data.put("pay_for_what_des", payForWhatDes);
        data.put("money", money);
        data.put("id", alipayAppID + "");
        data.put("pay_count", "1");
        data.put("dead_time", deadTime);
        data.put("combined_id", combinedId);
        data.put("diy1", diy1);
        /*1.从服务器获取签名的订单信息*/
        sendMyMessage(MSG_TIP_SHOW, "开始生成支付订单...");
        String url2Build = URL_BUILD_ALIAY_ORDER + "?data=" + XMBSign.buildUrlData(data);
        LogUtils.dTag(TAG, "1.服务器生成订单:开始请求链接-->" + url2Build);
        // Results from this callback are passed on only through sendMyMessage, never by touching
        // the UI directly.
        XMBOkHttp.doGet(url2Build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendMyMessage(XMB_ERROR_FLAG, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResultBean resultBean = XMBSign.deSignByResult4Obj(response);
                // A response that XMBSign cannot turn into a ResultBean gives a null orderInfo,
                // which is reported as MSG_GET_ORDER_FAILED.
                String orderInfo = resultBean == null ? null : resultBean.getResult_data();
                // payV2 is a blocking call, so it runs through CrashApp.networkThread rather than
                // inside the HTTP callback.
                CrashApp.networkThread(new Runnable() {
                    @Override
                    public void run() {
                        /*2.订单信息为null-提示*/
                        if (orderInfo == null) {
                            sendMyMessage(MSG_GET_ORDER_FAILED, null);
                            return;
                        }
                        /*3.调起支付SDK*/
                        sendMyMessage(MSG_TIP_SHOW, "开始启动手机支付...");
                        PayTask alipay = new PayTask(act);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        LogUtils.dTag(TAG, "2.手机支付返回信息-->" + result);
                        /*4.同步验签*/
                        sendMyMessage(MSG_TIP_SHOW, "开始同步验签...");
                        PayResult payResult = new PayResult(result);
                        payResult.getResult();
                        // Only SDK status 9000 triggers server verification; any other status goes
                        // straight to SDK_PAY_FLAG, which reports PAY_RESULT_FAILED.
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            /**请求服务器 进行验签*/
                            Map<String, String> data = new HashMap<>();
                            // The raw result string from the SDK map is what the server is asked
                            // to check.
                            data.put("alipay_response", result.get("result").toString());
                            String url2Sign = URL_QUERY_ALIPAY_ORDER + "?data=" + XMBSign.buildUrlData(data);
                            LogUtils.dTag(TAG, "3.同步验签:开始请求链接-->" + url2Sign);
                            XMBOkHttp.doGet(url2Sign, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    LogUtils.wTag(TAG, "3.1同步验签:手机支付成功-网页请求失败-->" + e.toString());
                                    // The SDK result is still delivered when the verification
                                    // request fails. With status 9000 it reports PAY_RESULT_SUC to
                                    // the listener but skips the success dialog and event
                                    // reporting.
                                    sendMyMessage(SDK_PAY_FLAG, result);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    ResultBean resultBean = XMBSign.deSignByResult4Obj(response);
                                    LogUtils.wTag(TAG, "3.1同步验签:手机支付成功-网页请求成功-->" + resultBean);
                                    // Only result code 200 leads to the success dialog. Any other
                                    // code, or a null bean, falls back to SDK_PAY_FLAG, which
                                    // still reports PAY_RESULT_SUC for status 9000.
                                    if (resultBean != null && resultBean.getResult_code() == 200) {
                                        sendMyMessage(MSG_PAY_SUCCESS, result);
                                    } else {
                                        sendMyMessage(SDK_PAY_FLAG, result);
                                    }
                                }
                            });
                        } else {
                            LogUtils.iTag(TAG, "3.1同步验签:手机支付失败-->" + result);
                            sendMyMessage(SDK_PAY_FLAG, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Safe to call from any thread, because mHandler does the actual work. If obtaining or sending
     * the message throws, the user sees a toast and that step is dropped.
     */
    public void sendMyMessage(int type, Object result) {
        try {
            Message message = Message.obtain();
            message.what = type;
            message.obj = result;
            mHandler.sendMessage(message);
        } catch (Exception e) {
            ToastUtils.showLong("Message初始化异常，请检查网络后重启APP再试");
            LogUtils.eTag(TAG, "Message初始化异常，请检查网络后重启APP再试");
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // Each result-carrying code first posts MSG_TIP_CLOSE, so the progress dialog
                // closes once this message has been handled.
                sendMyMessage(MSG_TIP_CLOSE, null);
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付result，最终是依赖于支付宝异步通知为准，即使状态码是9000，也有可能是重复通知，订单已经被处理，因此需要商户通过查询接口确认
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    lsn.onPayResult(PAY_RESULT_SUC, payResult);
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    lsn.onPayResult(PAY_RESULT_FAILED, payResult);
                }
            } else if (msg.what == XMB_ERROR_FLAG) {
                sendMyMessage(MSG_TIP_CLOSE, null);
                lsn.onPayResult(PAY_RESULT_FAILED, null);
            } else if (msg.what == PAY_RESULT_SUC) {//支付中间代码
                sendMyMessage(MSG_TIP_CLOSE, null);
                lsn.onPayResult(PAY_RESULT_SUC, null);
            } else if (msg.what == PAY_RESULT_FAILED) {//支付中间代码
                sendMyMessage(MSG_TIP_CLOSE, null);
                lsn.onPayResult(PAY_RESULT_FAILED, null);
            } else if (msg.what == MSG_TIP_SHOW) {
                try {
                    // Created lazily on the first tip and reused, with only its text changing
                    // between steps.
                    if (mProgressDialog == null) {
                        mProgressDialog = new MyProgressDialog(act, "正在努力加载中...");
                    }
                    mProgressDialog.changeText(msg.obj);
                    if (!mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == MSG_TIP_CLOSE) {
                // mProgressDialog stays null until the first MSG_TIP_SHOW.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            } else if (msg.what == MSG_GET_ORDER_FAILED) {
                // The order could not be built. The error dialog offers the wireless settings or
                // the feedback screen, and the listener is not called.
                sendMyMessage(MSG_TIP_CLOSE, null);
                new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE).setTitleText("生成订单").setContentText("生成支付订单异常，请检查网络后再试或咨询在线客服").setCancelText("前往检查网络").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        /*去设置网络界面*/
                        NetworkUtils.openWirelessSettings();
                    }
                }).setConfirmText("咨询在线客服").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        BaseUtils.gotoFeedbackUI(act);
                    }
                }).show();
            } else if (msg.what == MSG_PAY_SUCCESS) {
                // Server-verified success shows a non-cancelable dialog that opens the launcher
                // activity on confirm, then reports the event with the cached code. The listener
                // is not called on this path.
                sendMyMessage(MSG_TIP_CLOSE, null);
                PayDlgVO zVO = new PayDlgVO(Gid.getS(act, R.string.pay_suc_dlg_title), Gid.getS(act, R.string.pay_suc_dlg_msg), Gid.getS(act, R.string.pay_suc_dlg_confirm));
                zVO.setCancel(false);
                PayDlgActivity.start(act, zVO, new IPayDlgDefCallback() {
                    @Override
                    public void sure() {
                        BaseUtils.gotoActivity(act, ActivityUtils.getLauncherActivity());
                    }
                });
                // Reporting errors are caught so they cannot affect the success dialog already
                // started.
                try {
                    String code = ACacheUtils.getCode();
                    BaseUtils.reportEvent("用户支付成功", code);
                    AdSwitchUtils.reportEvent(act, "用户支付成功", code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Shared by the MSG_TIP_SHOW and MSG_TIP_CLOSE branches of mHandler.
     */
    private MyProgressDialog mProgressDialog;

}
