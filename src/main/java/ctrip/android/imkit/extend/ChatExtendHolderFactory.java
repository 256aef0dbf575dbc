package ctrip.android.imkit.extend;

import android.content.Context;

import ctrip.android.imkit.widget.chat.BaseChatHolder;
import ctrip.android.imlib.sdk.model.IMMessageContent;

/**
 * Makes the rows a chat page shows for one message body type in place of the kit's own.
 */
public interface ChatExtendHolderFactory<T extends IMMessageContent> {
    BaseChatHolder<T> createHolder(Context context, boolean isSelf);
}
