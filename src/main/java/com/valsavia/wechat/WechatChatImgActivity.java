/*
 * Lets the user pick a sender and an image from the device, then hands both to
 * SendMsgCenter.sendImg. Sender selection builds a "me" entry plus the intent's contact in a
 * collapsible list, and row taps go through onSenderChange. The image comes from PickerActivity.
 * The result handler copies the file into a chatImgs folder under the app's external DCIM path,
 * falls back to the original path if copying fails, stores the path in pickImgPath and shows a
 * preview. Send passes the sender id, contact id and that path, and closes the screen on success.
 */
package com.valsavia.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.hacknife.immersive.Immersive;
import com.squareup.picasso.Picasso;
import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.lsn.SendMsgCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送图片消息页面
 */
public class WechatChatImgActivity extends WechatBaseActivity {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.btn_pick_sender)
    RelativeLayout btnPickSender;
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.iv_img)
    ImageView ivImg;
    @BindView(R2.id.iv_arrow2)
    ImageView ivArrow2;
    @BindView(R2.id.btn_pick_img)
    RelativeLayout btnPickImg;
    @BindView(R2.id.btn_save)
    Button btnSave;
    /**
     * Backing list shared with the adapter; row taps flip the selected flags in place.
     */
    private List<WechatContactBean> list;
    /**
     * start always puts false here; when true, no contact is read and only the "me" entry is
     * listed.
     */
    private boolean isRoomChat;

    /**
     * Recipient read from the intent; its id is the target id given to sendImg.
     */
    private WechatContactBean contactBean;
    /**
     * Current sender, set only by onSenderChange and initially the "me" entry.
     */
    private WechatContactBean sender;

    /**
     * The contact is read back in onCreate with getSerializableExtra under the same key.
     */
    public static void start(Activity context, WechatContactBean contactBean) {
        Intent intent = new Intent(context, WechatChatImgActivity.class);
        intent.putExtra("isRoomChat", false);
        intent.putExtra("WechatContactBean", contactBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind looks up the views.
        Immersive.setContentView(
                this,
                R.layout.wechat_activity_chat_send_img,
                R.color.wechat_frag_bg,
                R.color.black,
                false,
                false);
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, true);
        this.getSupportActionBar().hide();

        isRoomChat = getIntent().getBooleanExtra("isRoomChat", false);

        list = new ArrayList<>();

        // The local user is listed with id -1 and a "(me)" suffix; it starts selected to match the
        // initial sender.
        WechatAppInfoBean appInfoBean = WechatAppInfoBean.get(this);
        WechatContactBean me = new WechatContactBean();
        me.setId(-1l);
        me.setName(appInfoBean.getName() + "（我）");
        me.setAvatarSrc(WechatContactBean.AVATAR_SRC_SDCARD);
        me.setAvatar(appInfoBean.getAvatar());
        me.setSelected(true);
        list.add(me);

        // Runs before the adapter is attached: it sets sender, hides rv and fills the header.
        onSenderChange(me);


        // The contact goes after "me", so the list order is local user first, then recipient.
        if (!isRoomChat) {
            contactBean = (WechatContactBean) getIntent().getSerializableExtra("WechatContactBean");
            list.add(contactBean);
        }

        LinearLayoutManager lm = new LinearLayoutManager(this);
        rv.setLayoutManager(lm);
        adapter = new ContactAdapter(R.layout.wechat_select_sender_contact_item, list);
        rv.setAdapter(adapter);
    }

    private ContactAdapter adapter;

    /**
     * Shows each entry's name, avatar and radio state; tapping a row moves the single selection
     * there and makes it the sender.
     */
    public class ContactAdapter extends BaseQuickAdapter<WechatContactBean, BaseViewHolder> {
        public ContactAdapter(int layoutResId, List<WechatContactBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WechatContactBean vo) {
            helper.setText(R.id.name, vo.getName());

            ImageView avatar = helper.getView(R.id.iv_avatar);
            WechatContactBean.setupAvatarIntoImageView(vo, avatar, 12);

            helper.setChecked(R.id.rb, vo.isSelected());
            helper.getView(R.id.vg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All flags are cleared before the tapped one is set, so exactly one radio
                    // stays checked after the full redraw.
                    for (WechatContactBean contactBean : getData()) {
                        contactBean.setSelected(false);
                    }
                    vo.setSelected(true);
                    adapter.notifyDataSetChanged();
                    onSenderChange(vo);
                }
            });
        }
    }


    /**
     * The annotation uses R2 ids while the branches compare R ids; both must refer to the same
     * views.
     */
    @OnClick({R2.id.btn_pick_sender, R2.id.btn_save, R2.id.iv_back, R2.id.btn_pick_img})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_pick_sender) {
            onSelectSender();
        } else if (id == R.id.btn_pick_img) {
            //进入相册
            Intent intent = new Intent(this, PickerActivity.class);
            // The picker is opened with a limit of one item, which is why the result handler reads
            // only index 0.
            intent.putExtra("select_mode", 100);
            intent.putExtra("max_select_count", 1);
            startActivityForResult(intent, IMAGE_PICKER);
        } else if (id == R.id.btn_save) {
            onClickSend();
        }
    }

    /**
     * Request code used both to start the picker and to recognise its result.
     */
    public final static int IMAGE_PICKER = 100;

    /**
     * Stays null until an image result arrives; onClickSend passes its current value as is.
     */
    private String pickImgPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request paired with the picker's own result code is handled; any other result
        // leaves pickImgPath unchanged.
        if (requestCode == IMAGE_PICKER && resultCode == 19901026) {//result OK
            // A missing intent, empty selection or copy failure that throws ends in a toast rather
            // than a crash.
            try {
                ArrayList<Media> select = data.getParcelableArrayListExtra("select_result");
                Media media = select.get(0);
                //复制文件
                String dir = PathUtils.getExternalAppDcimPath() + "/chatImgs";
                // A millisecond timestamp keeps names distinct across picks, and the name always
                // ends in .jpg whatever the source format.
                String copyPath = dir + "/" + System.currentTimeMillis() + ".jpg";
                boolean success = FileUtils.copy(media.path, copyPath);
                if (success) {
                    Log.i("Copy", "Copy img Suc");
                    pickImgPath = copyPath;
                } else {
                    Log.e("Copy", "Copy img Error!");
                    // On a failed copy the picker's original path is used, so the send still has
                    // an image path.
                    pickImgPath = media.path;
                }

                // The "file:" prefix turns the local path into a file URI for Picasso to load into
                // the preview.
                Picasso.get().load("file:" + pickImgPath).into(ivImg);
            } catch (Exception e) {
                ToastUtils.showLong("未选择任何图片");
            }
        }

    }

    /**
     * Success closes the screen; an error shows the message from SendMsgCenter and keeps the
     * screen open.
     */
    private void onClickSend() {
        SendMsgCenter.sendImg(new SendMsgCenter.SendMsgListener() {
            @Override
            public void onSendSuc() {
                finish();
            }

            @Override
            public void onSendError(String msg) {
                ToastUtils.showShort(msg);
            }
        }, sender.getId(), contactBean.getId(), pickImgPath);
    }

    /**
     * Toggles the sender list open or closed.
     */
    private void onSelectSender() {
        if (rv.getVisibility() == View.VISIBLE) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Choosing a sender collapses the list and updates the header's avatar and name.
     */
    private void onSenderChange(WechatContactBean senderBean) {
        sender = senderBean;
        rv.setVisibility(View.GONE);
        WechatContactBean.setupAvatarIntoImageView(senderBean, ivAvatar, 12);
        tvSenderName.setText(senderBean.getName());
    }


}
