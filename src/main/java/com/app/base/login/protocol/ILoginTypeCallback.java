package com.app.base.login.protocol;

/**
 * The host of the login pages: a page asks it to switch to another way of logging in, or tells it
 * the login succeeded.
 */
public interface ILoginTypeCallback {

    default void fastLogin() {
    }

    default void passwordLogin() {
    }

    default void smsLogin() {
    }

    default void goBindPhoneCode() {
    }

    default void onBack() {
    }

    /** True when the login pages show inside a dialog (their own header is then hidden). */
    default boolean isDialogModel() {
        return false;
    }

    void loginSuccess(String newPhoneNumber);
}
