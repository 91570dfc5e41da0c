/*
 * Shows the details of one red-packet message, using the contact and message loaded by ID from the
 * app's BoxStore. Callers open it through start with both IDs. onCreate loads the two beans and
 * picks one of two layouts by whether the message's money sender ID is -1. It then binds the
 * shared views and calls refresh. refresh reloads the message and fills the screen through
 * refreshFromMe or refreshFromContact, using the same -1 test as onCreate so that the views each
 * branch looks up exist in the inflated layout.
 */
package com.valsavia.wechat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hacknife.immersive.Immersive;
import com.squareup.picasso.Picasso;
import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatMsgBean;
import com.valsavia.wechat.picasso.PicassoRoundByPercentTransform;

import java.text.SimpleDateFormat;

public class WechatRedpkgDetailActivity extends WechatBaseActivity {

    /**
     * Puts the two IDs into the intent under the keys onCreate reads back. isRoomChat is always
     * false here and is not read anywhere in this class.
     */
    public static void start(Activity activity, long contactBeanID, long wechatMsgBeanID) {
        Intent intent = new Intent(activity, WechatRedpkgDetailActivity.class);
        intent.putExtra("isRoomChat", false);
        intent.putExtra("contactBeanID", contactBeanID);
        intent.putExtra("wechatMsgBeanID", wechatMsgBeanID);
        activity.startActivity(intent);
    }

    private long contactBeanID;
    private long wechatMsgBeanID;

    private WechatContactBean contactBean;
    private WechatMsgBean wechatMsgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        contactBeanID = getIntent().getLongExtra("contactBeanID", 0);
        wechatMsgBeanID = getIntent().getLongExtra("wechatMsgBeanID", 0);
        contactBean = WechatApplication.getBoxStore(this).boxFor(WechatContactBean.class).get(contactBeanID);
        wechatMsgBean = WechatApplication.getBoxStore(this).boxFor(WechatMsgBean.class).get(wechatMsgBeanID);
        // The layout is chosen only once, here. refresh repeats the same -1 test, and the two must
        // agree because each refresh branch looks up views that exist only in its own layout.
        int layoutResId = 0;
        // a sender ID of -1 means the red packet was sent by me
        if(wechatMsgBean.getMoneySenderID() != -1L){
            layoutResId = R.layout.wechat_activity_redpkg_detail_from_contact;
        }else{
            layoutResId = R.layout.wechat_activity_redpkg_detail_from_me;
        }
        Immersive.setContentView(this,
                layoutResId, R.color.noti_bar_redpkg_detail, R.color.black, false, false);
        // Binding must follow setContentView, because the binder searches the window's decor view
        // and fails on any required view that is not yet inflated.
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, false);
        getSupportActionBar().hide();

        refresh();
    }

    /**
     * Reads the message again from the store on every call, so the screen shows the last saved
     * state and not the copy loaded in onCreate.
     */
    public void refresh(){
        wechatMsgBean = WechatApplication.getBoxStore(this).boxFor(WechatMsgBean.class).get(wechatMsgBeanID);
        if(wechatMsgBean.getMoneySenderID() == -1L){
            refreshFromMe();
        }else{
            refreshFromContact();
        }
    }

    /**
     * Views that exist only in the from-me layout are looked up here with findViewById instead of
     * being bound by field. The own avatar comes from the app info's file path and falls back to
     * the default drawable if loading fails.
     */
    private void refreshFromMe() {
        ViewGroup layoutReceive;
        ImageView ivAvatarReceiver;
        TextView tvReceiverName, tvReceiverMoney, tvReceiverTime, tvSendTime;
        layoutReceive = findViewById(R.id.layout_receive);
        ivAvatarReceiver = findViewById(R.id.iv_avatar_receiver);
        tvReceiverName = findViewById(R.id.tv_receiver_name);
        tvReceiverMoney = findViewById(R.id.tv_receiver_money);
        tvReceiverTime = findViewById(R.id.tv_receiver_time);
        tvSendTime = findViewById(R.id.tv_send_time);

        tvRemark.setText(wechatMsgBean.getMoneyRemark());
        Picasso.get()
                .load("file://" + WechatAppInfoBean.get(this).getAvatar())
                .placeholder(R.drawable.ic_wx_default_avatar)
                .error(R.drawable.ic_wx_default_avatar)
                .transform(new PicassoRoundByPercentTransform(12))
                .into(ivAvatar);
        // While the packet is unclaimed, the receiver row is hidden and only the pending amount
        // text is shown. Once it is claimed, the remark and send time are hidden and the row is
        // filled from contactBean.
        if (!wechatMsgBean.isReceiveMoney()) {
            tvMoney.setText("红包金额" + wechatMsgBean.getMoney() + "元，等待对方领取");
            layoutReceive.setVisibility(View.GONE);
        } else {
            tvMoney.setText("1个红包共" + wechatMsgBean.getMoney() + "元");
            tvRemark.setVisibility(View.INVISIBLE);
            tvSendTime.setVisibility(View.INVISIBLE);
            WechatContactBean.setupAvatarIntoImageView(contactBean, ivAvatarReceiver, 12);
            tvReceiverName.setText(contactBean.getName());
            tvReceiverMoney.setText(wechatMsgBean.getMoney() + "元");
            // With the pattern "M月d日 HH:mm", a receive time of 5 March 09:07 shows as "3月5日
            // 09:07".
            tvReceiverTime.setText(TimeUtils.date2String(wechatMsgBean.getReceiveTime(), new SimpleDateFormat("M月d日 HH:mm")));
        }
    }

    /**
     * These two fields are set only inside refreshFromContact, so they stay null on the from-me
     * path.
     */
    TextView tvState, tvMoneyTag;
    private void refreshFromContact() {
        tvState = findViewById(R.id.tv_state);
        tvMoneyTag = findViewById(R.id.tv_money_tag);
        // The font is loaded from assets on every refresh and is applied to both the amount and
        // its tag.
        Typeface qiantongNumberTf = Typeface.createFromAsset(getAssets(), "fonts/WeChatLqNumber.ttf");
        tvMoney.setTypeface(qiantongNumberTf);
        tvMoneyTag.setTypeface(qiantongNumberTf);

        WechatContactBean.setupAvatarIntoImageView(contactBean, ivAvatar, 12);
        tvState.setText(contactBean.getName() + "的红包");
        // Concatenating with "" forces the CharSequence overload of setText, whatever type
        // getMoney returns.
        tvMoney.setText("" + wechatMsgBean.getMoney());
        tvRemark.setText(wechatMsgBean.getMoneyRemark());
    }

    /**
     * These bound fields must exist in both layouts, because the binder throws when a required
     * view is missing.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
