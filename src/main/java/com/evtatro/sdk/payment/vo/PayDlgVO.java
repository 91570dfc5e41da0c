package com.evtatro.sdk.payment.vo;

import java.io.Serializable;

/**
 * The texts of a PayDlgActivity dialog, passed in its Intent. An empty cancel or neutral text
 * hides that button; isCancel tells whether back may close the dialog.
 */
public class PayDlgVO implements Serializable {
    /**
     * Travels as an Intent extra, so every field must stay Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * -1: no logo, the layout's image stays.
     */
    private int logo_id = -1;
    private String title;
    private String content;
    private String ok;
    private String cancel;
    private String neutral;
    /**
     * True unless setCancel(false) is called, so back closes the dialog by default.
     */
    private boolean isCancel = true;

    public PayDlgVO(String title, String content, String ok) {
        this.title = title;
        this.content = content;
        this.ok = ok;
    }

    public int getLogo_id() {
        return logo_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOk() {
        return ok;
    }

    public String getCancel() {
        return cancel;
    }

    public String getNeutral() {
        return neutral;
    }

    public boolean isCancel() {
        return isCancel;
    }

    /**
     * This sets isCancel, not the cancel button's text; that text has no setter here.
     */
    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }
}
