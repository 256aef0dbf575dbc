package com.app.base.model;

import java.io.Serializable;

/**
 * A 12306 (T6) account kept on the device.
 */
public class User implements Serializable {
    private String login;
    private String password;
    private String name;
    private String mobile;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
