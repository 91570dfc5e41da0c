/*
 * Shows the contact list as an always-expanded grouped list with a letter index bar beside it and
 * a footer counting the non-inner contacts. Views are bound by ButterKnife in onCreateView and
 * released in onDestroyView. getData rebuilds the adapter, footer and index listener on every
 * onResume, and again whenever ContactAdapter calls back through updateData. The first time the
 * page becomes visible, a two-page newbie guide points at the add button.
 */
package com.valsavia.wechat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.valsavia.wechat.R;
import com.valsavia.wechat.WechatAddContactActivity;
import com.valsavia.wechat.WechatApplication;
import com.valsavia.wechat.adapter.ContactAdapter;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatContactBean_;
import com.valsavia.wechat.contact.ContactUtils;
import com.valsavia.wechat.contact.QuickIndexBar;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends WechatBaseFragment implements ContactAdapter.NotifyUpdate {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.expandable_listview)
    ExpandableListView expandableListview;
    @BindView(R.id.quick_index_bar)
    QuickIndexBar quickIndexBar;
    @BindView(R.id.text_dialog)
    TextView textDialog;
    /**
     * Set in onCreateView; onDestroyView unbinds it, which nulls the bound view fields, so getData
     * must not run after that.
     */
    Unbinder unbinder;
    // 自定义footerView对应的View视图
    private View footerView;
    /**
     * Kept from onCreateView only so getData can inflate the footer; getData therefore needs
     * onCreateView to have run first.
     */
    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.wechat_fragment_contacts, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Hiding the page returns early. With alwaysShow(false), the library keys the guide on the
     * label ContactsFragment so its two pages appear only once. Each page closes only through its
     * OK button.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        NewbieGuide.with(this)
                .setLabel("ContactsFragment")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(ivAdd)
                        .setLayoutRes(R.layout.wechat_guide_contacts_1, R.id.btn_guide_ok)
                        .setEverywhereCancelable(false))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.wechat_guide_contacts_2, R.id.btn_guide_ok)
                        .setEverywhereCancelable(false))
                .show();
    }

    public void getData() {
        final ArrayList<ArrayList<WechatContactBean>> groupList = ContactUtils.getSortContactList();

        // The footer count comes from a separate ObjectBox query of contacts whose isInner is
        // false, not from groupList.
        List<WechatContactBean> contactBeanList = WechatApplication.getBoxStore(getActivity())
                .boxFor(WechatContactBean.class).query().equal(WechatContactBean_.isInner, false)
                .build().find();
        // getData runs on every resume and update, so the old footer is removed first; otherwise
        // footers would stack up below the list.
        if (footerView != null) {
            expandableListview.removeFooterView(footerView);
        }
        footerView = inflater.inflate(R.layout.wechat_contact_item_footer_view, null,
                false);
        TextView tvContactCount = footerView.findViewById(R.id.tv_contact_count);
        tvContactCount.setText(contactBeanList.size() + "位联系人");
        // Setting any click listener, even null, makes the footer clickable, so it takes its own
        // taps instead of passing them to the list.
        footerView.setOnClickListener(null);
        expandableListview.addFooterView(footerView);

        expandableListview.setAdapter(new ContactAdapter(getActivity(), this, groupList));

        expandableListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true; // 不允许点击展开效果
            }
        });

        // 让所有的组都展开， 参数就是组元素的位置
        for (int i = 0; i < groupList.size(); i++) {
            expandableListview.expandGroup(i);
        }
        quickIndexBar.setTextView(textDialog);
        quickIndexBar.setPaddingTop(15);
        quickIndexBar.setPaddingBottom(15);
        quickIndexBar
                .setOnLetterChangedListener(new QuickIndexBar.OnLetterChangedListener() {
                    @Override
                    public void onLetterChanged(String letter) {
                        // Jumps to the group whose first contact's first letter equals the touched
                        // letter. For example, with groups A, B and D and the letter D, group 2 is
                        // selected. With no match the list stays put, and if several groups match,
                        // the last one wins. Every group must hold a contact, or get(0) throws.
                        for (int i = 0; i < groupList.size(); i++) {
                            if (letter.equals(groupList.get(i).get(0).getFirstLetter())) {
                                expandableListview.setSelectedGroup(i);
                            }
                        }
                    }

                    @Override
                    public void onLetterGone() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_search, R.id.iv_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_add) {
            startActivity(new Intent(getContext(), WechatAddContactActivity.class));
        }
    }

    /**
     * Called back by ContactAdapter through NotifyUpdate; rerunning getData refreshes the groups,
     * the footer count and the index listener together.
     */
    @Override
    public void updateData() {
        getData();
    }
}
