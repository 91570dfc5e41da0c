/*
 * Feeds an ExpandableListView of contacts split into sections. Each inner list of mDataList is one
 * group; the group's header shows the first contact's first letter, and each child row shows a
 * contact's avatar and name. Tapping a contact opens its chat, and a long press offers edit or
 * delete. Contacts flagged as inner ignore both. Deleting removes the contact and its last-message
 * record from ObjectBox and asks the owner, through NotifyUpdate, to refresh; the adapter never
 * changes mDataList itself.
 */
package com.valsavia.wechat.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.valsavia.wechat.R;
import com.valsavia.wechat.WechatAddContactActivity;
import com.valsavia.wechat.WechatApplication;
import com.valsavia.wechat.WechatChatActivity;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatLastMsgBean;
import com.valsavia.wechat.bean.WechatLastMsgBean_;

import io.objectbox.Box;

import java.util.ArrayList;

public class ContactAdapter extends BaseExpandableListAdapter {
    /**
     * Outer list holds the groups, inner lists the contacts of each group. Every group must hold
     * at least one contact, because getGroupView reads its first entry.
     */
    private final ArrayList<ArrayList<WechatContactBean>> mDataList;
    private final Activity mContext;
    /**
     * Scratch holder fields that point at whichever row was bound last; they carry no meaning
     * between calls.
     */
    private GroupViewHold groupViewHold;
    private ViewHolder viewHolder;
    private NotifyUpdate updateLsn;

    public ContactAdapter(Activity context, NotifyUpdate lsn,
                          ArrayList<ArrayList<WechatContactBean>> voList) {
        mContext = context;
        updateLsn = lsn;
        mDataList = voList;
    }


    /**
     * Child and group objects and ids are not exposed. The views read mDataList directly, and
     * hasStableIds returns false, so nothing relies on these zero ids.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mDataList.get(groupPosition).size();
    }

    /**
     * Rows are not selectable through the list itself; taps and long presses go to listeners on
     * each row's vg view instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View view, ViewGroup parent) {
        final ArrayList<WechatContactBean> list = mDataList.get(groupPosition);
        final WechatContactBean vo = list.get(childPosition);

        // Inflates a row only when there is no recycled view, caching its child views in a
        // ViewHolder stored as the view's tag.
        if (view == null) {
            view = View.inflate(mContext,
                    R.layout.wechat_contact_item, null);
            viewHolder = new ViewHolder();

            viewHolder.tv_name = view.findViewById(R.id.name);
            viewHolder.iv_avatar = view.findViewById(R.id.iv_avatar);
            viewHolder.split_line = view.findViewById(R.id.split_line);
            viewHolder.vg = view.findViewById(R.id.vg);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        WechatContactBean.setupAvatarIntoImageView(vo, viewHolder.iv_avatar, 12);
        viewHolder.tv_name.setText(vo.getName());
        //显示或隐藏分割线
        if (list.size() == (childPosition + 1)) {
            viewHolder.split_line.setVisibility(View.GONE);
        } else {
            viewHolder.split_line.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on each bind so they capture this row's contact. The
        // inner-contact check still returns true, so the long press is consumed with no dialog.
        viewHolder.vg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //系统默认就添加的微信和微信团队 不做编辑
                if (vo.getInner()) {
                    return true;
                }

                showOnLongClick(vo);
                return true;
            }
        });

        viewHolder.vg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //系统默认就添加的微信和微信团队 不做编辑
                if (vo.getInner()) {
                    return;
                }

                WechatChatActivity.start(mContext, vo);
            }
        });

        return view;
    }

    /**
     * Entry 0 opens the edit screen for this contact; entry 1 asks for confirmation before
     * deleting.
     */
    private void showOnLongClick(final WechatContactBean vo) {
        new AlertDialog.Builder(mContext)
                .setItems(new String[]{"编辑", "删除"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            WechatAddContactActivity.start4Edit(mContext, vo);
                        } else if (which == 1) {
                            showOnDeleteContact(vo);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showOnDeleteContact(final WechatContactBean vo) {
        new AlertDialog.Builder(mContext)
                .setMessage("确定删除好友“" + vo.getName() + "”吗？与该好友的聊天记录将会一同删除")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm, the contact is removed, a toast is shown and the owner is
                        // asked to reload. Then the contact's last-message record, found by
                        // talkerID, is removed if one exists.
                        WechatApplication.getBoxStore(mContext).boxFor(WechatContactBean.class).remove(vo);
                        ToastUtils.showLong("删除成功");
                        updateLsn.updateData();

                        Box<WechatLastMsgBean> box = WechatApplication.getBoxStore(mContext).boxFor(WechatLastMsgBean.class);
                        WechatLastMsgBean lastMsgBean = box.query().equal(WechatLastMsgBean_.talkerID, vo.getId()).build().findFirst();
                        if (lastMsgBean != null) {
                            box.remove(lastMsgBean);
                        }
                    }
                })
                .show();
    }

    @Override
    public int getGroupCount() {
        return mDataList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Inflates the header once per recycled view, caching its title in a GroupViewHold tag.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view,
                             ViewGroup parent) {
        ArrayList<WechatContactBean> list = mDataList.get(groupPosition);
        if (view == null) {
            groupViewHold = new GroupViewHold();
            view = View.inflate(mContext,
                    R.layout.wechat_contact_item_tag, null);
            groupViewHold.tv = view.findViewById(R.id.title);

            view.setTag(groupViewHold);
        } else {
            groupViewHold = (GroupViewHold) view.getTag();
        }

        // The header letter is taken from the group's first contact.
        groupViewHold.tv.setText(list.get(0).getFirstLetter());
        // The first group's title gets zero height so its header is hidden. Other groups get
        // wrap_content, which also restores a recycled view that last showed the first group.
        if (groupPosition == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            groupViewHold.tv.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            groupViewHold.tv.setLayoutParams(layoutParams);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Implemented by the owner to reload the contact data after a contact is deleted.
     */
    public interface NotifyUpdate {
        /**
         * 更新数据的接口
         */
        void updateData();
    }

    /**
     * Holds the views of one contact row, stored as that row's tag so rebinding skips
     * findViewById.
     */
    class ViewHolder {
        public TextView tv_name;
        public ImageView iv_avatar;
        public View split_line;
        public View vg;
    }

    /**
     * Holds the title view of a group header for reuse when the header is recycled.
     */
    class GroupViewHold {
        TextView tv;
    }
}
