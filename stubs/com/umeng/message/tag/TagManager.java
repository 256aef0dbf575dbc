// Stand-in for Umeng push (U-Push 6.4+ API): tag.TagManager; with no push channel, tag calls report failure.
package com.umeng.message.tag;

import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.Collections;
import java.util.List;

public class TagManager {
    public void addTags(UPushTagCallback<ITagManager.Result> callback, String... tags) {
        callback.onMessage(false, null);
    }

    public void deleteTags(UPushTagCallback<ITagManager.Result> callback, String... tags) {
        callback.onMessage(false, null);
    }

    public void getTags(UPushTagCallback<List<String>> callback) {
        callback.onMessage(false, Collections.<String>emptyList());
    }
}
