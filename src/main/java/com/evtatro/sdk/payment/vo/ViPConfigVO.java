package com.evtatro.sdk.payment.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP purchase screen's config, read as JSON from R.string.vip_config_url or, when that fails,
 * from the bundled raw vip_config: the tiers, the tier selected at start, the text under the
 * list, the purchase agreement's address and whether the rolling notice runs.
 */
public class ViPConfigVO implements Serializable {
    /**
     * Passed around serialized, so changing this id makes older serialized configs unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * May be null or empty. getViPNoticeV2 then returns an empty notice.
     */
    private List<ViPItem> vips;
    /**
     * Meant as an index into vips; this class does not bound it.
     */
    private int def_vip_index;
    private String announcements;
    /**
     * Java's default is false, so the rolling notice stays off unless the config sets it.
     */
    private boolean noticeSwitch;
    private String buy_agreement_url;

    public List<ViPItem> getVips() {
        return vips;
    }

    public void setVips(List<ViPItem> vips) {
        this.vips = vips;
    }

    public int getDef_vip_index() {
        return def_vip_index;
    }

    public void setDef_vip_index(int def_vip_index) {
        this.def_vip_index = def_vip_index;
    }

    public String getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(String announcements) {
        this.announcements = announcements;
    }

    public boolean isNoticeSwitch() {
        return noticeSwitch;
    }

    public void setNoticeSwitch(boolean noticeSwitch) {
        this.noticeSwitch = noticeSwitch;
    }

    public String getBuy_agreement_url() {
        return buy_agreement_url;
    }

    public void setBuy_agreement_url(String buy_agreement_url) {
        this.buy_agreement_url = buy_agreement_url;
    }

    /**
     * One VIP tier: its name, prices, length in days and description; zfbRemark, when set, is the
     * product name sent with the order. userContact is the buyer's contact, set at pay time.
     */
    public static class ViPItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String zfbRemark;
        /**
         * Prices are doubles, so a sum or comparison of cents may not be exact.
         */
        private double curPirce;
        private double oldPrice;
        private int vipDays;
        private String description;
        /**
         * Not part of the tier definition itself; it is filled in at pay time.
         */
        private String userContact;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getZfbRemark() {
            return zfbRemark;
        }

        public void setZfbRemark(String zfbRemark) {
            this.zfbRemark = zfbRemark;
        }

        public double getCurPirce() {
            return curPirce;
        }

        public void setCurPirce(double curPirce) {
            this.curPirce = curPirce;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public int getVipDays() {
            return vipDays;
        }

        public void setVipDays(int vipDays) {
            this.vipDays = vipDays;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUserContact() {
            return userContact;
        }

        public void setUserContact(String userContact) {
            this.userContact = userContact;
        }
    }
}
