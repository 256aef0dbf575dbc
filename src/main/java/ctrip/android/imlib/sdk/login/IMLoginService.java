/*
 * Read-only view of the login: the current account, its login info and whether a login is active.
 */
package ctrip.android.imlib.sdk.login;

public interface IMLoginService {
    String currentAccount();

    IMLoginInfo currentLoginInfo();

    boolean isLogined();
}
