package com.evtatro.sdk.payment;

/**
 * Button callbacks of PayDlgActivity: ok calls sure, cancel calls cancel, neutral calls neutral.
 */
public interface IPayDlgCallback {

    void sure();

    void cancel();

    /**
     * Only reached when the dialog shows a neutral button, which needs non-empty text.
     */
    void neutral();
}
