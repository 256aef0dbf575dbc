package com.app.train.main.personal.model;

import java.io.Serializable;

/**
 * Answer of the user info request: result code, the user's avatar and whether it is the
 * system's default photo. UserInfoResult alone is the answer of the save request.
 */
public class TripUserInfo implements Serializable {
    public UserInfoResult result;
    public ParameterMap parameterMap;
    public ThisUserInfo thisUserInfo;

    public static class UserInfoResult implements Serializable {
        public int resultCode;
        public String errMessage;
    }

    public static class ParameterMap implements Serializable {
        public boolean isDefaultSystemPhoto;
    }

    public static class ThisUserInfo implements Serializable {
        public String avatarPictureURL;
    }
}
