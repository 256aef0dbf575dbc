/*
 * Pairs a message body class with the factory that makes its rows; handles checks a body against
 * that class with isInstance, so subclasses of the class match too and null never matches.
 */
package ctrip.android.imkit.extend;

import ctrip.android.imlib.sdk.model.IMMessageContent;

/**
 * A message body type with the factory of the rows that show it.
 */
public class ChatExtendObject<T extends IMMessageContent> {
    private final Class<T> contentClass;
    private final ChatExtendHolderFactory<T> holderFactory;

    public ChatExtendObject(Class<T> contentClass, ChatExtendHolderFactory<T> holderFactory) {
        this.contentClass = contentClass;
        this.holderFactory = holderFactory;
    }

    public boolean handles(IMMessageContent content) {
        return content != null && contentClass.isInstance(content);
    }

    public ChatExtendHolderFactory<T> getHolderFactory() {
        return holderFactory;
    }
}
