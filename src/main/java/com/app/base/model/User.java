package com.app.base.model;

/**
 * A 12306 (T6) account kept on the device; as a passenger, its name is the account's name.
 */
public class User extends Passenger {
    private String login;
    private String password;
    private boolean verified;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Whether the account's mobile number was verified. */
    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
