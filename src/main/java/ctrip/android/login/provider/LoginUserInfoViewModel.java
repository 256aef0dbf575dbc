package ctrip.android.login.provider;

import java.io.Serializable;

/**
 * The signed-in user as the login service returns it.
 */
public class LoginUserInfoViewModel implements Serializable {
    public String userID = "";
    public String userName = "";
    public String nickName = "";
    public String mobilephone = "";
    public String bindedMobilePhone = "";
    public String authentication = "";
    public String dUID = "";
}
