package com.app.train.main.personal.model;

import java.io.Serializable;

/**
 * One account completion item: its icon, title and subtitle, and the button text before and after
 * the item is done.
 */
public class AccountPerfectModel implements Serializable {

    public int type;

    public String iconUrl;

    public String title;

    public String subtitle;

    public String btnName;

    public String successBtnName;

    public boolean isSuccess;
}
