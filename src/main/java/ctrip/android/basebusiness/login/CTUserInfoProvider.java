package ctrip.android.basebusiness.login;

/**
 * Where the business layer asks about the signed-in user.
 */
public class CTUserInfoProvider {

    public interface ICTUserInfoProvider {
        String getDUID();

        String getUserAuth();

        String getUserID();

        String getUserName();

        boolean isMemberLogin();

        boolean isNonMemberLogin();
    }
}
