/*
 * Edits my profile. onCreate copies name, wechat id and avatar from WechatAppInfoBean into the
 * form. The avatar button launches ImagePickerBuilder, and onActivityResult copies the picked
 * image and points the in-memory bean at it. Save writes the edited fields into that bean and
 * persists it through putOrUptate, so leaving with back drops both text edits and a newly picked
 * avatar. copyPickedImage is also used by WechatMyInfoSettingActivity.
 */
package com.valsavia.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hacknife.immersive.Immersive;
import com.lqr.imagepicker.bean.ImageItem;
import com.squareup.picasso.Picasso;
import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.imgpick.ImagePickerBuilder;
import com.valsavia.wechat.picasso.PicassoRoundByPercentTransform;

import java.util.ArrayList;

/**
 * My profile as the Me tab and the chat show it: avatar, name and wechat id, kept in
 * WechatAppInfoBean. Nothing is stored until save.
 */
public class WechatMyInfoActivity extends WechatBaseActivity implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult; the settings screen uses 103 for its own pick.
     */
    public static final int IMAGE_PICKER = 102;

    private ImageView ivAvatar;
    private EditText etName;
    private EditText etWechatId;

    /**
     * Loaded once in onCreate. A new avatar goes into it at once, the text fields only on save.
     */
    private WechatAppInfoBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.wechat_activity_my_info, R.color.wechat_frag_bg, R.color.black, false, false);
        BarUtils.setStatusBarLightMode(this, true);
        getSupportActionBar().hide();

        ivAvatar = findViewById(R.id.iv_avatar);
        etName = findViewById(R.id.et_name);
        etWechatId = findViewById(R.id.et_wechat_id);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_pick_avatar).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        bean = WechatAppInfoBean.get(this);
        etName.setText(bean.getName());
        etWechatId.setText(bean.getWechat_id());
        showAvatar();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_pick_avatar) {
            ImagePickerBuilder.start4PickSingleImg(this, IMAGE_PICKER, true);
        } else if (id == R.id.btn_save) {
            bean.setName(etName.getText().toString());
            bean.setWechat_id(etWechatId.getText().toString());
            WechatAppInfoBean.putOrUptate(this, bean);
            ToastUtils.showLong("保存成功！");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the avatar unchanged.
        if (requestCode == IMAGE_PICKER && resultCode == 1004) {
            String path = copyPickedImage(data, "MyAvatar");
            if (path == null) {
                ToastUtils.showLong("未选择任何图片");
                return;
            }
            // Only the in-memory bean changes here; the path is persisted with the text fields on
            // save.
            bean.setAvatar(path);
            showAvatar();
        }
    }

    private void showAvatar() {
        // Loaded as MeFragment loads it; with no avatar yet the default one shows.
        Picasso.get().load("file:" + bean.getAvatar())
                .error(R.drawable.ic_wx_default_avatar)
                .transform(new PicassoRoundByPercentTransform(12))
                .into(ivAvatar);
    }

    /**
     * The image of an ImagePickerBuilder result, copied as WechatAddContactActivity copies a
     * contact's avatar: under the app's DCIM folder in dirName, or the picked file itself when the
     * copy fails. Null when the result holds no image.
     */
    static String copyPickedImage(Intent data, String dirName) {
        // A null Intent or a missing extra both yield null, which the next check turns into a null
        // return.
        ArrayList<ImageItem> images = data == null ? null
                : (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (images == null || images.isEmpty()) {
            return null;
        }
        // Only the first item is used, matching the single-image pick.
        String picked = images.get(0).path;
        // A millisecond timestamp name gives each pick its own file, e.g.
        // DCIM/MyAvatar/<millis>.jpg, so an earlier copy is not overwritten.
        String copy = PathUtils.getExternalAppDcimPath() + "/" + dirName + "/" + System.currentTimeMillis() + ".jpg";
        // On a failed copy the picked path is returned as it is, so the caller still gets a usable
        // image.
        return FileUtils.copy(picked, copy) ? copy : picked;
    }
}
