/*
 * Defines a message type with no fields. It writes nothing, returns 0 from b(), and when parsing
 * it reads tags from the input and keeps none of them. The static block builds one default
 * instance, which is returned by getDefaultInstance, passed to Builder and returned by several
 * cases of c. PARSER is built around that instance the first time it is asked for.
 */
package com.lorvodex.xhssharesdk.proto;

import com.lorvodex.xhssharesdk.a.k;
import com.lorvodex.xhssharesdk.a.m;
import com.lorvodex.xhssharesdk.a.t_2;

import java.io.IOException;

/**
 * The context_ message of ShareRequest. The tree sets none of its fields, so it holds none: fields
 * read from input are skipped and nothing is written.
 */
public final class ShareMessage extends k<ShareMessage, ShareMessage.Builder> implements t_2 {
    /**
     * Created in case 7 under double-checked locking; volatile lets the unlocked first read see a
     * fully published value.
     */
    public static volatile k.b PARSER;
    public static final ShareMessage DEFAULT_INSTANCE;

    static {
        ShareMessage shareMessage = new ShareMessage();
        DEFAULT_INSTANCE = shareMessage;
        shareMessage.g();
    }

    @Override
    public final void a(com.lorvodex.xhssharesdk.a.g output) throws IOException {
    }

    @Override
    public final int b() {
        return 0;
    }

    @Override
    public final Object c(k.h method, Object arg0, Object arg1) {
        // Each ordinal of method selects one action, and ordinals above 7 throw. Cases 2 and 6
        // break out and fall through to return DEFAULT_INSTANCE.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                return this;
            case 2: {
                com.lorvodex.xhssharesdk.a.h input = (com.lorvodex.xhssharesdk.a.h) arg0;
                try {
                    while (true) {
                        int tag = input.k();
                        // The loop ends on a tag of 0 or when h returns false for the tag. Nothing
                        // read is stored, so parsing any input leaves no state.
                        if (tag == 0 || !input.h(tag)) {
                            break;
                        }
                    }
                } catch (m e) {
                    // m is caught and rethrown unchecked because c declares no checked exceptions.
                    throw new RuntimeException(e);
                }
                break;
            }
            case 3:
                return null;
            case 4:
                return new ShareMessage();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                if (PARSER == null) {
                    synchronized (ShareMessage.class) {
                        if (PARSER == null) {
                            PARSER = new k.b<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static ShareMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends k.a<ShareMessage, ShareMessage.Builder> implements t_2 {
        public Builder() {
            super(ShareMessage.getDefaultInstance());
        }
    }
}
