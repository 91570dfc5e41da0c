/*
 * A contact stored as an ObjectBox entity. setName() also derives a pinyin sort key and an index
 * letter through buildPinyin(). compareTo() uses those values to put "↑" entries first and then
 * order the rest alphabetically by pinyin. setupAvatarIntoImageView() loads the avatar with
 * Picasso from the location chosen by avatarSrc. isSelected is a UI-only flag that is not stored.
 */
package com.valsavia.wechat.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.squareup.picasso.Picasso;
import com.valsavia.wechat.R;
import com.valsavia.wechat.picasso.PicassoRoundByPercentTransform;
import com.valsavia.wechat.picasso.PicassoSizeFitTransform;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;

@Entity
@Keep
public class WechatContactBean implements Comparable<WechatContactBean>, Serializable {

    @Id
    long id;

    String name;
    String pingyin;//用于排序
    String firstLetter;
    String avatar;//sdcard根绝路径，或是asset相对路径
    int avatarSrc;//0 代表sdcard, 1代表assets，2代表内置app的drawable

    public static final int AVATAR_SRC_SDCARD = 0;
    public static final int AVATAR_SRC_APP_INNER_ASSETS = 1;
    public static final int AVATAR_SRC_APP_INNER_DRAWABLE = 2;

    String chatBG;//根绝路径
    boolean isMute;
    boolean isInner;//是否是内置

    @Transient
    boolean isSelected;


    @Override
    public String toString() {
        return "WechatContactBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pingyin='" + pingyin + '\'' +
                ", firstLetter='" + firstLetter + '\'' +
                ", avatar='" + avatar + '\'' +
                ", avatarSrc=" + avatarSrc +
                ", chatBG='" + chatBG + '\'' +
                ", isMute=" + isMute +
                ", isInner=" + isInner +
                '}';
    }

    /**
     * bean must be non-null; its avatarSrc and avatar are forwarded unchanged.
     */
    public static void setupAvatarIntoImageView(WechatContactBean bean, ImageView imageView, int percentTransform) {
        setupAvatarIntoImageView(bean.getAvatarSrc(), bean.getAvatar(), imageView, percentTransform);
    }

    public static void setupAvatarIntoImageView(int avatarSrc, String avatar, ImageView imageView, int percentTransform) {
        switch (avatarSrc) {
            case WechatContactBean.AVATAR_SRC_SDCARD:
                //sdcard
                Picasso.get().load("file://" + avatar)
                        .error(R.drawable.ic_wx_default_avatar)
                        .transform(new PicassoSizeFitTransform(ConvertUtils.dp2px(34.0F)))
                        .transform(new PicassoRoundByPercentTransform(percentTransform))
                        .into(imageView);
                break;
            case WechatContactBean.AVATAR_SRC_APP_INNER_ASSETS:
                //内置APP,assets
                String uriAvatar = "file:///android_asset/avatars/" + avatar;
                Picasso.get().load(uriAvatar)
                        .error(R.drawable.ic_wx_default_avatar)
                        .transform(new PicassoSizeFitTransform(ConvertUtils.dp2px(34.0F)))
                        .transform(new PicassoRoundByPercentTransform(percentTransform))
                        .into(imageView);
                break;
            case WechatContactBean.AVATAR_SRC_APP_INNER_DRAWABLE:
                //内置APP,res，传id进来
                Picasso.get().load(Integer.parseInt(avatar))
                        .error(R.drawable.ic_wx_default_avatar)
                        .transform(new PicassoSizeFitTransform(ConvertUtils.dp2px(34.0F)))
                        .transform(new PicassoRoundByPercentTransform(percentTransform))
                        .into(imageView);
                break;
        }
    }


    /**
     * Empty names, names beginning with a digit or '#', and names whose pinyin does not start with
     * A–Z all get the key of twenty 'z's and letter "#", which pushes them after ordinary pinyin
     * keys. For example, "张三" gives pingyin "zhangsan" and letter "Z", while "1号" gives "#".
     */
    private void buildPinyin(String name) {
        if (!TextUtils.isEmpty(name)) {
            String firstChar = name.charAt(0) + "";
            // firstChar is a single character, so the first test is true only for a digit.
            if (!firstChar.matches("^[0-9]+") && !(firstChar.matches("#"))) {
                try {
                    // If conversion throws, the stack trace is printed and pingyin keeps its
                    // previous value, which the check below then uses.
                    this.pingyin = PinyinHelper.convertToPinyinString(name.trim(), "", PinyinFormat.WITHOUT_TONE);
                } catch (PinyinException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(pingyin)) {
                    char firstChar2 = pingyin.toUpperCase().charAt(0);
                    this.firstLetter = firstChar2 + "";
                    if (firstChar2 < 'A' || firstChar2 > 'Z') {
                        this.pingyin = "zzzzzzzzzzzzzzzzzzzz";
                        this.firstLetter = "#";
                    }
                }
            } else {
                this.pingyin = "zzzzzzzzzzzzzzzzzzzz";
                this.firstLetter = "#";
            }
        } else {
            this.pingyin = "zzzzzzzzzzzzzzzzzzzz";
            this.firstLetter = "#";
        }
        // Uppercases whichever letter was chosen above, so the result is always the uppercase
        // letter or "#".
        this.firstLetter = firstLetter.toUpperCase();
    }

    /**
     * Returns a boxed Boolean; setInner(null) throws NullPointerException when unboxing into the
     * primitive field.
     */
    public Boolean getInner() {
        return isInner;
    }

    public void setInner(Boolean inner) {
        isInner = inner;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getPingyin() {
        return pingyin;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public int getAvatarSrc() {
        return avatarSrc;
    }

    public void setAvatarSrc(int avatarSrc) {
        this.avatarSrc = avatarSrc;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Only setName derives pingyin and firstLetter. Setting the field any other way, or
        // calling setPingyin/setFirstLetter, leaves the two keys out of step with the name.
        buildPinyin(name);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChatBG() {
        return chatBG;
    }

    public void setChatBG(String chatBG) {
        this.chatBG = chatBG;
    }

    public Boolean getMute() {
        return isMute;
    }

    public void setMute(Boolean mute) {
        isMute = mute;
    }


    /**
     * A firstLetter of "↑" sorts before every other value; buildPinyin never produces it, so it
     * only comes from setFirstLetter. Two "↑" entries order by id: ids 3 and 5 give -2, so id 3
     * comes first. All others compare by uppercased pinyin. Both beans need non-null firstLetter
     * and pingyin.
     */
    @Override
    public int compareTo(WechatContactBean bean) {
        if (bean.getFirstLetter().equals("↑") && !this.getFirstLetter().equals("↑")) {
            return 1;
        } else if (!bean.getFirstLetter().equals("↑") && this.getFirstLetter().equals("↑")) {
            return -1;
        } else if (bean.getFirstLetter().equals("↑") && this.getFirstLetter().equals("↑")) {
            return (int) (this.getId() - bean.getId());
        } else {
            return (this.getPingyin().toUpperCase().compareTo(bean.getPingyin().toUpperCase()));
        }
    }

}
