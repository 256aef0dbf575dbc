/*
 * Wraps two nested messages, a ShareDetails in params_ under field 1 and a ShareMessage in
 * context_ under field 2, and encodes, sizes and parses them. a() writes each non-null part as a
 * nested message. b() adds, for each, the size of its field number, the size of its nested length
 * and the nested size itself, and caches the sum in d_3. The parse case of c() reads each nested
 * body under a depth counter capped at 100. When a field already held a message, the new one is
 * passed to a builder from the old one, and that builder's c_3 is kept.
 */
package com.lorvodex.xhssharesdk.proto;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvodex.xhssharesdk.a.j;
import com.lorvodex.xhssharesdk.a.k;
import com.lorvodex.xhssharesdk.a.m;
import com.lorvodex.xhssharesdk.a.s_2;
import com.lorvodex.xhssharesdk.a.t_2;
import com.lorvodex.xhssharesdk.a.v_2;

import java.io.IOException;

public final class ShareRequest extends k<ShareRequest, ShareRequest.Builder> implements t_2 {
    public static volatile k.b PARSER;
    public static final ShareRequest DEFAULT_INSTANCE;
    /**
     * Null means absent: a() writes nothing for it and b() adds nothing for it. A merge or parse
     * can replace it.
     */
    public ShareDetails params_;
    public ShareMessage context_;

    static {
        AppMethodBeat.i(98405);
        ShareRequest shareRequest = new ShareRequest();
        DEFAULT_INSTANCE = shareRequest;
        shareRequest.g();
        AppMethodBeat.o(98405);
    }

    /**
     * Fields 1 and 2 are handed to output.k with the nested message itself, so each body is
     * encoded by that message's own a(). The null tests here must match those in b() for the
     * reported size to fit the output.
     */
    @Override
    public final void a(com.lorvodex.xhssharesdk.a.g output) throws IOException {
        AppMethodBeat.i(98415);
        ShareDetails params = this.params_;
        if (params != null) {
            output.k(1, params == null ? ShareDetails.DEFAULT_INSTANCE : params);
        }
        ShareMessage context = this.context_;
        if (context != null) {
            output.k(2, context == null ? ShareMessage.DEFAULT_INSTANCE : context);
        }
        AppMethodBeat.o(98415);
    }

    @Override
    public final int b() {
        AppMethodBeat.i(98435);
        // Same cache as in ShareDetails.b(): a d_3 other than -1 is returned without recounting.
        int i = this.d_3;
        if (i != -1) {
            AppMethodBeat.o(98435);
            return i;
        }
        i = 0;
        s_2 params = this.params_;
        if (params != null) {
            s_2 message = params == null ? ShareDetails.DEFAULT_INSTANCE : params;
            // Worked case: a params_ whose own b() returns 30 adds g.n(1) + g.v(30) + 30. The
            // nested size is taken first because g.v needs it, and for ShareDetails that call
            // reuses its own cached d_3.
            int tagSize = com.lorvodex.xhssharesdk.a.g.n(1);
            int messageSize = message.b();
            i = 0 + (com.lorvodex.xhssharesdk.a.g.v(messageSize) + messageSize + tagSize);
        }
        s_2 context = this.context_;
        if (context != null) {
            s_2 message = context == null ? ShareMessage.DEFAULT_INSTANCE : context;
            int tagSize = com.lorvodex.xhssharesdk.a.g.n(2);
            int messageSize = message.b();
            i += com.lorvodex.xhssharesdk.a.g.v(messageSize) + messageSize + tagSize;
        }
        this.d_3 = i;
        AppMethodBeat.o(98435);
        return i;
    }

    // Dispatches the generated-message operation selected by the ordinal of the method enum.
    @Override
    public final Object c(k.h method, Object arg0, Object arg1) {
        AppMethodBeat.i(98564);
        switch (method.ordinal()) {
            case 0:
                AppMethodBeat.o(98564);
                return DEFAULT_INSTANCE;
            case 1: {
                k.i visitor = (k.i) arg0;
                ShareRequest other = (ShareRequest) arg1;
                // The visitor gets this and other's value for each nested field, and its result,
                // cast back to the field's type, replaces the field.
                this.params_ = (ShareDetails) visitor.c(this.params_, other.params_);
                this.context_ = (ShareMessage) visitor.c(this.context_, other.context_);
                AppMethodBeat.o(98564);
                return this;
            }
            case 2: {
                com.lorvodex.xhssharesdk.a.h input = (com.lorvodex.xhssharesdk.a.h) arg0;
                j extensionRegistry = (j) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.k();
                            // Tag 10 is field 1 and tag 18 is field 2, each times eight plus two.
                            // Tag 0, or a false from input.h(tag), falls through to done = true.
                            if (tag != 0) {
                                if (tag == 10) {
                                    k params = this.params_;
                                    k.a subBuilder;
                                    // With an existing params_, h() on it gives a
                                    // ShareDetails.Builder kept for after the parse; with none,
                                    // subBuilder stays null and the parsed message is stored as it
                                    // is.
                                    if (params != null) {
                                        subBuilder = (ShareDetails.Builder) params.h();
                                    } else {
                                        subBuilder = null;
                                    }
                                    v_2 parser = (v_2) ShareDetails.DEFAULT_INSTANCE.b(k.h.GET_PARSER);
                                    // The nested length is read before the depth check, so at the
                                    // cap the length is consumed and then m.a() is thrown, which
                                    // the catch below wraps in a RuntimeException.
                                    int length = input.e();
                                    // Guards against too deeply nested messages.
                                    if (input.h >= 100) {
                                        m tooDeep = m.a();
                                        throw tooDeep;
                                    }
                                    // The value c(length) returns is held in oldLimit and written
                                    // back to input.g only after the nested parse, and h is raised
                                    // for exactly that span. A nested message that nests further
                                    // sees the higher h, so the check above throws once h reaches
                                    // 100.
                                    int oldLimit = input.c(length);
                                    input.h++;
                                    ShareDetails message = (ShareDetails) parser.a(input, extensionRegistry);
                                    input.b(0);
                                    input.h--;
                                    input.g = oldLimit;
                                    input.m();
                                    this.params_ = message;
                                    // With an earlier value, the new message goes into subBuilder
                                    // through b(message). g() is called on its c_3 only while the
                                    // d_3 flag is false, so at most once per builder, and params_
                                    // becomes that c_3.
                                    if (subBuilder != null) {
                                        subBuilder.b(message);
                                        if (!subBuilder.d_3) {
                                            subBuilder.c_3.g();
                                            subBuilder.d_3 = true;
                                        }
                                        this.params_ = (ShareDetails) subBuilder.c_3;
                                    }
                                    // continue skips done = true below; only tag 0 or an unknown
                                    // tag that input.h rejects reaches it.
                                    continue;
                                }
                                if (tag == 18) {
                                    // Same steps as field 1, using ShareMessage and its Builder
                                    // for context_; a change to one block should be made in both.
                                    k context = this.context_;
                                    k.a subBuilder;
                                    if (context != null) {
                                        subBuilder = (ShareMessage.Builder) context.h();
                                    } else {
                                        subBuilder = null;
                                    }
                                    v_2 parser = (v_2) ShareMessage.DEFAULT_INSTANCE.b(k.h.GET_PARSER);
                                    int length = input.e();
                                    // Guards against too deeply nested messages.
                                    if (input.h >= 100) {
                                        m tooDeep = m.a();
                                        throw tooDeep;
                                    }
                                    int oldLimit = input.c(length);
                                    input.h++;
                                    ShareMessage message = (ShareMessage) parser.a(input, extensionRegistry);
                                    input.b(0);
                                    input.h--;
                                    input.g = oldLimit;
                                    input.m();
                                    this.context_ = message;
                                    if (subBuilder != null) {
                                        subBuilder.b(message);
                                        if (!subBuilder.d_3) {
                                            subBuilder.c_3.g();
                                            subBuilder.d_3 = true;
                                        }
                                        this.context_ = (ShareMessage) subBuilder.c_3;
                                    }
                                    continue;
                                }
                                // Unknown fields are skipped; a false result ends the message.
                                if (input.h(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (m e) {
                            // An m is wrapped as is; an IOException becomes an m with its message
                            // first, so both reach callers as a RuntimeException around an m.
                            RuntimeException wrapped = new RuntimeException(e);
                            throw wrapped;
                        } catch (IOException e) {
                            RuntimeException wrapped = new RuntimeException(new m(e.getMessage()));
                            throw wrapped;
                        }
                    } catch (Throwable e) {
                        // Closes the trace opened at the top of c() before rethrowing, so the i
                        // and o calls stay paired on the error path too.
                        AppMethodBeat.o(98564);
                        throw e;
                    }
                }
                // The parsed values stay in this instance; the method then returns
                // DEFAULT_INSTANCE from its final line.
                break;
            }
            case 3:
                AppMethodBeat.o(98564);
                return null;
            case 4:
                AppMethodBeat.o(98564);
                return new ShareRequest();
            case 5:
                AppMethodBeat.o(98564);
                return new Builder();
            case 6:
                break;
            case 7: {
                // Double-checked creation: the volatile read avoids the lock once PARSER exists,
                // and the check inside the lock prevents a second parser from two racing threads.
                if (PARSER == null) {
                    synchronized (ShareRequest.class) {
                        try {
                            if (PARSER == null) {
                                PARSER = new k.b<>(DEFAULT_INSTANCE);
                            }
                        } catch (Throwable e) {
                            AppMethodBeat.o(98564);
                            throw e;
                        }
                    }
                }
                k.b parser = PARSER;
                AppMethodBeat.o(98564);
                return parser;
            }
            default: {
                UnsupportedOperationException e = new UnsupportedOperationException();
                AppMethodBeat.o(98564);
                throw e;
            }
        }
        AppMethodBeat.o(98564);
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the single instance built in the static block; each Builder starts from it.
     */
    public static ShareRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Adds no members; case 5 of c() creates it, and its constructor passes the shared default to
     * k.a.
     */
    public static final class Builder extends k.a<ShareRequest, ShareRequest.Builder> implements t_2 {
        public Builder() {
            super(ShareRequest.getDefaultInstance());
            AppMethodBeat.i(98392);
            AppMethodBeat.o(98392);
        }
    }
}
