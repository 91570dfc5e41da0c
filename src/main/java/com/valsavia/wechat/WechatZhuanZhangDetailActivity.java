/*
 * Shows the detail screen for one money-transfer chat message. onCreate reads a contact id and a
 * message id from the Intent that start() builds, then refresh() loads both records from the
 * object store and sets every icon, label and visibility from two flags on the message: whether
 * the current user sent it and whether the money has been received. Two click handlers change
 * stored state and then call refresh() again: one edits a shared rate setting through an input
 * dialog, the other confirms receipt through SendMsgCenter. The view fields are filled only by
 * ButterKnife.bind, so nothing may touch them before that call in onCreate.
 */
package com.valsavia.wechat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hacknife.immersive.Immersive;
import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatMsgBean;
import com.valsavia.wechat.lsn.SendMsgCenter;
import com.valsavia.wechat.util.MoneyFormat;
import com.valsavia.wechat.view.InputDialog;

import java.text.SimpleDateFormat;

public class WechatZhuanZhangDetailActivity extends WechatBaseActivity {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.vg_title)
    RelativeLayout vgTitle;
    @BindView(R2.id.iv_small_icon)
    ImageView ivSmallIcon;
    @BindView(R2.id.tv_state)
    TextView tvState;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.tv_tip_1)
    TextView tvTip1;
    @BindView(R2.id.tv_tip_2)
    TextView tvTip2;
    @BindView(R2.id.btn_confirm_recieve)
    Button btnConfirmRecieve;
    @BindView(R2.id.iv_lqt_icon)
    ImageView ivLqtIcon;
    @BindView(R2.id.vg_linqiantong)
    RelativeLayout vgLinqiantong;
    @BindView(R2.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R2.id.tv_lingqiantong_shouyilv)
    TextView tvLingqiantongShouyilv;
    @BindView(R2.id.tv_recieve_time)
    TextView tvRecieveTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens and pans the window instead of
        // resizing it if the keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.wechat_activity_zhuanzhang_detail, android.R.color.white, R.color.black, false, false);
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, true);
        getSupportActionBar().hide();
        // A missing extra falls back to 0. Both ids must be stored before refresh() runs, because
        // refresh() uses them as lookup keys.
        contactBeanID = getIntent().getLongExtra("contactBeanID", 0);
        wechatMsgBeanID = getIntent().getLongExtra("wechatMsgBeanID", 0);
        refresh();
    }

    private long contactBeanID;
    private long wechatMsgBeanID;
    private WechatContactBean contactBean;
    private WechatMsgBean wechatMsgBean;
    /**
     * isRoomChat is always false here. The two ids become the extras that onCreate reads back
     * under the same keys.
     */
    public static void start(Activity activity, long contactBeanID, long msgId) {
        Intent intent = new Intent(activity, WechatZhuanZhangDetailActivity.class);
        intent.putExtra("isRoomChat", false);
        intent.putExtra("contactBeanID",contactBeanID );
        intent.putExtra("wechatMsgBeanID",msgId );
        activity.startActivity(intent);
    }

    /**
     * Re-reads both records on every call, so values saved by the rate dialog or by a confirmation
     * show up. Both ids must name stored records: the message is used without a null check, and so
     * is the contact in the sender branch.
     */
    public void refresh() {
        contactBean = WechatApplication.getBoxStore(this).boxFor(WechatContactBean.class)
                .get(contactBeanID);
        wechatMsgBean = WechatApplication.getBoxStore(this).boxFor(WechatMsgBean.class)
                .get(wechatMsgBeanID);
        // The stored rate string gets a percent sign appended, so a stored "2.35" shows as
        // "2.35%".
        tvLingqiantongShouyilv.setText(WechatAppInfoBean.get(this).getLingqiantongRate()+"%");
        // Sender's view: the state text names the contact. The rate row and the confirm button are
        // always hidden, and tip 2 is hidden once the money is received.
        if(wechatMsgBean.isMySend()){
//            转账 待收款
            //            转账 已收款
            ivSmallIcon.setBackgroundResource( wechatMsgBean.isReceiveMoney() ? R.drawable.wechat_transfer_success : R.drawable.wechat_transfer_receiving);
            tvState.setText(wechatMsgBean.isReceiveMoney() ? contactBean.getName()+"已收款" : "待"+contactBean.getName()+"确认收款");
            tvMoney.setText("¥"+ MoneyFormat.formatMoney(wechatMsgBean.getMoney()));
            tvTip1.setText(wechatMsgBean.isReceiveMoney() ? "已存入对方零钱中" : "1天内朋友未确认，将退还给你。");
            // This branch changes only the visibility of tip 2, never its text, so it shows
            // whatever text the layout gave it.
            tvTip2.setVisibility(wechatMsgBean.isReceiveMoney() ?  View.GONE : View.VISIBLE);
            // A new formatter is built on each call. The pattern gives minute precision with a
            // 24-hour clock.
            tvSendTime.setText("转账时间：" +
                    TimeUtils.date2String(wechatMsgBean.getMsgTime(),new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            // The receive-time row is shown only after receipt, and its text is set only in that
            // case, just below.
            tvRecieveTime.setVisibility(wechatMsgBean.isReceiveMoney() ? View.VISIBLE : View.GONE);
            vgLinqiantong.setVisibility(View.GONE);
            if(wechatMsgBean.isReceiveMoney()){
                tvRecieveTime.setText("收款时间：" +
                        TimeUtils.date2String(wechatMsgBean.getReceiveTime(),new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            }
            btnConfirmRecieve.setVisibility(View.GONE);
        }else{
//            转账 待收款
            //            转账 已收款
            ivSmallIcon.setBackgroundResource( wechatMsgBean.isReceiveMoney() ? R.drawable.wechat_transfer_success : R.drawable.wechat_transfer_receiving);
            tvState.setText(wechatMsgBean.isReceiveMoney() ? "已收款"  : "待确认收款");
            tvMoney.setText("¥"+ MoneyFormat.formatMoney(wechatMsgBean.getMoney()));
            // Once the money is received, the first tip is blanked rather than hidden.
            tvTip1.setText(wechatMsgBean.isReceiveMoney() ? "" : "1天内未确认，将退还给对方。");
            tvTip2.setText(wechatMsgBean.isReceiveMoney() ? "查看零钱" : "立即退还");
            tvSendTime.setText("转账时间：" +
                    TimeUtils.date2String(wechatMsgBean.getMsgTime(),new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            tvRecieveTime.setVisibility(wechatMsgBean.isReceiveMoney() ? View.VISIBLE : View.GONE);
            vgLinqiantong.setVisibility(wechatMsgBean.isReceiveMoney() ? View.VISIBLE : View.GONE);
            if(wechatMsgBean.isReceiveMoney()){
                tvRecieveTime.setText("收款时间：" +
                        TimeUtils.date2String(wechatMsgBean.getReceiveTime(),new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            }
            // Hiding the button after receipt stops a second confirmation from this screen.
            btnConfirmRecieve.setVisibility(wechatMsgBean.isReceiveMoney() ?  View.GONE : View.VISIBLE);
        }
    }


    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R2.id.vg_linqiantong)
    public void onLingqiantongClicked() {
        // The dialog starts out filled with the current rate, and the keyboard is set to the
        // phone-number input type.
        InputDialog.showInputDialog(this, "编辑零钱通的收益率", WechatAppInfoBean.get(this).getLingqiantongRate(), InputType.TYPE_CLASS_PHONE, new InputDialog.OnInputDialogListener() {
            @Override
            public void onOKClicked(Dialog dialog, String content) {
                // Parsing happens before dismiss(). Non-numeric input therefore throws, shows the
                // error toast and leaves the dialog open for another try.
                try{
                    WechatAppInfoBean info = WechatAppInfoBean.get(WechatZhuanZhangDetailActivity.this);
                    // The rate is normalised to two decimals, so input "3.5" is stored as "3.50".
                    info.setLingqiantongRate(String.format("%.2f",Float.parseFloat(content)));
                    // The rate is saved before refresh(), because refresh() reads the rate back
                    // from storage to fill its label.
                    WechatAppInfoBean.putOrUptate(WechatZhuanZhangDetailActivity.this,info);
                    dialog.dismiss();
                    refresh();
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showLong("输入格式错误！");
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    @OnClick(R2.id.btn_confirm_recieve)
    public void onConfirmClicked() {
        // The current message is handed to SendMsgCenter. On success, refresh() re-reads the
        // message from the store, so the screen switches to the received state only if the stored
        // record was updated.
        SendMsgCenter.confirmReceiveZhuanZhang(new SendMsgCenter.SendMsgListener() {
            @Override
            public void onSendSuc() {
                ToastUtils.showShort("已确认收款");
                refresh();
            }
            // On failure nothing is shown, and the screen keeps its current state.
            @Override
            public void onSendError(String error) {
            }
        },wechatMsgBean);
    }
}
