/*
 * Holds a flat record of twenty-two string fields and three int fields (type_, status_, flags_)
 * and converts it to and from an encoded form through the k base class. a() writes each field that
 * is non-zero or non-empty under its own field number from 1 to 25. b() counts exactly those same
 * fields and caches the total in d_3. c() serves the operations the base class selects by ordinal:
 * default instance, field merge, parse, new instance, new Builder and a shared PARSER. The parse
 * case matches tags equal to the field numbers from a() times eight, plus two for string fields.
 */
package com.lorvodex.xhssharesdk.proto;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvodex.xhssharesdk.a.j;
import com.lorvodex.xhssharesdk.a.k;
import com.lorvodex.xhssharesdk.a.m;
import com.lorvodex.xhssharesdk.a.t_2;

import java.io.IOException;

public final class ShareDetails extends k<ShareDetails, ShareDetails.Builder> implements t_2 {
    /**
     * Created lazily in case 7 of c() under a lock on ShareDetails.class; it is volatile so the
     * unlocked first null check sees a parser that another thread has already stored.
     */
    public static volatile k.b PARSER;
    /**
     * Set once in the static block below. It is what getDefaultInstance, case 0, and the end of
     * c() return, and what every Builder and the PARSER are built from.
     */
    public static final ShareDetails DEFAULT_INSTANCE;
    /**
     * Every string field starts as the empty string in the constructor, and empty counts as
     * absent: a() does not write it, b() does not count it, and the merge passes false as its
     * presence flag.
     */
    public String author_;
    public String caption_;
    public String channel_;
    public String content_;
    public String copyright_;
    public String description_;
    /**
     * The int fields type_, status_ and flags_ treat 0 as absent in the same way; any non-zero
     * value, negative ones included, is written and counted.
     */
    public int flags_;
    public String footer_;
    public String imageurl_;
    public String link_;
    public String notes_;
    public String qrcode_;
    public String remark_;
    public String signature_;
    public String source_;
    public int status_;
    public String summary_;
    public String subtitle_;
    public String tag_;
    public String thumbnail_;
    public String title_;
    public String token_;
    public int type_;
    public String url_;
    public String wechatTitle_;

    static {
        // DEFAULT_INSTANCE is assigned before g() is called on it. Class initialization runs this
        // block once, before any static member is used from outside.
        AppMethodBeat.i(98381);
        ShareDetails shareDetails = new ShareDetails();
        DEFAULT_INSTANCE = shareDetails;
        shareDetails.g();
        AppMethodBeat.o(98381);
    }

    /**
     * Writes the present fields in ascending field-number order, 1 to 25, with int fields going
     * through output.j and string fields through output.p. Every test here must stay identical to
     * the matching test in b(), or the size b() reports would no longer match what is written. No
     * string field may be null, since isEmpty() on null throws NullPointerException.
     */
    @Override
    public final void a(com.lorvodex.xhssharesdk.a.g output) throws IOException {
        AppMethodBeat.i(98176);
        int i = this.type_;
        if (i != 0) {
            output.j(1, i);
        }
        if (!this.title_.isEmpty()) {
            output.p(2, this.title_);
        }
        if (!this.link_.isEmpty()) {
            output.p(3, this.link_);
        }
        if (!this.imageurl_.isEmpty()) {
            output.p(4, this.imageurl_);
        }
        if (!this.qrcode_.isEmpty()) {
            output.p(5, this.qrcode_);
        }
        if (!this.wechatTitle_.isEmpty()) {
            output.p(6, this.wechatTitle_);
        }
        if (!this.description_.isEmpty()) {
            output.p(7, this.description_);
        }
        if (!this.subtitle_.isEmpty()) {
            output.p(8, this.subtitle_);
        }
        if (!this.footer_.isEmpty()) {
            output.p(9, this.footer_);
        }
        if (!this.caption_.isEmpty()) {
            output.p(10, this.caption_);
        }
        if (!this.notes_.isEmpty()) {
            output.p(11, this.notes_);
        }
        if (!this.copyright_.isEmpty()) {
            output.p(12, this.copyright_);
        }
        if (!this.remark_.isEmpty()) {
            output.p(13, this.remark_);
        }
        // Field 14 is an int between two runs of string fields, so writes follow field-number
        // order, not grouping by type.
        i = this.status_;
        if (i != 0) {
            output.j(14, i);
        }
        if (!this.content_.isEmpty()) {
            output.p(15, this.content_);
        }
        if (!this.summary_.isEmpty()) {
            output.p(16, this.summary_);
        }
        if (!this.thumbnail_.isEmpty()) {
            output.p(17, this.thumbnail_);
        }
        if (!this.author_.isEmpty()) {
            output.p(18, this.author_);
        }
        if (!this.channel_.isEmpty()) {
            output.p(19, this.channel_);
        }
        if (!this.source_.isEmpty()) {
            output.p(20, this.source_);
        }
        if (!this.tag_.isEmpty()) {
            output.p(21, this.tag_);
        }
        if (!this.url_.isEmpty()) {
            output.p(22, this.url_);
        }
        if (!this.signature_.isEmpty()) {
            output.p(23, this.signature_);
        }
        if (!this.token_.isEmpty()) {
            output.p(24, this.token_);
        }
        i = this.flags_;
        if (i != 0) {
            output.j(25, i);
        }
        AppMethodBeat.o(98176);
    }

    /**
     * Returns the encoded size of the fields a() would write, computed once and kept in d_3.
     * Worked case: with only type_ = 5 and a non-empty title_, size is g.n(1) + g.b(5) for field 1
     * plus g.c(2, title_) for field 2, and every other test adds nothing.
     */
    @Override
    public final int b() {
        AppMethodBeat.i(98271);
        int i = this.d_3;
        int size;
        // Any d_3 other than -1 is returned at once, so a field changed after the first full count
        // is not reflected here unless d_3 holds -1 again.
        if (i != -1) {
            AppMethodBeat.o(98271);
            return i;
        }
        i = this.type_;
        if (i != 0) {
            // An int field adds g.n of its field number plus g.b of its value; string fields below
            // use the single call g.c with the field number and the string.
            size = (com.lorvodex.xhssharesdk.a.g.n(1) + 0) + com.lorvodex.xhssharesdk.a.g.b(i);
        } else {
            size = 0;
        }
        if (!this.title_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(2, this.title_);
        }
        if (!this.link_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(3, this.link_);
        }
        if (!this.imageurl_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(4, this.imageurl_);
        }
        if (!this.qrcode_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(5, this.qrcode_);
        }
        if (!this.wechatTitle_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(6, this.wechatTitle_);
        }
        if (!this.description_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(7, this.description_);
        }
        if (!this.subtitle_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(8, this.subtitle_);
        }
        if (!this.footer_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(9, this.footer_);
        }
        if (!this.caption_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(10, this.caption_);
        }
        if (!this.notes_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(11, this.notes_);
        }
        if (!this.copyright_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(12, this.copyright_);
        }
        if (!this.remark_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(13, this.remark_);
        }
        i = this.status_;
        if (i != 0) {
            size += com.lorvodex.xhssharesdk.a.g.n(14) + com.lorvodex.xhssharesdk.a.g.b(i);
        }
        if (!this.content_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(15, this.content_);
        }
        if (!this.summary_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(16, this.summary_);
        }
        if (!this.thumbnail_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(17, this.thumbnail_);
        }
        if (!this.author_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(18, this.author_);
        }
        if (!this.channel_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(19, this.channel_);
        }
        if (!this.source_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(20, this.source_);
        }
        if (!this.tag_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(21, this.tag_);
        }
        if (!this.url_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(22, this.url_);
        }
        if (!this.signature_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(23, this.signature_);
        }
        if (!this.token_.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(24, this.token_);
        }
        i = this.flags_;
        if (i != 0) {
            size += com.lorvodex.xhssharesdk.a.g.n(25) + com.lorvodex.xhssharesdk.a.g.b(i);
        }
        // Stored so that later calls skip the walk, including the call ShareRequest.b() makes on
        // its nested params_.
        this.d_3 = size;
        AppMethodBeat.o(98271);
        return size;
    }

    // Dispatches the generated-message operation selected by the ordinal of the method enum.
    @Override
    public final Object c(k.h method, Object arg0, Object arg1) {
        AppMethodBeat.i(98363);
        // By ordinal: 0 returns DEFAULT_INSTANCE, 1 merges another instance through a visitor and
        // returns this, 2 parses into this, 3 returns null, 4 and 5 return a new message and a new
        // Builder, 6 does nothing, 7 returns the shared PARSER, and any other ordinal throws
        // UnsupportedOperationException. Cases 2 and 6 leave the switch and reach the final return
        // of DEFAULT_INSTANCE.
        switch (method.ordinal()) {
            case 0:
                AppMethodBeat.o(98363);
                return DEFAULT_INSTANCE;
            case 1: {
                k.i visitor = (k.i) arg0;
                ShareDetails other = (ShareDetails) arg1;
                // Each field hands its own presence flag and value and the other instance's flag
                // and value to the visitor and keeps the result; ints use g and strings use d,
                // with the same non-zero and non-empty tests as a() and b(). arg1 must be a
                // ShareDetails or the cast throws ClassCastException.
                this.type_ = visitor.g(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.title_ = visitor.d(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.link_ = visitor.d(!this.link_.isEmpty(), this.link_, !other.link_.isEmpty(), other.link_);
                this.imageurl_ = visitor.d(!this.imageurl_.isEmpty(), this.imageurl_, !other.imageurl_.isEmpty(), other.imageurl_);
                this.qrcode_ = visitor.d(!this.qrcode_.isEmpty(), this.qrcode_, !other.qrcode_.isEmpty(), other.qrcode_);
                this.wechatTitle_ = visitor.d(!this.wechatTitle_.isEmpty(), this.wechatTitle_, !other.wechatTitle_.isEmpty(), other.wechatTitle_);
                this.description_ = visitor.d(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                this.subtitle_ = visitor.d(!this.subtitle_.isEmpty(), this.subtitle_, !other.subtitle_.isEmpty(), other.subtitle_);
                this.footer_ = visitor.d(!this.footer_.isEmpty(), this.footer_, !other.footer_.isEmpty(), other.footer_);
                this.caption_ = visitor.d(!this.caption_.isEmpty(), this.caption_, !other.caption_.isEmpty(), other.caption_);
                this.notes_ = visitor.d(!this.notes_.isEmpty(), this.notes_, !other.notes_.isEmpty(), other.notes_);
                this.copyright_ = visitor.d(!this.copyright_.isEmpty(), this.copyright_, !other.copyright_.isEmpty(), other.copyright_);
                this.remark_ = visitor.d(!this.remark_.isEmpty(), this.remark_, !other.remark_.isEmpty(), other.remark_);
                this.status_ = visitor.g(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
                this.content_ = visitor.d(!this.content_.isEmpty(), this.content_, !other.content_.isEmpty(), other.content_);
                this.summary_ = visitor.d(!this.summary_.isEmpty(), this.summary_, !other.summary_.isEmpty(), other.summary_);
                this.thumbnail_ = visitor.d(!this.thumbnail_.isEmpty(), this.thumbnail_, !other.thumbnail_.isEmpty(), other.thumbnail_);
                this.author_ = visitor.d(!this.author_.isEmpty(), this.author_, !other.author_.isEmpty(), other.author_);
                this.channel_ = visitor.d(!this.channel_.isEmpty(), this.channel_, !other.channel_.isEmpty(), other.channel_);
                this.source_ = visitor.d(!this.source_.isEmpty(), this.source_, !other.source_.isEmpty(), other.source_);
                this.tag_ = visitor.d(!this.tag_.isEmpty(), this.tag_, !other.tag_.isEmpty(), other.tag_);
                this.url_ = visitor.d(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                this.signature_ = visitor.d(!this.signature_.isEmpty(), this.signature_, !other.signature_.isEmpty(), other.signature_);
                this.token_ = visitor.d(!this.token_.isEmpty(), this.token_, !other.token_.isEmpty(), other.token_);
                this.flags_ = visitor.g(this.flags_ != 0, this.flags_, other.flags_ != 0, other.flags_);
                AppMethodBeat.o(98363);
                return this;
            }
            case 2: {
                com.lorvodex.xhssharesdk.a.h input = (com.lorvodex.xhssharesdk.a.h) arg0;
                j extensionRegistry = (j) arg1;
                boolean done = false;
                // One tag is read per turn; the loop ends on tag 0 or when the default branch gets
                // false from input.h(tag).
                while (!done) {
                    try {
                        try {
                            // Each tag is a field number times eight, plus two for strings: 18 is
                            // 2*8+2 for title_, 112 is 14*8 for status_, 200 is 25*8 for flags_. A
                            // field read more than once keeps the last value, since every case
                            // simply assigns.
                            int tag = input.k();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.type_ = input.e();
                                    break;
                                case 18:
                                    this.title_ = input.i();
                                    break;
                                case 26:
                                    this.link_ = input.i();
                                    break;
                                case 34:
                                    this.imageurl_ = input.i();
                                    break;
                                case 42:
                                    this.qrcode_ = input.i();
                                    break;
                                case 50:
                                    this.wechatTitle_ = input.i();
                                    break;
                                case 58:
                                    this.description_ = input.i();
                                    break;
                                case 66:
                                    this.subtitle_ = input.i();
                                    break;
                                case 74:
                                    this.footer_ = input.i();
                                    break;
                                case 82:
                                    this.caption_ = input.i();
                                    break;
                                case 90:
                                    this.notes_ = input.i();
                                    break;
                                case 98:
                                    this.copyright_ = input.i();
                                    break;
                                case 106:
                                    this.remark_ = input.i();
                                    break;
                                case 112:
                                    this.status_ = input.e();
                                    break;
                                case 122:
                                    this.content_ = input.i();
                                    break;
                                case 130:
                                    this.summary_ = input.i();
                                    break;
                                case 138:
                                    this.thumbnail_ = input.i();
                                    break;
                                case 146:
                                    this.author_ = input.i();
                                    break;
                                case 154:
                                    this.channel_ = input.i();
                                    break;
                                case 162:
                                    this.source_ = input.i();
                                    break;
                                case 170:
                                    this.tag_ = input.i();
                                    break;
                                case 178:
                                    this.url_ = input.i();
                                    break;
                                case 186:
                                    this.signature_ = input.i();
                                    break;
                                case 194:
                                    this.token_ = input.i();
                                    break;
                                case 200:
                                    this.flags_ = input.e();
                                    break;
                                // A known field number arriving with another low part, such as 16
                                // for field 2, matches no case and is handled here as well.
                                default:
                                    // Unknown fields are skipped; a false result ends the message.
                                    if (!input.h(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (m e) {
                            // An m is wrapped as is in a RuntimeException; an IOException is first
                            // turned into an m carrying its message, so callers see the same
                            // wrapped type for both.
                            RuntimeException wrapped = new RuntimeException(e);
                            throw wrapped;
                        } catch (IOException e) {
                            RuntimeException wrapped = new RuntimeException(new m(e.getMessage()));
                            throw wrapped;
                        }
                    } catch (Throwable e) {
                        // Any throwable, the wrapped ones included, closes the trace opened at the
                        // top of c() with the same id before it is rethrown.
                        AppMethodBeat.o(98363);
                        throw e;
                    }
                }
                // Parsing has filled this instance, but the value returned after the loop is
                // DEFAULT_INSTANCE from the end of the method, not this.
                break;
            }
            case 3:
                AppMethodBeat.o(98363);
                return null;
            case 4:
                AppMethodBeat.o(98363);
                return new ShareDetails();
            case 5:
                AppMethodBeat.o(98363);
                return new Builder();
            case 6:
                break;
            case 7: {
                // The second null check inside the lock stops two threads that both saw null here
                // from each building a parser.
                if (PARSER == null) {
                    synchronized (ShareDetails.class) {
                        try {
                            if (PARSER == null) {
                                // Built from DEFAULT_INSTANCE, at most once per class, and then
                                // shared by every caller of case 7.
                                PARSER = new k.b<>(DEFAULT_INSTANCE);
                            }
                        } catch (Throwable e) {
                            // Closes the trace if constructing the parser throws, then rethrows.
                            AppMethodBeat.o(98363);
                            throw e;
                        }
                    }
                }
                k.b parser = PARSER;
                AppMethodBeat.o(98363);
                return parser;
            }
            default: {
                UnsupportedOperationException e = new UnsupportedOperationException();
                AppMethodBeat.o(98363);
                throw e;
            }
        }
        AppMethodBeat.o(98363);
        return DEFAULT_INSTANCE;
    }

    /**
     * All twenty-two string fields share one empty literal, so none starts null, which the
     * isEmpty() calls in a(), b() and c() need. The int fields keep Java's default 0, so a new
     * instance writes nothing and b() returns 0 for it.
     */
    public ShareDetails() {
        AppMethodBeat.i(98365);
        String obj = "";
        this.title_ = obj;
        this.link_ = obj;
        this.imageurl_ = obj;
        this.qrcode_ = obj;
        this.wechatTitle_ = obj;
        this.description_ = obj;
        this.subtitle_ = obj;
        this.footer_ = obj;
        this.caption_ = obj;
        this.notes_ = obj;
        this.copyright_ = obj;
        this.remark_ = obj;
        this.content_ = obj;
        this.summary_ = obj;
        this.thumbnail_ = obj;
        this.author_ = obj;
        this.channel_ = obj;
        this.source_ = obj;
        this.tag_ = obj;
        this.url_ = obj;
        this.signature_ = obj;
        this.token_ = obj;
        AppMethodBeat.o(98365);
    }

    /**
     * Returns the single instance made in the static block; each Builder is started from it.
     */
    public static ShareDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Adds no members of its own. Its constructor passes the shared default to k.a, and case 5 of
     * c() is where the base class obtains new ones.
     */
    public static final class Builder extends k.a<ShareDetails, ShareDetails.Builder> implements t_2 {
        public Builder() {
            super(ShareDetails.getDefaultInstance());
            AppMethodBeat.i(98095);
            AppMethodBeat.o(98095);
        }
    }
}
