// Stand-in for the Douyin (bytedance) open SDK (obfuscated aweme.e.b.a): the share request.
package com.bytedance.sdk.open.aweme.e.b;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.ShareParam;

import java.util.ArrayList;

public class a {
    public ArrayList<String> c;
    public MediaContent d;
    public MicroAppInfo e;
    public String i;
    public ShareParam j;
    public boolean k;
}
