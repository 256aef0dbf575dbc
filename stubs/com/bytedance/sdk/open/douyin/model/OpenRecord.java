// Stand-in for the Douyin (bytedance) open SDK: douyin.model.OpenRecord.
package com.bytedance.sdk.open.douyin.model;

import com.bytedance.sdk.open.aweme.base.MicroAppInfo;

import java.util.ArrayList;

public class OpenRecord {
    public static class Request {
        public ArrayList<String> mHashTagList;
        public String mState;
        public MicroAppInfo mMicroAppInfo;
    }
}
