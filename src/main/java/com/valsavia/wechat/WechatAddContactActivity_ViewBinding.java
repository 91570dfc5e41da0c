/*
 * Connects WechatAddContactActivity's annotated fields and click handler to its views. Each field
 * is looked up by id from the given root and cast to its declared type. The three clickable views
 * route clicks to onViewClicked through a debouncing listener. unbind clears those fields and
 * listeners and may run only once. The one-argument constructor binds against the window's decor
 * view, so it must run after the content view is set.
 */
package com.valsavia.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WechatAddContactActivity_ViewBinding implements Unbinder {
    private WechatAddContactActivity target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View ivBackView;
    private View pickAvatarView;
    private View saveView;

    @UiThread
    public WechatAddContactActivity_ViewBinding(WechatAddContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WechatAddContactActivity_ViewBinding(final WechatAddContactActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from the layout, so
        // the layout and the fields must stay in step.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Repeated quick clicks are ignored by the debouncing listener, so a fast double tap on a
        // button does not run the handler twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler need only a typed lookup.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_pick_avatar, "field 'btnPickAvatar' and method 'onViewClicked'");
        target.btnPickAvatar = Utils.castView(view, R.id.btn_pick_avatar, "field 'btnPickAvatar'", RelativeLayout.class);
        pickAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WechatAddContactActivity target = this.target;
        // A second unbind throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivArrow = null;
        target.btnPickAvatar = null;
        target.tvName = null;
        target.etName = null;
        target.btnSave = null;
        target.ivAvatar = null;

        // Removing the listeners stops these views from holding on to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        pickAvatarView.setOnClickListener(null);
        pickAvatarView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
