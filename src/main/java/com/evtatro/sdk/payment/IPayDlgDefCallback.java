package com.evtatro.sdk.payment;

/**
 * An IPayDlgCallback for dialogs that only need the ok button: cancel and neutral do nothing.
 */
public interface IPayDlgDefCallback extends IPayDlgCallback {

    /**
     * With these defaults only sure() stays abstract, so a lambda can implement this interface.
     */
    @Override
    default void cancel() {
    }

    @Override
    default void neutral() {
    }
}
