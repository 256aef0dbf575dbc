package ctrip.android.login.network.serverapi.manager;

/**
 * The callbacks of the login service's requests.
 */
public class LoginHttpServiceManager {

    public interface CallBack<T> {
        void onSuccess(T data);

        void onFailed();
    }
}
