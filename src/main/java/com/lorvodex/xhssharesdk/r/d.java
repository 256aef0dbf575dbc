/*
 * Holds eleven numbered fields (ten scalars plus a string-to-string map as field 11) and converts
 * them to and from a tagged binary form. Writing in a() and sizing in b() walk the fields in the
 * same order with the same skip rules, so the size b() reports matches the bytes a() emits. The
 * dispatcher c() picks an operation by the ordinal of its first argument. The operations are:
 * return the shared default instance, merge another instance field by field, parse input into this
 * one, lock the map, or create a new instance, builder or shared parser. Every method here except
 * i() pairs AppMethodBeat.i and AppMethodBeat.o with the same id on each exit path, including
 * throws.
 */
package com.lorvodex.xhssharesdk.r;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvodex.xhssharesdk.a.c0;
import com.lorvodex.xhssharesdk.a.j;
import com.lorvodex.xhssharesdk.a.k;
import com.lorvodex.xhssharesdk.a.l;
import com.lorvodex.xhssharesdk.a.m;
import com.lorvodex.xhssharesdk.a.q;
import com.lorvodex.xhssharesdk.a.r;
import com.lorvodex.xhssharesdk.a.t_2;

import java.io.IOException;
import java.util.Map;

public final class d extends k<d, d.b> implements t_2 {
    /**
     * Default instance built once at class load; i() and cases 0 and 6 of c() return it, and case
     * 7 builds the shared parser from it.
     */
    public static final d p;
    /**
     * Created lazily in case 7 of c(); volatile so the double-checked locking there lets other
     * threads see a fully built parser.
     */
    public static volatile k.b q_2 = null;
    /**
     * Field numbers used in a(), b() and c(): e=1, f=2, g_5=3, h=4, i=5, j=6, k=7, l_3=8, m=9,
     * n=10, o=11; declaration order differs from field order.
     */
    public String m;
    public String n;
    public String g_5;
    public q<String, String> o;
    public String j;
    public int i;
    public int e;
    public int k;
    public String f;
    public long l_3;
    public String h;

    public static final class a {
        // Codec for the string-to-string map stored in field 11.
        public static final r<String, String> a_4;

        static {
            AppMethodBeat.i(98570);
            // One entry type serves as both key type and value type, since field 11 maps strings
            // to strings.
            c0.a entryType = c0.a.c;
            a_4 = new r<>(entryType, entryType);
            AppMethodBeat.o(98570);
        }
    }

    public static final class b extends k.a<d, d.b> implements t_2 {
        public b() {
            // Passes the shared default instance from i() to the base constructor.
            super(d.i());
            AppMethodBeat.i(98573);
            AppMethodBeat.o(98573);
        }
    }

    static {
        AppMethodBeat.i(98792);
        d defaultInstance = new d();
        p = defaultInstance;
        defaultInstance.g();
        AppMethodBeat.o(98792);
    }

    public d() {
        AppMethodBeat.i(98789);
        this.o = q.a();
        // Every string field starts as "" rather than null, because a(), b() and the merge in c()
        // call isEmpty() on each one, and a null there would throw a NullPointerException.
        this.f = "";
        this.g_5 = "";
        this.h = "";
        this.j = "";
        this.m = "";
        this.n = "";
        AppMethodBeat.o(98789);
    }

    @Override
    public final void a(com.lorvodex.xhssharesdk.a.g output) throws IOException {
        AppMethodBeat.i(98603);
        // Zero numbers and empty strings are skipped, so a freshly constructed instance writes
        // only its map entries, if any.
        int field1 = this.e;
        if (field1 != 0) {
            output.j(1, field1);
        }
        if (!this.f.isEmpty()) {
            output.p(2, this.f);
        }
        if (!this.g_5.isEmpty()) {
            output.p(3, this.g_5);
        }
        if (!this.h.isEmpty()) {
            output.p(4, this.h);
        }
        int field5 = this.i;
        if (field5 != 0) {
            output.j(5, field5);
        }
        if (!this.j.isEmpty()) {
            output.p(6, this.j);
        }
        int field7 = this.k;
        if (field7 != 0) {
            output.j(7, field7);
        }
        long field8 = this.l_3;
        if (field8 != 0) {
            output.w(8, field8);
        }
        if (!this.m.isEmpty()) {
            output.p(9, this.m);
        }
        if (!this.n.isEmpty()) {
            output.p(10, this.n);
        }
        // Each map entry is written as its own field-11 record. The combined length of key (entry
        // field 1) and value (entry field 2) goes first, computed with the same l.a sums that b()
        // uses, followed by the key and then the value.
        for (Map.Entry<String, String> entry : this.o.entrySet()) {
            r codec = d.a.a_4;
            String key = entry.getKey();
            String value = entry.getValue();
            output.o(11, 2);
            r.a entryTypes = codec.a;
            output.A(l.a(entryTypes.a, 1, key) + l.a(entryTypes.c, 2, value));
            r.a entryTypes2 = codec.a;
            l.e(output, entryTypes2.a, 1, key);
            l.e(output, entryTypes2.c, 2, value);
        }
        AppMethodBeat.o(98603);
    }

    @Override
    public final int b() {
        AppMethodBeat.i(98665);
        // A cached size of -1 means it has not been computed yet.
        int size = this.d_3;
        // Returns the stored size without recomputing; it is stored only at the end, so just the
        // first call walks the fields.
        if (size != -1) {
            AppMethodBeat.o(98665);
            return size;
        }
        // Each term mirrors one write in a(): a zero int or long or an empty string adds nothing,
        // so the total equals the bytes a() emits for the same state.
        int field1 = this.e;
        if (field1 != 0) {
            size = 0 + (com.lorvodex.xhssharesdk.a.g.n(1) + com.lorvodex.xhssharesdk.a.g.b(field1));
        } else {
            size = 0;
        }
        if (!this.f.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(2, this.f);
        }
        if (!this.g_5.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(3, this.g_5);
        }
        if (!this.h.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(4, this.h);
        }
        int field5 = this.i;
        if (field5 != 0) {
            size += com.lorvodex.xhssharesdk.a.g.n(5) + com.lorvodex.xhssharesdk.a.g.b(field5);
        }
        if (!this.j.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(6, this.j);
        }
        int field7 = this.k;
        if (field7 != 0) {
            size += com.lorvodex.xhssharesdk.a.g.n(7) + com.lorvodex.xhssharesdk.a.g.b(field7);
        }
        long field8 = this.l_3;
        if (field8 != 0) {
            size += com.lorvodex.xhssharesdk.a.g.n(8) + com.lorvodex.xhssharesdk.a.g.d(field8);
        }
        if (!this.m.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(9, this.m);
        }
        if (!this.n.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.c(10, this.n);
        }
        for (Map.Entry<String, String> entry : this.o.entrySet()) {
            r codec = d.a.a_4;
            String key = entry.getKey();
            String value = entry.getValue();
            int tagSize = com.lorvodex.xhssharesdk.a.g.n(11);
            r.a entryTypes = codec.a;
            int entrySize = l.a(entryTypes.a, 1, key) + l.a(entryTypes.c, 2, value);
            // Per entry this adds the field-11 tag size, the size of the length prefix for
            // entrySize, and entrySize itself.
            size += com.lorvodex.xhssharesdk.a.g.v(entrySize) + entrySize + tagSize;
        }
        this.d_3 = size;
        AppMethodBeat.o(98665);
        return size;
    }

    @Override
    public final Object c(k.h method, Object arg0, Object arg1) {
        AppMethodBeat.i(98784);
        // Ordinals 0 to 7 select the operation and any other ordinal throws
        // UnsupportedOperationException; ordinal 6, like a finished parse, breaks out and returns
        // the default instance.
        switch (method.ordinal()) {
            case 0: {
                d instance = p;
                AppMethodBeat.o(98784);
                return instance;
            }
            case 1: {
                k.i visitor = (k.i) arg0;
                d other = (d) arg1;
                // Each call gets a present flag and value for this instance and for other, where
                // nonzero or nonempty counts as present; the map goes through e() without flags.
                this.e = visitor.g(this.e != 0, this.e, other.e != 0, other.e);
                this.f = visitor.d(!this.f.isEmpty(), this.f, !other.f.isEmpty(), other.f);
                this.g_5 = visitor.d(!this.g_5.isEmpty(), this.g_5, !other.g_5.isEmpty(), other.g_5);
                this.h = visitor.d(!this.h.isEmpty(), this.h, !other.h.isEmpty(), other.h);
                this.i = visitor.g(this.i != 0, this.i, other.i != 0, other.i);
                this.j = visitor.d(!this.j.isEmpty(), this.j, !other.j.isEmpty(), other.j);
                this.k = visitor.g(this.k != 0, this.k, other.k != 0, other.k);
                this.l_3 = visitor.f(this.l_3 != 0, this.l_3, other.l_3 != 0, other.l_3);
                this.m = visitor.d(!this.m.isEmpty(), this.m, !other.m.isEmpty(), other.m);
                this.n = visitor.d(!this.n.isEmpty(), this.n, !other.n.isEmpty(), other.n);
                this.o = visitor.e(this.o, other.o);
                AppMethodBeat.o(98784);
                return this;
            }
            case 2: {
                com.lorvodex.xhssharesdk.a.h input = (com.lorvodex.xhssharesdk.a.h) arg0;
                j registry = (j) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number times 8 plus a type code, matching the
                        // numbers given to the writer. Field 1 gives 8, field 2 gives 2*8+2 = 18,
                        // and field 11 gives 11*8+2 = 90, the same 2 that a() passes with 11. Tag
                        // 0 ends the loop.
                        int tag = input.k();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.e = input.e();
                                break;
                            case 18:
                                this.f = input.i();
                                break;
                            case 26:
                                this.g_5 = input.i();
                                break;
                            case 34:
                                this.h = input.i();
                                break;
                            case 40:
                                this.i = input.e();
                                break;
                            case 50:
                                this.j = input.i();
                                break;
                            case 56:
                                this.k = input.e();
                                break;
                            case 64:
                                this.l_3 = input.g();
                                break;
                            case 74:
                                this.m = input.i();
                                break;
                            case 82:
                                this.n = input.i();
                                break;
                            case 90:
                                q<String, String> current = this.o;
                                // Copy the map first when it is not mutable.
                                if (!current.a) {
                                    // Yields an empty new map when the current one is empty,
                                    // otherwise a copy; case 3 clears this flag, so a parse after
                                    // case 3 never adds into the locked map.
                                    this.o = current.isEmpty() ? new q<>() : new q<>(current);
                                }
                                d.a.a_4.b(this.o, input, registry);
                                break;
                            default:
                                // Unrecognized tags go to input.h; reading continues with the next
                                // tag unless it returns false.
                                if (!input.h(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (m exception) {
                        // An m is wrapped as is, while any other IOException is first turned into
                        // an m carrying its message, so read failures reach callers as a
                        // RuntimeException around an m.
                        RuntimeException wrapped = new RuntimeException(exception);
                        AppMethodBeat.o(98784);
                        throw wrapped;
                    } catch (IOException exception) {
                        RuntimeException wrapped = new RuntimeException(new m(exception.getMessage()));
                        AppMethodBeat.o(98784);
                        throw wrapped;
                    } catch (Throwable throwable) {
                        // Anything else is rethrown unchanged, after closing the trace so the i/o
                        // pair stays balanced.
                        AppMethodBeat.o(98784);
                        throw throwable;
                    }
                }
                break;
            }
            case 3:
                // Clears the flag that case 2 checks, so a later parse copies the map instead of
                // adding to it.
                this.o.a = false;
                AppMethodBeat.o(98784);
                return null;
            case 4: {
                d message = new d();
                AppMethodBeat.o(98784);
                return message;
            }
            case 5: {
                d.b builder = new d.b();
                AppMethodBeat.o(98784);
                return builder;
            }
            case 6:
                break;
            case 7: {
                // The unlocked test skips the lock once the parser exists; the second test inside
                // the lock keeps two threads from each building one.
                if (q_2 == null) {
                    synchronized (d.class) {
                        try {
                            if (q_2 == null) {
                                q_2 = new k.b<>(p);
                            }
                        } catch (Throwable throwable) {
                            AppMethodBeat.o(98784);
                            throw throwable;
                        }
                    }
                }
                k.b parser = q_2;
                AppMethodBeat.o(98784);
                return parser;
            }
            default: {
                UnsupportedOperationException exception = new UnsupportedOperationException();
                AppMethodBeat.o(98784);
                throw exception;
            }
        }
        // Reached after a parse ends or from case 6; both return the default instance p, not this.
        d instance = p;
        AppMethodBeat.o(98784);
        return instance;
    }

    public static d i() {
        return p;
    }
}
