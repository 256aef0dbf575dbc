package ctrip.android.login.manager;

/**
 * Sign-in helpers.
 */
public class LoginUtil {

    /** Signs the current user out: the stored user is removed. */
    public static void logOut() {
        LoginManager.updateUserModel(null);
    }
}
