package ctrip.android.login.network.serverapi.model;

import java.io.Serializable;

/**
 * The answer of a member login (password login) request.
 */
public class LoginUserInfoModel implements Serializable {
}
