/*
 * Runs a support chat screen: on open and on each pull-down it clears the list, fetches the whole
 * message history from the server and shows it, and the send button posts the typed text along
 * with a stored contact string and appends it locally. Messages live only in the adapter's data
 * list, which each successful refresh replaces wholesale. A message whose content starts with the
 * web-news marker is rendered as HTML in a web view; any other message is a text bubble. The
 * static helpers keep the highest message id seen in the cache, so code outside the screen can
 * tell whether a fetched list holds anything newer, and refresh updates that id and cancels the
 * notification.
 */
package android.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.just.agentweb.AgentWebView;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.ui.aid.MyTipDialog;
import com.normedex.sdk.ui.vo.FeedBackBean;
import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.sdk.utils.DensityUtils;
import com.normedex.sdk.utils.Gid;
import com.normedex.sdk.utils.ImgUtil;
import com.normedex.sdk.utils.MobileInfoUtil;
import com.normedex.sdk.utils.SoftKeyBoardListener;
import com.normedex.sdk.utils.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavia.mta.util.XMBApi;
import com.valsavia.mta.util.XMBApiCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 *Function:远程反馈
 */
public class FeedbackUIV2 extends BaseAppCompatActivity implements View.OnClickListener {
    protected static final String TAG = FeedbackUIV2.class.getSimpleName();
    /**
     * Marker for HTML messages; convert removes every occurrence of it before loading the rest
     * into the web view or copying the body into the input.
     */
    final String newsHaed = "[web_news]";

    /**
     * Uses the resource string as the title, with the literal passed to StringUtils.getValue as
     * its default; onCreate reads it back from the "title" extra.
     */
    public static void start(Activity ac) {
        Intent it = new Intent(ac, FeedbackUIV2.class);
        it.putExtra("title", StringUtils.getValue(Gid.getS(ac, R.string.fb_title), "在线客服"));
        ac.startActivity(it);
    }
    /**
     * Passes the caller's title through as given; onCreate only applies it when it is non-empty,
     * so a null or empty title keeps the activity's default.
     */
    public static void start(Activity ac, String title) {
        Intent it = new Intent(ac, FeedbackUIV2.class);
        it.putExtra("title", title);
        ac.startActivity(it);
    }

    TextView tvSend;
    EditText etContent;

    LayoutInflater mInflater;
    RefreshLayout refreshLayout;
    RecyclerView rv;
    FeedbackV2Adapter mAdapter;
    TextView tvContact;
    RelativeLayout rlContact;

    //最新消息id的key
    public static final String NEWS_MAX_ID_KEY = "news_max_id_key";
    /**
     * getContact reads this entry, and onClick puts it in front of the device code as the sender
     * of every message sent.
     */
    public static final String NEWS_CONTACT_KEY = "news_contact_key";//联系方式

    /**
     * Views and the adapter must be wired before buildRefresh, because buildRefresh starts an
     * automatic refresh that clears and refills mAdapter and scrolls rv.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmta_feedback_ui_v2);
        setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra("title");
        if (StringUtils.noNullStr(title)) {
            setTitle(title);
        }
        mInflater = getLayoutInflater();

        tvSend = findViewById(R.id.tvSend);
        etContent = findViewById(R.id.etContent);
        tvSend.setOnClickListener(this);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        rv = findViewById(R.id.rv);
        mAdapter = new FeedbackV2Adapter(R.layout.xmta_feedback_news_item, null);
        // A grid with a single span lays the items out as one vertical column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);
        buildRefresh();
        //设置软键盘监听
        SoftKeyBoardListener.setListener(FeedbackUIV2.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtils.dTag(TAG, "keyBoardShow-->" + height);
                // Keeps the newest message visible when the keyboard takes up screen space.
                scrollToBottom();
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtils.dTag(TAG, "keyBoardHide-->" + height);
            }
        });
        rlContact = findViewById(R.id.item_contact);
        rlContact.setOnClickListener(this);
        tvContact = findViewById(R.id.tvContact);
    }

    /**
     * 获取最新消息
     */
    protected void refresh() {

        // Clears the list and hides the keyboard before the query, so old messages vanish while it
        // runs.
        reConfigList();

        XMBApi.queryFeedback(new XMBApiCallback<ArrayList<FeedBackBean>>() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback work is posted to the UI thread before it touches views; both the
                // failure and the success path stop the refresh spinner.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        showLoadErrorDialog(getActivity());
                    }
                });
            }

            @Override
            public void onResponse(final ArrayList<FeedBackBean> list, Call call, Response response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // A null list only stops the spinner; the rows, the cached id and the
                        // notification stay as they were.
                        if (mAdapter != null && list != null) {
                            // An empty history gets a local greeting typed as developer, so a new
                            // user sees one white bubble on the support side.
                            if (list.isEmpty()) {
                                FeedBackBean bean = new FeedBackBean("亲，有什么可以帮到您？");
                                bean.setType(FeedbackUI.SenderType.developer.name());
                                list.add(bean);
                            }
                            // Replaces the adapter data wholesale, so messages appended locally by
                            // onClick give way to whatever the server returned; the list's max id
                            // is then cached so hasLatestNews reports nothing new for these
                            // messages.
                            mAdapter.getData().clear();
                            mAdapter.getData().addAll(list);
                            mAdapter.notifyDataSetChanged();
                            scrollToBottom();

                            //缓存最新的ID
                            FeedbackUIV2.cacheLatesNews(list);

                            //关闭通知
                            FeedbackService.cancelNotification();
                        }

                    }
                });
            }
        });
    }

    /**
     * The contact is read from the cache once per click and used by both branches.
     */
    @Override
    public void onClick(View v) {

        final String contactValue = getContact();
        if (v.getId() == R.id.tvSend) {
            String content = etContent.getText().toString();
            // Blank text only shows a toast and leaves the input as it is.
            if (StringUtils.isNullStr(content)) {
                BaseUtils.popMyToast(getActivity(), "输入的内容不能为空");
                return;
            }

            //检查联系方式
            if (StringUtils.isNullStr(contactValue)) {
                // Without a contact the message is not sent: the dialog only stores what the user
                // enters, and the text stays in the input until send is tapped again.
                BaseUtils.popEditDlg(FeedbackUIV2.this, "填写联系信息", "", "电话、邮箱、QQ、微信等", "确认保存", "下次再说", 50, new MyTipDialog.DialogMethod() {
                    @Override
                    public void sure(Object obj) {
                        ACacheUtils.setCacheValue(NEWS_CONTACT_KEY, (String) obj);
                    }

                    @Override
                    public void sure() {

                    }
                });
                return;
            }

            etContent.setText("");
            XMBApi.sendFeedback(String.format("%s/%s", contactValue, MobileInfoUtil.getInstance(getActivity()).getDeviceCode()), content);

            // Appended to the list at once, without waiting for the send to finish.
            FeedBackBean bean = new FeedBackBean(content);
            mAdapter.getData().add(bean);
            mAdapter.notifyDataSetChanged();

            scrollToBottom();

        } else if (v.getId() == R.id.item_contact) {//联系信息

            // The dialog title uses fill or modify wording depending on whether a contact is
            // stored, and the field is prefilled with the current value.
            String contact = StringUtils.isNullStr(contactValue) ? "填写联系信息" : "修改联系信息";
            BaseUtils.popEditDlg(FeedbackUIV2.this, contact, contactValue, "电话、邮箱、QQ或微信", "确认保存", "下次再说", 50, new MyTipDialog.DialogMethod() {
                @Override
                public void sure(Object obj) {
                    ACacheUtils.setCacheValue(NEWS_CONTACT_KEY, (String) obj);
                }

                @Override
                public void sure() {

                }
            });

        }
    }

    /**
     * 获取缓存的联系方式
     *
     * @return
     */
    public String getContact() {
        return ACacheUtils.getCacheValue(NEWS_CONTACT_KEY);
    }

    /**
     * 滚动到底部
     */
    public void scrollToBottom() {
        if (mAdapter == null || rv == null) {
            return;
        }
        // Any exception from the scroll is only logged.
        try {
            // Clamps for an empty list: size 0 gives -1, which becomes 0.
            int position = mAdapter.getData().size() - 1;
            position = position < 0 ? 0 : position;
            rv.smoothScrollToPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示错误信息
     *
     * @param ctx
     */
    public void showLoadErrorDialog(final Context ctx) {
        // A null context shows no dialog.
        if (ctx == null) {
            return;
        }

        new SweetAlertDialog(ctx, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("初始化失败")
                .setContentText("请确认网络畅通后重启应用再试")
                .setConfirmText("知道啦")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * 创建刷新框架的监听器
     */
    protected void buildRefresh() {
        //刷新头尾监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });

        // Fires onRefresh once at start; this is what loads the history when the screen opens.
        refreshLayout.autoRefresh();
    }

    /**
     * 重置列表
     */
    public void reConfigList() {
        // Failures here are only logged, so refresh still goes on to the query.
        try {
            KeyboardUtils.hideSoftInput(getActivity());
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds each message to a row layout that holds both avatars, a text bubble and a web view,
     * and shows only the views that match the sender type and the content kind.
     */
    public class FeedbackV2Adapter extends BaseItemDraggableAdapter<FeedBackBean, BaseViewHolder> {

        public FeedbackV2Adapter(@LayoutRes int layoutResId, @Nullable List<FeedBackBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FeedBackBean item) {

            ImageView imgSender = helper.getView(R.id.img_user);
            ImageView imgDeveloper = helper.getView(R.id.img_kf);
            final TextView tv = helper.getView(R.id.tvContent);
            //限制文本宽度
            tv.setMaxWidth(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(getActivity(), 106));

            String stype = item.getType();
            // Only the developer type gets the support avatar and the white bubble; any other or
            // null type is drawn as the user's green bubble.
            if (FeedbackUI.SenderType.developer.name().equals(stype)) {
                imgSender.setVisibility(View.GONE);
                imgDeveloper.setVisibility(View.VISIBLE);

                tv.setBackgroundResource(R.drawable.xmta_fb_news_white);

            } else {
                imgSender.setVisibility(View.VISIBLE);
                imgDeveloper.setVisibility(View.GONE);
                tv.setBackgroundResource(R.drawable.xmta_fb_news_green);
            }

            //解析图文
            String content = item.getContent();
            // Null or empty content returns here, before the body views and the long-press
            // handlers are set.
            if (!StringUtils.noNullStr(content)) {
                return;
            }


            AgentWebView agent_webview = helper.getView(R.id.agent_webview);

            // Content that starts with the marker is HTML for the web view, and the text bubble is
            // hidden.
            if (content.startsWith(newsHaed)) {
                agent_webview.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);

                // replace removes every occurrence of the marker, not only the leading one.
                String newsHtml = content.replace(newsHaed, "");

                // Every "<img" gets a style that caps its width at the view, e.g. <img src=a>
                // becomes <img style="max-width:100%;height:auto" src=a>; a marker with nothing
                // after it only shows a load-failure toast.
                if (StringUtils.noNullStr(newsHtml)) {
                    //填充数据
                    agent_webview.loadDataWithBaseURL(null, newsHtml.replace("<img", "<img style=\"max-width:100%;height:auto\""), "text/html", "utf-8", null);
                    agent_webview.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            final WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
                            // Only a long press on an image opens the save dialog, and the hit
                            // result's extra holds the image address passed to ImgUtil; other hits
                            // return false so the web view handles them as usual.
                            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {

                                new SweetAlertDialog(FeedbackUIV2.this.getActivity(), SweetAlertDialog.NORMAL_TYPE)
                                        .setTitleText("保存图片")
                                        .setContentText("亲，您确定要保存本张图片至相册目录？")
                                        .setCancelText("下次再说")
                                        .setConfirmText("确定保存")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(final SweetAlertDialog sDialog) {
                                                final String picturePath = hitTestResult.getExtra();
                                                ImgUtil.donwloadImg(FeedbackUIV2.this.getActivity(), picturePath);
                                                sDialog.dismiss();
                                            }
                                        })
                                        .show();

                                return true;
                            }
                            return false;
                        }
                    });
                } else {
                    BaseUtils.popMyToast(FeedbackUIV2.this.getActivity(), "加载失败，请检查网络后重试！");
                }

            } else {
                agent_webview.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                // Plain text goes into the bubble; a long press asks for confirmation, then copies
                // the full content and confirms with a toast.
                tv.setText(item.getContent());

                tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        new SweetAlertDialog(FeedbackUIV2.this.getActivity(), SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("复制")
                                .setContentText("亲，您确定要复制本条消息？")
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        BaseUtils.openCopy(FeedbackUIV2.this.getActivity(), item.getContent(), false);
                                        BaseUtils.popMyToast(FeedbackUIV2.this.getActivity(), "消息复制成功");
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                        return true;
                    }
                });
            }

            // Long-pressing either avatar puts this body, with the marker removed, into the input
            // and replaces any typed text.
            final String copyContent = content.replace(newsHaed, "");

            imgDeveloper.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    etContent.setText(copyContent);
                    return true;
                }
            });
            imgSender.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    etContent.setText(copyContent);
                    return true;
                }
            });

        }
    }


    /**
     * 是否有最新消息
     *
     * @param data
     * @return
     */
    public static boolean hasLatestNews(ArrayList<FeedBackBean> data) {
        // Null or empty data returns false without reading the cache.
        boolean flag = false;
        if (data == null || data.isEmpty()) {
            return flag;
        }
        try {
            String cacheID = ACacheUtils.getCacheValue(NEWS_MAX_ID_KEY);
            // A missing cached id counts as 0. For example, a max id of 3 against an empty cache
            // gives true; against a cached "12", a max of 15 gives true and a max of 12 gives
            // false. A non-numeric cached value throws in parseInt and is caught, so the result
            // stays false.
            cacheID = StringUtils.isNullStr(cacheID) ? "0" : cacheID;
            int oldID = Integer.parseInt(cacheID);
            int curID = FeedBackBean.getMaxID(data);
            flag = curID > oldID;
            LogUtils.dTag(TAG,"hasLatestNews....(curID/cacheID:"+curID+"/"+oldID+"-"+flag+")");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 缓存最新消息
     *
     * @param data
     */
    public static void cacheLatesNews(ArrayList<FeedBackBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        try {
            // Overwrites the cache with this list's max id, even when it is lower than the stored
            // one.
            int curID = FeedBackBean.getMaxID(data);
            ACacheUtils.setCacheValue(NEWS_MAX_ID_KEY, "" + curID);
            LogUtils.dTag(TAG,"cacheLatesNews...."+curID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存最新消息
     *
     * @param bean
     */
    public static void cacheLatesNews(FeedBackBean bean) {
        if (bean == null) {
            return;
        }

        try {
            String cacheID = ACacheUtils.getCacheValue(NEWS_MAX_ID_KEY);
            cacheID = StringUtils.isNullStr(cacheID) ? "0" : cacheID;
            int oldID = Integer.parseInt(cacheID);
            // Keeps the larger of the cached id and this bean's id, e.g. a cached 20 and a bean id
            // of 18 leave 20; an unparsable cached value throws, and nothing is written.
            int bigID = Math.max(bean.getID(), oldID);
            ACacheUtils.setCacheValue(NEWS_MAX_ID_KEY, "" + bigID);
            LogUtils.dTag(TAG,"cacheLatesNews...."+bigID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
