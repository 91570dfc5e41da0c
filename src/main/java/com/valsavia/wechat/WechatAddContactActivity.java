/*
 * Screen for creating or editing a chat contact, whose name field and picked avatar are written to
 * the contact record in ObjectBox. When opened through start4Edit it fills the fields from the
 * given contact; otherwise it works on a new empty record. A picked image is copied into the app's
 * DCIM folder and shown with Picasso. Saving stores the contact, then mirrors its name and avatar
 * onto the matching last-message record.
 */
package com.valsavia.wechat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.hacknife.immersive.Immersive;
import com.lqr.imagepicker.bean.ImageItem;
import com.squareup.picasso.Picasso;
import com.valsavia.wechat.bean.WechatContactBean;
import com.valsavia.wechat.bean.WechatLastMsgBean;
import com.valsavia.wechat.bean.WechatLastMsgBean_;
import com.valsavia.wechat.imgpick.ImagePickerBuilder;

import io.objectbox.Box;

import java.util.ArrayList;

public class WechatAddContactActivity extends WechatBaseActivity {

    /**
     * Request code for the picker; onActivityResult handles only results carrying it.
     */
    public static final int IMAGE_PICKER = 101;
    @BindView(R2.id.iv_back)
    ImageView      ivBack;
    @BindView(R2.id.iv_arrow)
    ImageView      ivArrow;
    @BindView(R2.id.btn_pick_avatar)
    RelativeLayout btnPickAvatar;
    @BindView(R2.id.tv_name)
    TextView       tvName;
    @BindView(R2.id.et_name)
    EditText       etName;
    @BindView(R2.id.btn_save)
    Button         btnSave;
    @BindView(R2.id.iv_avatar)
    ImageView      ivAvatar;

    /**
     * Current avatar file path, taken from the contact when editing and from the copied image
     * after a pick.
     */
    String avatarPath;

    /**
     * Record being edited. It is never null after onCreate, since a new one is made when the
     * intent carries none.
     */
    WechatContactBean vo;

    /**
     * Passes the contact as a Serializable extra under the key that onCreate reads back.
     */
    public static void start4Edit(Activity activity, WechatContactBean vo) {
        Intent intent = new Intent(activity, WechatAddContactActivity.class);
        intent.putExtra("WechatContactBean", vo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so that the bound views exist.
        Immersive.setContentView(this, R.layout.wechat_activity_add_contact, R.color.wechat_frag_bg, R.color.black, false, false);
        BarUtils.setStatusBarLightMode(this, true);
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        vo = (WechatContactBean) getIntent().getSerializableExtra("WechatContactBean");
        if (vo != null) {
            //编辑
            etName.setText(vo.getName());
            avatarPath = vo.getAvatar();
            WechatContactBean.setupAvatarIntoImageView(vo, ivAvatar, 12);
        } else {
            vo = new WechatContactBean();
        }

        // Puts the shared picker into single-image mode before any pick starts.
        ImagePickerBuilder.set2PickSingle(true);
    }

    @OnClick({R2.id.iv_back, R2.id.btn_pick_avatar, R2.id.btn_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.btn_pick_avatar) {
            pickAvatar();
        } else if (view.getId() == R.id.btn_save) {
            onClickSave();
        }
    }

    /**
     * An empty name stops with a toast. With no avatar the user must accept the default image, and
     * only the dialog's confirm button saves, so cancel leaves the screen open and nothing is
     * stored.
     */
    private void onClickSave() {
        final String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong("昵称不能为空！");
            return;
        }
        // Checks the record's avatar, not avatarPath, so an edited contact without an avatar also
        // gets this prompt.
        if (TextUtils.isEmpty(vo.getAvatar())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WechatAddContactActivity.this);
            builder.setTitle("提示");
            builder.setMessage("您未选择联系人头像，是否使用默认头像？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stores the drawable resource id as a string, and the source flag marks the
                    // value as an in-app drawable rather than a file path.
                    vo.setAvatar(R.drawable.ic_wx_default_avatar + "");
                    vo.setAvatarSrc(WechatContactBean.AVATAR_SRC_APP_INNER_DRAWABLE);
                    save2DB(name);
                }
            });
            builder.setNegativeButton("取消", null);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Saving continues only from the dialog's confirm callback.
            return;
        }

        save2DB(name);
    }

    /**
     * Writes the name into the record, stores it, then copies name and avatar onto the
     * last-message entry whose talkerID equals the contact id, and closes the screen.
     */
    private void save2DB(String name) {
        vo.setName(name);

        Box<WechatContactBean> box = WechatApplication.getBoxStore(WechatAddContactActivity.this).boxFor(WechatContactBean.class);
        // ObjectBox put inserts a record whose id is 0 and assigns it a new id, or otherwise
        // updates the stored one. The id used in the query below is therefore set for new contacts
        // too.
        box.put(vo);
        ToastUtils.showLong("保存成功！");

        //联动更新
        Box<WechatLastMsgBean> lastBox = WechatApplication.getBoxStore(WechatAddContactActivity.this).boxFor(WechatLastMsgBean.class);
        // Only the first matching entry is updated; if none matches, nothing else changes.
        WechatLastMsgBean lastMsgBean = lastBox.query().equal(WechatLastMsgBean_.talkerID, vo.getId()).build().findFirst();
        if (lastMsgBean != null) {
            lastMsgBean.setAvatarSrc(vo.getAvatarSrc());
            lastMsgBean.setAvatar(vo.getAvatar());
            lastMsgBean.setTalkerName(vo.getName());
            lastBox.put(lastMsgBean);
        }

        finish();

    }

    //选择头像
    private void pickAvatar() {
        ImagePickerBuilder.start4PickSingleImg(this, IMAGE_PICKER, true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled, so other codes, including a cancelled pick, are
        // ignored.
        if (requestCode == IMAGE_PICKER && resultCode == 1004) {
            // Any exception in this block is reported to the user as no image having been chosen.
            try {
                if (data != null) {
                    boolean isOrig = data.getBooleanExtra("isOrigin", false);
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                    Log.e("ImagePicker", isOrig ? "发原图" : "不发原图");

                    // In single-pick mode there is one item. With several items each overwrites
                    // the previous one, so the last wins.
                    for (ImageItem imageItem : images) {
                        Log.e("ImagePicker", imageItem.path);

                        String newFileDir = PathUtils.getExternalAppDcimPath() + "/ContactAvatar";
                        // A millisecond timestamp gives each copy its own name under
                        // ContactAvatar.
                        String newFileName = newFileDir + "/" + System.currentTimeMillis() + ".jpg";
                        //将用户选择的文件拷贝到本地目录里
                        if (FileUtils.copy(imageItem.path, newFileName)) {
                            Log.i("Copy", "Copy img Suc");
                            avatarPath = newFileName;
                        } else {
                            Log.e("Copy", "Copy img Error!");
                            avatarPath = imageItem.path;//防止出错,就直接用原文件的
                        }
                        // Changes the record in memory only; nothing is stored until save.
                        vo.setAvatar(avatarPath);
                        vo.setAvatarSrc(WechatContactBean.AVATAR_SRC_SDCARD);
                        // The file: prefix makes Picasso load the local path.
                        Picasso.get().load("file:" + avatarPath).into(ivAvatar);
                    }
                }

            } catch (Exception e) {
                ToastUtils.showLong("未选择任何图片");
            }
        }
    }
}
