package com.app.train.main.model;

import java.io.Serializable;

/**
 * The user's travel credit button of the personal center.
 */
public class UserCreditInfo implements Serializable {
    public String buttonTitle;
    public String buttonIcon;
    public String buttonJumpUrl;
    public String ubtView;
    public String ubtClick;
}
