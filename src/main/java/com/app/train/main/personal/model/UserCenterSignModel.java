package com.app.train.main.personal.model;

import java.io.Serializable;

/**
 * The sign-in state of the personal center: the tip shown beside the sign-in entry and the page
 * it opens. An empty tip hides the entry.
 */
public class UserCenterSignModel implements Serializable {
    public String tagText;
    public String linkUrl;
}
