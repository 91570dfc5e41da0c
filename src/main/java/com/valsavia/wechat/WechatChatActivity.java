/*
 * Runs the chat screen for one contact, whose record arrives in the start intent. refresh() loads
 * that contact's stored messages from the ObjectBox box into the adapter and scrolls to the
 * newest; it runs on every resume and after each successful send. Taps on the input bar either
 * send text or time entries through SendMsgCenter, or open other screens for the same contact. The
 * screen keeps three layout parts in step: the "add" panel, the soft keyboard, and a spacer view
 * sized to the keyboard height. Touches above the bar, the back key and any bound click all close
 * the panel.
 */
package com.valsavia.wechat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hacknife.immersive.Immersive;
import com.squareup.picasso.Picasso;
import com.valsavia.wechat.adapter.ChatMsgAdapter;
import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatMsgBean;
import com.valsavia.wechat.bean.WechatMsgBean_;
import com.valsavia.wechat.lsn.OnRefreshListener;
import com.valsavia.wechat.lsn.SendMsgCenter;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.Date;
import java.util.List;

/**
 * Implements OnRefreshListener, and onCreate passes this activity to ChatMsgAdapter as that
 * listener.
 */
public class WechatChatActivity extends WechatBaseActivity implements OnRefreshListener {

    @BindView(R2.id.btn_add)
    ImageView btnAdd;
    @BindView(R2.id.btn_voice)
    ImageView btnVoice;
    @BindView(R2.id.layout_add_open)
    LinearLayout layoutAddOpen;
    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.btn_emo)
    ImageView btnEmo;
    @BindView(R2.id.btn_send)
    Button btnSend;
    @BindView(R2.id.iv_chat_bg)
    ImageView iv_chat_bg;
    @BindView(R2.id.tv_keyboard_aid)
    TextView tvKeyboardAid;
    @BindView(R2.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.title)
    RelativeLayout title;
    @BindView(R2.id.msgContent)
    RecyclerView msgContent;
    @BindView(R2.id.chat_bar)
    RelativeLayout chatBar;

    @BindView(R2.id.rootView)
    View rootView;

    @BindView(R2.id.btn_add_open_voice)      ImageView btnAddOpenVoice;      //语音聊天
    @BindView(R2.id.btn_add_open_img)        ImageView btnAddOpenImg;        //图片
    @BindView(R2.id.btn_add_open_redpkg)     ImageView btnAddOpenRedpkg;     //红包
    @BindView(R2.id.btn_add_open_zhuanzhang) ImageView btnAddOpenZhuanzhang; //转账
    @BindView(R2.id.btn_add_open_time)       ImageView btnAddOpenTime;       //时间
    @BindView(R2.id.btn_add_open_systip)     ImageView btnAddOpenSystip;     //系统提示的灰色tip

    /**
     * Contact whose chat is shown. It is read from the start intent in onCreate and its id is the
     * talker id for every query and send below.
     */
    private WechatContactBean contactBean;

    private ChatMsgAdapter msgAdapter;
    /**
     * ObjectBox box holding every chat message. refresh() filters it by talker id.
     */
    private Box<WechatMsgBean> msgBox;

    private WechatAppInfoBean myInfoBean;

    /**
     * The contact goes in under the key "WechatContactBean", and onCreate reads it back with that
     * exact key, so the two strings must match.
     */
    public static void start(Activity activity, WechatContactBean contactBean) {
        Intent starter = new Intent(activity, WechatChatActivity.class);
        starter.putExtra("WechatContactBean",contactBean);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in this content and fails on any that is missing.
        Immersive.setContentView(this, R.layout.wechat_activity_chat, R.color.wechat_frag_bg, R.color.black, false, false);
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, true);
        getSupportActionBar().hide();

        myInfoBean = WechatAppInfoBean.get(this);
        // Stays null if the activity is started without this extra. refresh() then fails at
        // contactBean.getName().
        contactBean = (WechatContactBean) getIntent().getSerializableExtra("WechatContactBean");

        msgBox = WechatApplication.getBoxStore(this).boxFor(WechatMsgBean.class);

        // Hooking the watcher here makes the send button follow the input, hidden while the input
        // is empty.
        etInput.addTextChangedListener(textWatcher);
        // A long press on send also sends, but it passes the contact's id as answeredId where a
        // plain tap passes -1.
        btnSend.setOnLongClickListener(onSendLongClick);

        // load wechat custom background
        String chatFilePath = WechatAppInfoBean.get(this).getChatCommonBG();
        // Only a stored path is loaded, as a local file URI. Without one the background view keeps
        // whatever the layout gives it.
        if(chatFilePath!=null) Picasso.get().load("file://" + chatFilePath).into(iv_chat_bg);

        LinearLayoutManager ll = new LinearLayoutManager(this);
        msgContent.setLayoutManager(ll);
        // The adapter starts with no messages. refresh() fills its list in place.
        msgAdapter = new ChatMsgAdapter(this, myInfoBean, contactBean, null, this);
        msgContent.setAdapter(msgAdapter);

        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                LogUtils.w("TAG", "height--->" + height);
                // While the add panel is open, its height is taken off the keyboard height, so the
                // spacer pads only the uncovered part. Example: keyboard 800 and panel 600 give
                // 200.
                if(layoutAddOpen.getVisibility()==View.VISIBLE) height-=layoutAddOpen.getLayoutParams().height;
                ViewGroup.LayoutParams layoutParams = tvKeyboardAid.getLayoutParams();
                // Negative results are clamped to 0. Example: keyboard closed (0) with the panel
                // open gives -600, so the spacer collapses.
                layoutParams.height = height<=0?0:height;
                tvKeyboardAid.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener registered in onCreate, so it does not outlive this
        // window.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            // Only a press that starts above the chat bar while the panel is open closes it.
            // Presses on the bar or the panel are left alone.
            if(layoutAddOpen.getVisibility()==View.VISIBLE && ev.getY() < chatBar.getY()) {
                layoutAddOpen.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(getActivity());
            }
        }
        // The event is always passed on, so the touched view still gets the press that closed the
        // panel.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list when the user comes back from any
        // screen started here. The guide below uses a fixed label with alwaysShow(false), so it
        // appears only until it has been shown once.
        refresh();
        // guide tips on the screen
        NewbieGuide.with(this).setLabel("WechatChatActivity")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(btnAdd)
                        .setLayoutRes(R.layout.wechat_guide_chat_1, R.id.btn_guide_ok)
                        .setEverywhereCancelable(false)
                )
                .show();
    }

    @Override
    public void refresh() {
        tvContactName.setText(contactBean.getName());

        // query chat msg
        Query<WechatMsgBean> query = msgBox.query().equal(WechatMsgBean_.talkerID, contactBean.getId()).build();
        // Returns only this contact's messages, matching WechatMsgBean.talkerID against the
        // contact id.
        List<WechatMsgBean> listMsg = query.find();
        // The query is closed right after use, so each refresh builds a fresh one.
        query.close();
        LogUtils.d("聊天记录："+listMsg.size());

        // Clearing and refilling the adapter's own list replaces the old messages instead of
        // appending to them. The single notify then redraws everything.
        msgAdapter.getData().clear();
        msgAdapter.getData().addAll(listMsg);
        msgAdapter.notifyDataSetChanged();

        // Jumps to the last item so the newest message is in view.
        msgContent.scrollToPosition(msgAdapter.getItemCount() - 1);
    }

    // 长按事件监听器埋在发送按钮那里
    private View.OnLongClickListener onSendLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Sends the typed text with the contact id as answeredId. Returning true stops a
            // normal click from also firing after the long press.
            onClickSend(contactBean.getId());
            return true;
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text shows the send button. The second guide has its own label, so it
            // is tracked apart from the first.
            if(s.toString().length()>0){
                btnSend.setVisibility(View.VISIBLE);
                // 引导：发送按钮
                NewbieGuide.with(getActivity()).setLabel("WechatChatActivity2")
                        .alwaysShow(false)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(btnSend)
                                .setLayoutRes(R.layout.wechat_guide_chat_2, R.id.btn_guide_ok)
                                .setEverywhereCancelable(false)
                        )
                        .show();
            }else{
                // Runs when the text is emptied, including the reset after a successful send.
                btnSend.setVisibility(View.GONE);
            }
        }
    };

    @OnClick({R2.id.iv_back, R2.id.btn_voice, R2.id.btn_emo, R2.id.btn_add, R2.id.btn_send,
            R2.id.btn_add_open_voice, R2.id.btn_add_open_img, R2.id.btn_add_open_redpkg, R2.id.btn_add_open_zhuanzhang,
            R2.id.btn_add_open_video_call, R2.id.btn_add_open_time, R2.id.btn_add_open_systip,
    })
    public void onViewClicked(View view) {
        // Every bound click closes the add panel first. The add button then reopens it through
        // onClickAdd.
        layoutAddOpen.setVisibility(View.GONE);
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_voice) {
            onClickVoice();
        } else if (id == R.id.btn_emo) {
            // no action for the emoji button
        } else if (id == R.id.btn_add) {
            onClickAdd();
        } else if (id == R.id.btn_send) {
            // A plain tap sends with answeredId -1. Compare the long-press path, which passes the
            // contact id.
            onClickSend(-1);
        } else if (id == R.id.btn_add_open_voice) {
            onClickVoice();
        } else if (id == R.id.btn_add_open_img) {
            WechatChatImgActivity.start(this, contactBean);
        } else if (id == R.id.btn_add_open_redpkg) {
            WechatChatRedpkgActivity.start(this, contactBean);
        } else if (id == R.id.btn_add_open_zhuanzhang) {
            WechatChatZhuanZhangActivity.start(this, contactBean);
        } else if (id == R.id.btn_add_open_video_call) {
            // This button has no field in the activity. It is bound only for clicks.
            showChoiceWhenVideoCall();
        } else if (id == R.id.btn_add_open_time) {
            onClickTime();
        } else if (id == R.id.btn_add_open_systip) {
            WechatChatSystipActivity.start(this, contactBean);
        }
    }

    private void showChoiceWhenVideoCall() {
        new AlertDialog.Builder(this).setItems(new String[]{"视频通话", "语音通话"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 ("视频通话") starts a video call (true) and item 1 ("语音通话") a voice call
                // (false). Cancel just closes the dialog.
                switch (which){
                    case 0:
                        WechatChatCallActivity.start(WechatChatActivity.this, contactBean, true);
                        break;
                    case 1:
                        WechatChatCallActivity.start(WechatChatActivity.this, contactBean, false);
                        break;
                }
            }
        }).setNegativeButton("取消", null).show();

    }

    public void onCreateBottomSheetMenu(MenuInflater inflater, Menu menu) {
        // Fills the given menu with the video/voice choices that onBottomSheetMenuItemSelected
        // handles.
        inflater.inflate(R.menu.menu_video_voice_call, menu);
    }

    public void onBottomSheetMenuItemSelected(MenuItem menuItem) {
        // Maps the two menu ids to the same call screen, with true for video and false for voice.
        // Other ids are ignored.
        int id = menuItem.getItemId();
        //动态菜单
        if (id == R.id.action_video_call) {
            WechatChatCallActivity.start(this, contactBean, true);
        } else if (id == R.id.action_voice_call) {
            WechatChatCallActivity.start(this, contactBean, false);
        }

    }

    private void onClickTime() {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the picked date as a time entry for this contact. A successful send
                // reloads the list, and errors are ignored.
                SendMsgCenter.sendTime(new SendMsgCenter.SendMsgListener() {
                    @Override
                    public void onSendSuc() {
                        refresh();
                    }

                    @Override
                    public void onSendError(String error) {
                    }
                }, contactBean.getId(), date);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText("时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setSubmitColor(getResources().getColor(R.color.wechat_tab_bg_green))
                .setCancelColor(getResources().getColor(R.color.wechat_tab_bg_green))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();
        // The type array shows year, month, day, hour and minute wheels and hides seconds,
        // although six labels are given. Cyclic wheels wrap around at their ends.
        pvTime.show();
    }

    private void onClickVoice() {
        WechatChatVoiceActivity.start(WechatChatActivity.this, contactBean);
    }

    private void onClickAdd() {
        // Opening the panel also hides the keyboard. The keyboard listener then sees the new
        // height and resizes the spacer.
        layoutAddOpen.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open add panel. Only a press with the panel closed finishes the
        // screen.
        if(layoutAddOpen.getVisibility()==View.VISIBLE){
            layoutAddOpen.setVisibility(View.GONE);
        }else{
            finish();
        }
    }

    private void onClickSend(long answeredId) {
        String content = etInput.getText().toString();
        // Empty input sends nothing and leaves everything as it is.
        if (TextUtils.isEmpty(content)) return;
        SendMsgCenter.sendString(new SendMsgCenter.SendMsgListener() {
            @Override
            public void onSendSuc() {
                refresh();
                // The list is reloaded before the input is cleared. Clearing it fires the watcher,
                // which hides the send button again.
                etInput.setText("");
            }

            @Override
            public void onSendError(String error) {
            }
        }, answeredId, contactBean.getId(), content);
    }


}
