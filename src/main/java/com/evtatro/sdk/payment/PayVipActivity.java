/*
 * Shows the VIP tiers for sale, lets the user pick one and enter a contact, then pays through
 * MainPay and has the server verify the order. The tier config comes from a remote URL through
 * PayWebAPI. If that request fails, it falls back to a bundled raw JSON resource, and an error
 * dialog appears when neither source yields tiers. Background results reach the screen either
 * through runOnUiThread or through postUIMessage codes, which processUIMessage turns into dialogs
 * and the progress tip. The selected tier (mCurPos and mCurViPItem) is set by loadData and by row
 * taps in ViPAdapter, and onClick reads it when paying. An IPayCallback handed to start replaces
 * the built-in doPay path.
 */
package com.evtatro.sdk.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ui.WebHtmlUI;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.pay.MainPay;
import com.alipay.sdk.pay.PayResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.ui.aid.MyProgressDialog;
import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.sdk.utils.Gid;
import com.normedex.sdk.utils.MobileInfoUtil;
import com.normedex.sdk.utils.StringUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.valsavia.mta.util.ResultBean;
import com.evtatro.sdk.payment.utils.UserIDUtils;
import com.evtatro.sdk.payment.vo.OrderBeanV2;
import com.evtatro.sdk.payment.vo.PayDlgVO;
import com.evtatro.sdk.payment.vo.ViPConfigVO;
import com.evtatro.sdk.payment.web.PayWebAPI;
import com.evtatro.sdk.payment.web.PayWebApiCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PayVipActivity extends BaseHandlerACActivity implements View.OnClickListener {
    private static final String TAG = PayVipActivity.class.getSimpleName();
    /**
     * Message codes dispatched by processUIMessage: MSG_START_NOTICE starts the repeating notice,
     * the two pay codes come from the server order check, and the two tip codes show and close the
     * progress dialog.
     */
    private static final int MSG_START_NOTICE = 1024;
    private static final int MSG_PAY_SUCCESS = 101;
    private static final int MSG_PAY_FAIL = 102;
    private static final int MSG_TIP_SHOW = 201;
    private static final int MSG_TIP_CLOSE = 202;

    /**
     * Title used when start is called without one, or when the "title" extra is empty.
     */
    private static final String mDefTitle = "升级会员";

    TextView tvNotice;
    RecyclerView rvVipList;
    EditText etContactPhone;
    TextView tvPrice;
    TextView tvbtnPay;
    LinearLayout pBottom;
    /**
     * 加载进度
     */
    LinearLayout loading;
    LinearLayout llRoot;
    LinearLayout llNotice;
    TextView tvBuyVipPs;
    TextView tvbuyAgreement;

    ViPAdapter mAdapter;
    /**
     * Index into the adapter's data of the highlighted tier; convert compares each row's layout
     * position against it to pick the selected styling.
     */
    int mCurPos = 0;
    /**
     * Stays null until loadData succeeds, and onClick ignores the pay button while it is null.
     */
    ViPConfigVO.ViPItem mCurViPItem;
    /**
     * Seconds between notice refreshes, read from a resource in onCreate and forced back to 5 when
     * outside 1..36000.
     */
    int mNoticeGapSecond = 5;

    /**
     * Static so start can set it before the activity exists; when non-null, onClick hands the
     * purchase to it instead of calling doPay.
     */
    static IPayCallback sPayCallback;
    private MyProgressDialog mProgressDialog;
    ViPConfigVO mViPConfigVO;
    String mUrl;

    public static void start(Activity act) {
        start(act, mDefTitle);
    }

    public static void start(Activity act, String title) {
        start(act, title, null);
    }

    /**
     * The title travels as an Intent extra, while the callback is kept in the static field rather
     * than in the Intent.
     */
    public static void start(Activity act, String title, IPayCallback payCallback) {
        Intent intent = new Intent(act, PayVipActivity.class);
        intent.putExtra("title", title);
        sPayCallback = payCallback;
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xpay_activity_buy_vip);
        //兼容
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //回退图标
        setDisplayHomeAsUpEnabled(true);

        tvNotice = findViewById(R.id.tvNotice);
        rvVipList = findViewById(R.id.rvVipList);
        etContactPhone = findViewById(R.id.etContactPhone);
        tvPrice = findViewById(R.id.tvPrice);
        tvbtnPay = findViewById(R.id.tvbtnPay);
        pBottom = findViewById(R.id.pBottom);
        loading = findViewById(R.id.ll_load);
        llRoot = findViewById(R.id.ll_root);
        llNotice = findViewById(R.id.ll_notice);
        tvBuyVipPs = findViewById(R.id.tv_buy_vip_ps);
        tvbuyAgreement = findViewById(R.id.tv_buy_agreement);

        tvbtnPay.setOnClickListener(this);
        tvbuyAgreement.setOnClickListener(this);
        // Utils is initialised here, before the ToastUtils, ResourceUtils and other utilcode
        // helpers used later in this screen.
        Utils.init(this.getApplication());
        String title = getIntent().getStringExtra("title");
        if (StringUtils.noNullStr(title)) {
            setTitle(title);
        } else {
            setTitle(mDefTitle);
        }
        mUrl = getResources().getString(R.string.vip_config_url);
        // A missing resource is caught here and leaves mNoticeGapSecond at its default of 5.
        try {
            mNoticeGapSecond = Integer.parseInt(StringUtils.getValue(Gid.getS(getActivity(), R.string.notice_gap_second), "5"));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Clamps the gap, so a configured 0 or 40000 both become 5, while 60 is kept.
        if (mNoticeGapSecond <= 0 || mNoticeGapSecond > 36000) {
            mNoticeGapSecond = 5;
        }
        // The loading view stays visible until loadData or popErrorTip hides it.
        loading.setVisibility(View.VISIBLE);
        llRoot.setVisibility(View.VISIBLE);
        llNotice.setVisibility(View.GONE);
        // The adapter starts without data; loadData later fills its getData() list in place.
        mAdapter = new ViPAdapter(R.layout.xpay_item_buy_vip, null);
        // A one-column grid, which lays the tiers out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvVipList.setLayoutManager(layoutManager);//创建布局管理
        rvVipList.setAdapter(mAdapter);//设置适配器
        initData();
    }

    /**
     * Fetches the tier config from mUrl; both outcomes end in loadData or popErrorTip, which post
     * their own work to the UI thread.
     */
    public void initData() {
        PayWebAPI.loadViPConfig(mUrl, new PayWebApiCallback<ViPConfigVO>() {
            @Override
            public void onFailure(Call call, Exception e) {
                // On a network failure, the bundled raw vip_config JSON is parsed instead, and any
                // read or parse error leaves localConfig null.
                ViPConfigVO localConfig = null;
                try {
                    String configJson = ResourceUtils.readRaw2String(R.raw.vip_config, "UTF-8");
                    localConfig = JSON.parseObject(configJson, new TypeToken<ViPConfigVO>() {
                    }.getType());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // A local config that is missing or has no tiers is treated like a failed load and
                // shows the error dialog.
                if (localConfig == null || localConfig.getVips() == null || localConfig.getVips().size() <= 0) {
                    popErrorTip();
                } else {
                    loadData(localConfig);
                }

            }

            @Override
            public void onResponse(ViPConfigVO webVipDataVO, Call call, Response response) {
                // The response may be null; loadData turns that into the error dialog.
                loadData(webVipDataVO);
            }
        });
    }

    /**
     * Applies a config to the screen: it fills the adapter, picks the default tier, sets the
     * announcement text and optionally starts the notice loop.
     */
    public void loadData(ViPConfigVO webVipDataVO) {
        if (getActivity() == null || webVipDataVO == null) {
            mCurPos = 0;
            popErrorTip();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViPConfigVO = webVipDataVO;
                List<ViPConfigVO.ViPItem> vips = mViPConfigVO.getVips();
                // def_vip_index preselects a tier; it is range-checked below, so an index of 3
                // with only 2 tiers falls back to 0.
                mCurPos = webVipDataVO.getDef_vip_index();
                String buy_vip_ps = webVipDataVO.getAnnouncements();
                if (StringUtils.noNullStr(buy_vip_ps)) {
                    tvBuyVipPs.setText(buy_vip_ps);
                }
                boolean noticeSwitch = mViPConfigVO.isNoticeSwitch();
                // Clearing and refilling the adapter's own list, then calling
                // notifyDataSetChanged, lets a reload replace the old tiers.
                mAdapter.getData().clear();
                if (vips != null && !vips.isEmpty()) {
                    mAdapter.getData().addAll(vips);
                    mCurPos = mCurPos >= 0 && mCurPos < vips.size() ? mCurPos : 0;
                    // Setting the item here lets the pay button work without the user first
                    // tapping a row.
                    mCurViPItem = vips.get(mCurPos);
                    mAdapter.notifyDataSetChanged();
                    loading.setVisibility(View.GONE);
                    rvVipList.setVisibility(View.VISIBLE);
                    llRoot.setVisibility(View.VISIBLE);
                    if (noticeSwitch) {
                        // The notice loop is started only when the config turns its switch on.
                        postUIMessage(MSG_START_NOTICE);
                        llNotice.setVisibility(View.VISIBLE);
                    } else {
                        llNotice.setVisibility(View.GONE);
                    }
                } else {
                    mCurPos = 0;
                    popErrorTip();
                }
            }
        });
    }

    /**
     * Hides the loading, content and notice views and shows the init-failure dialog on the UI
     * thread; it does nothing once getActivity() is null.
     */
    public void popErrorTip() {
        if (getActivity() == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.setVisibility(View.GONE);
                llRoot.setVisibility(View.GONE);
                llNotice.setVisibility(View.GONE);
                errorTipDlg(getActivity());
            }
        });
    }

    /**
     * Static entry so other screens can show the membership-valid dialog; a null activity or order
     * does nothing.
     */
    public static void popViPInfoDlg(Activity act, OrderBeanV2 orderBean) {
        if (act != null && orderBean != null) {
            vipInfoDlg(act, orderBean);
        }
    }

    public static void popViPInfoDlg(Activity act) {
        popViPInfoDlg(act, OrderBeanV2.getOrderBean());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Until the tiers and the config have loaded, pay and the agreement link do nothing.
        if (id == R.id.tvbtnPay && mCurViPItem != null) {
            // The trimmed contact must be non-empty before any payment starts; otherwise a toast
            // asks for it.
            String contactPhone = etContactPhone.getText().toString().trim();
            if (StringUtils.noNullStr(contactPhone)) {
                mCurViPItem.setUserContact(contactPhone);
                String product_name = StringUtils.getValue(mCurViPItem.getZfbRemark(), mCurViPItem.getName());
                // The tier's current price and an expiry of now plus vipDays are both passed on as
                // strings.
                String price = mCurViPItem.getCurPirce() + "";
                String dead_time = buildDeadTime(mCurViPItem.getVipDays());
                // An external callback takes over the whole payment; otherwise doPay runs with the
                // contact plus device code.
                if (sPayCallback != null) {
                    sPayCallback.onPay(product_name, price, dead_time, mCurViPItem);
                } else {
                    doPay(getActivity(), product_name, price, dead_time, getContactInfo(mCurViPItem));
                }
            } else {
                BaseUtils.popMyToast(getActivity(), "联系方式不能为空");
            }
        } else if (id == R.id.tv_buy_agreement && mViPConfigVO != null) {
            WebHtmlUI.startWithURL(getActivity(), "购买协议", mViPConfigVO.getBuy_agreement_url());
        }
    }

    @Override
    public void processUIMessage(Message msg) {
        super.processUIMessage(msg);
        if (msg.what == MSG_START_NOTICE) {
            startNotice();
        } else if (msg.what == MSG_PAY_SUCCESS) {
            paySuccessDlg(this);
            // Event reporting is wrapped so that a reporting error cannot affect the success
            // dialog already shown.
            try {
                String uuid = ACacheUtils.getCode();
                BaseUtils.reportEvent("用户支付成功", uuid);
                AdSwitchUtils.reportEvent(getActivity(), "用户支付成功", uuid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == MSG_PAY_FAIL) {
            checkOrderDlg(this, (String) (msg.obj));
        } else if (msg.what == MSG_TIP_SHOW) {
            try {
                // One progress dialog is created lazily and reused; each MSG_TIP_SHOW only changes
                // its text, and calls show only if it is hidden.
                if (mProgressDialog == null) {
                    mProgressDialog = new MyProgressDialog(this, "正在努力加载中...");
                }
                mProgressDialog.changeText(msg.obj);
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == MSG_TIP_CLOSE) {
            // Cancelling keeps the instance, so the next MSG_TIP_SHOW reuses it.
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
            }
        }
        LogUtils.dTag(TAG, "processUIMessage-->" + msg);
    }

    /**
     * Sets the notice text from the config, then reschedules itself on uiHandler; with a gap of 5
     * the next run comes 5 * 1000 = 5000 ms later.
     */
    public void startNotice() {
        String notice = UserIDUtils.getViPNoticeV2(mViPConfigVO);
        LogUtils.dTag(TAG, "startNotice-->" + notice);
        tvNotice.setText(notice);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startNotice();
            }
        }, mNoticeGapSecond * 1000);
    }

    //支付
    public void doPay(final Activity act, String product_name, String price, String dead_time, String contactInfo) {
        // Without an activity no payment is attempted, and only a toast and an error log are
        // produced.
        if (act != null) {
            // Merchant and app IDs come from string resources read through Gid.getS.
            String mch_id = Gid.getS(act, R.string.xmb_app_id);
            String appId = Gid.getS(act, R.string.ALIPAY_APP_ID);
            MainPay mainPay = new MainPay(mch_id, appId, act, new MainPay.PayListener() {
                @Override
                public void onPayResult(int resultCode, PayResult alipayResult) {
                    int mStatusCodeSuccess = 11;//支付成功
                    // Only result code 11 leads to the server order check; any other code only
                    // toasts that payment failed or was cancelled.
                    if (resultCode == mStatusCodeSuccess) {
                        postUIMessage(MSG_TIP_SHOW, "开始检查订单...");
                        Map<String, String> params = new HashMap<>();
                        // The server check gets the same combined user ID that newPay used,
                        // together with the raw result string from the pay SDK.
                        params.put("user_id", getCombinedIDV2());
                        params.put("alipay_response", alipayResult.getResult());
                        PayWebAPI.queryAlipayOrder(new PayWebApiCallback<ResultBean>() {
                            @Override
                            public void onResponse(ResultBean response, Call call, Response response1) {
                                postUIMessage(MSG_TIP_CLOSE);
                                // Only result_code 200 counts as success. Any other code, or no
                                // readable answer, shows the check-order dialog with the response text.
                                if (response != null && response.getResult_code() == 200) {//校验成功
                                    postUIMessage(MSG_PAY_SUCCESS);
                                } else {
                                    // String.valueOf gives "null" for a missing response, and that
                                    // text is then shown as the failure reason.
                                    String msg = String.valueOf(response);
                                    postUIMessage(MSG_PAY_FAIL, msg);
                                }
                                LogUtils.wTag(TAG, response + "/" + response1);
                            }

                            @Override
                            public void onFailure(Call call, Exception e) {
                                // A failed check request closes the tip and toasts a network
                                // message; the check-order dialog is not shown in this case.
                                String msg = "服务器请求失败，请检查网络后重试";
                                postUIMessage(MSG_TIP_CLOSE);
                                ToastUtils.showLong(msg);
                                LogUtils.wTag(TAG, msg);
                            }
                        }, params);
                    } else {
                        String msg = "支付失败或已取消，请重试";
                        ToastUtils.showLong(msg);
                        LogUtils.iTag(TAG, msg);
                    }
                }
            });
            // Starts the payment with the combined user ID, and passes product_name for two
            // parameters along with price, expiry and contact.
            mainPay.newPay(getCombinedIDV2(), product_name, product_name, price, dead_time, contactInfo);
        } else {
            String msg = "系统初始化异常，请检查网络后重启APP再试";
            ToastUtils.showLong(msg);
            LogUtils.eTag(TAG, msg);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public String buildDeadTime(int vipDays) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, vipDays);
        Date modifyDate = calendar.getTime();
        String date_str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(modifyDate);
        return date_str;
    }

    public static String getCombinedIDV2() {
        // Supplies the user ID for both newPay and the order check, so the two requests carry the
        // same ID.
        return StringUtils.getValue(ACacheUtils.getCacheCombinedID(), ACacheUtils.getCombinedID(StringUtils.getValue(AdSwitchUtils.Vs.xmb_app_id.value, AdSwitchUtils.Vs.app_id.value)));
    }

    /**
     * Returns a callback that pays through doPay with the given activity, or null when no activity
     * is given.
     */
    public IPayCallback getDefPayCallback(final Activity act) {
        if (act == null) {
            return null;
        }
        return new IPayCallback() {
            @Override
            public void onPay(String product_name, String price, String dead_time, ViPConfigVO.ViPItem viPItem) {
                doPay(act, product_name, price, dead_time, getContactInfo(viPItem));
            }
        };
    }

    public String getContactInfo(ViPConfigVO.ViPItem viPItem) {
        String contactInfo = null;
        if (viPItem != null) {
            contactInfo = viPItem.getUserContact();
        }
        try {
            contactInfo += "/" + MobileInfoUtil.getInstance(this).getDeviceCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contactInfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static callback so it does not outlive this screen.
        sPayCallback = null;
    }

    /**
     * Error dialog that appends msg as the failure reason; cancel reopens the launcher activity,
     * and confirm opens the feedback screen.
     */
    public void checkOrderDlg(Activity act, String msg) {
        SweetAlertDialog pDialog = new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("检查订单");
        pDialog.setContentText("检查订单异常，服务器开小差啦~如果你已经付款成功，重进APP看看VIP是否生效，如果未开通成功，请联系我们的在线客服。失败原因:" + msg);
        pDialog.setCancelText("立即重进APP");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                BaseUtils.gotoActivity(getActivity(), ActivityUtils.getLauncherActivity());
            }
        });
        pDialog.setConfirmText("联系在线客服");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                BaseUtils.gotoFeedbackUI(act);
            }
        });
        pDialog.show();
    }

    public void paySuccessDlg(final Activity act) {
        // Title, message and button text come from string resources; the dialog cannot be
        // cancelled, and its button returns to the launcher activity.
        PayDlgVO payDlgVO = new PayDlgVO(Gid.getS(act, R.string.pay_suc_dlg_title), Gid.getS(act, R.string.pay_suc_dlg_msg), Gid.getS(act, R.string.pay_suc_dlg_confirm));
        payDlgVO.setCancel(false);
        PayDlgActivity.start(act, payDlgVO, new IPayDlgDefCallback() {
            @Override
            public void sure() {
                BaseUtils.gotoActivity(getActivity(), ActivityUtils.getLauncherActivity());
            }
        });
    }

    public static void vipInfoDlg(final Activity act, OrderBeanV2 orderBean) {
        // The expiry shown is the order's dead_time formatted by TimeUtils.date2String.
        PayDlgVO payDlgVO = new PayDlgVO("欢迎您，尊贵的VIP会员", "您当前可以尽情享受VIP专属特权，会员有效期至：" + TimeUtils.date2String(orderBean.getDead_time()), "返回上级");
        payDlgVO.setCancel(false);
        PayDlgActivity.start(act, payDlgVO);
    }

    /**
     * The only action is dismissing the dialog; nothing retries the load.
     */
    public void errorTipDlg(final Activity act) {
        SweetAlertDialog pDialog = new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("数据初始化失败");
        pDialog.setContentText("请确认网络畅通后重启应用再试");
        pDialog.setConfirmText("知道啦");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });
        pDialog.show();
    }

    /**
     * An inner class because binding reads mCurPos and writes tvPrice and mCurViPItem of the
     * activity.
     */
    public class ViPAdapter extends BaseQuickAdapter<ViPConfigVO.ViPItem, BaseViewHolder> {

        ViPAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        @SuppressLint("SetTextI18n")
        protected void convert(final BaseViewHolder helper, final ViPConfigVO.ViPItem viPItem) {
            // The bind-time position is captured for the click listener and compared against
            // mCurPos for the highlight.
            final int pos = helper.getLayoutPosition();
            TextView tv_vip_type_name = helper.getView(R.id.tv_vip_type_name);
            TextView tv_vip_type_old_price = helper.getView(R.id.tv_vip_type_old_price);
            TextView tv_vip_type_price = helper.getView(R.id.tv_vip_type_price);
            TextView tv_vip_group_desc = helper.getView(R.id.tv_vip_group_desc);
            RadioButton rb_vip_type_item = helper.getView(R.id.rb_vip_type_item);
            RadioButton rb_vip_type_item_press = helper.getView(R.id.rb_vip_type_item_press);
            View ll_vip_item = helper.getView(R.id.ll_vip_item);
            View group_desc_divider = helper.getView(R.id.group_desc_divider);

            // Builds the currency sign from an HTML entity, padded with spaces, for both price
            // labels.
            String moneyFlag = Html.fromHtml(" &yen ").toString();
            tv_vip_type_name.setText(viPItem.getName());
            tv_vip_type_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tv_vip_type_old_price.setText(moneyFlag + viPItem.getOldPrice());
            tv_vip_type_price.setText(moneyFlag + viPItem.getCurPirce());
            tv_vip_group_desc.setText(viPItem.getDescription());

            // Rows start with the normal color list, and the selected row swaps in the pressed
            // variant below.
            ColorStateList normalColor = getResources().getColorStateList(R.color.pay_color_vip_text);
            if (pos == mCurPos) {
                normalColor = getResources().getColorStateList(R.color.pay_color_vip_text_press);
                ll_vip_item.setBackgroundResource(R.drawable.xpay_pay_bg_vip_group_press);
                group_desc_divider.setBackgroundResource(R.drawable.xpay_pay_dash_line_press);

                // Binding the selected row also updates the bottom price, so the default tier's
                // price shows right after loading.
                tvPrice.setText(moneyFlag + viPItem.getCurPirce());
                rb_vip_type_item.setVisibility(View.GONE);
                rb_vip_type_item_press.setVisibility(View.VISIBLE);
            } else {
                ll_vip_item.setBackgroundResource(R.drawable.xpay_pay_bg_vip_group);
                group_desc_divider.setBackgroundResource(R.drawable.xpay_pay_dash_line_normal);

                rb_vip_type_item.setVisibility(View.VISIBLE);
                rb_vip_type_item_press.setVisibility(View.GONE);
            }
            tv_vip_type_name.setTextColor(normalColor);
            tv_vip_type_old_price.setTextColor(normalColor);
            tv_vip_type_price.setTextColor(normalColor);
            tv_vip_group_desc.setTextColor(normalColor);

            // A tap stores the row's position and item, updates the bottom price, and rebinds
            // every row so the highlight moves.
            ll_vip_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurPos = pos;
                    mCurViPItem = viPItem;
                    tvPrice.setText(moneyFlag + viPItem.getCurPirce());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
