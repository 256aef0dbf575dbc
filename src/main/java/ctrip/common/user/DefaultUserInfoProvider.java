/*
 * Stands in for a logged-out user under the CTUserInfoProvider contract: every identity getter
 * returns null and both login checks return false, so callers see neither a member nor a
 * non-member session. One shared instance is created lazily by getInstance.
 */
package ctrip.common.user;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.login.CTUserInfoProvider;

public class DefaultUserInfoProvider implements CTUserInfoProvider.ICTUserInfoProvider {
    private static DefaultUserInfoProvider instance;

    @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
    public String getDUID() {
        return null;
    }

    @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
    public String getUserAuth() {
        return null;
    }

    @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
    public String getUserID() {
        return null;
    }

    @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
    public String getUserName() {
        return null;
    }

    @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
    public boolean isMemberLogin() {
        return false;
    }

    @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
    public boolean isNonMemberLogin() {
        return false;
    }

    /**
     * The synchronized method and the inner block lock the same class object; the lock is
     * reentrant, so each call holds one lock, and across threads the instance is created at most
     * once.
     */
    public static synchronized DefaultUserInfoProvider getInstance() {
        DefaultUserInfoProvider defaultUserInfoProvider;
        synchronized (DefaultUserInfoProvider.class) {
            AppMethodBeat.i(105735);
            if (instance == null) {
                instance = new DefaultUserInfoProvider();
            }
            defaultUserInfoProvider = instance;
            AppMethodBeat.o(105735);
        }
        return defaultUserInfoProvider;
    }
}
