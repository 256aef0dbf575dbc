// Stand-in for the share SDK's shrunk message runtime: the generated-message base with its builder, parser and merge.
package com.lorvodex.xhssharesdk.a;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class k<M extends k<M, B>, B extends k.a<M, B>> implements s_2 {
    /** Serialized size, -1 until computed. */
    public int d_3 = -1;

    public enum h {
        IS_INITIALIZED, VISIT, MERGE_FROM_STREAM, MAKE_IMMUTABLE, NEW_MUTABLE_INSTANCE, NEW_BUILDER,
        GET_DEFAULT_INSTANCE, GET_PARSER
    }

    /** Picks or merges each field of two messages. */
    public interface i {
        int g(boolean mineSet, int mine, boolean otherSet, int other);

        long f(boolean mineSet, long mine, boolean otherSet, long other);

        String d(boolean mineSet, String mine, boolean otherSet, String other);

        <K, V> q<K, V> e(q<K, V> mine, q<K, V> other);

        <T extends s_2> T c(T mine, T other);
    }

    /** The merge: a field set in the other message wins, maps and messages are merged. */
    static final i MERGE = new i() {
        public int g(boolean mineSet, int mine, boolean otherSet, int other) {
            return otherSet ? other : mine;
        }

        public long f(boolean mineSet, long mine, boolean otherSet, long other) {
            return otherSet ? other : mine;
        }

        public String d(boolean mineSet, String mine, boolean otherSet, String other) {
            return otherSet ? other : mine;
        }

        public <K, V> q<K, V> e(q<K, V> mine, q<K, V> other) {
            if (!other.isEmpty()) {
                if (!mine.a) {
                    mine = new q<>(mine);
                }
                mine.putAll(other);
            }
            return mine;
        }

        public <T extends s_2> T c(T mine, T other) {
            if (mine == null || other == null) {
                return mine != null ? mine : other;
            }
            k.a builder = ((k) mine).h();
            builder.b((k) other);
            // Builds without the initialization check that protobuf-lite's build() runs.
            if (!builder.d_3) {
                builder.c_3.g();
                builder.d_3 = true;
            }
            return (T) builder.c_3;
        }
    };

    public abstract Object c(h method, Object arg0, Object arg1);

    public Object b(h method) {
        return c(method, null, null);
    }

    /** Makes the message immutable. */
    public void g() {
        c(h.MAKE_IMMUTABLE, null, null);
    }

    /** A builder holding a copy of this message. */
    public B h() {
        B builder = (B) b(h.NEW_BUILDER);
        builder.b((M) this);
        return builder;
    }

    public abstract static class a<M extends k<M, B>, B extends a<M, B>> implements t_2 {
        public M c_3;
        /** Whether c_3 was handed out as built (and made immutable). */
        public boolean d_3;

        protected a(M defaultInstance) {
            c_3 = (M) defaultInstance.b(h.NEW_MUTABLE_INSTANCE);
        }

        public B b(M other) {
            if (d_3) {
                M copy = (M) c_3.b(h.NEW_MUTABLE_INSTANCE);
                copy.c(h.VISIT, MERGE, c_3);
                c_3 = copy;
                d_3 = false;
            }
            c_3.c(h.VISIT, MERGE, other);
            return (B) this;
        }
    }

    public static class b<M extends k<M, ?>> implements v_2<M> {
        private final M defaultInstance;

        public b(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        public M a(com.lorvodex.xhssharesdk.a.h input, j registry) throws m {
            M message = (M) defaultInstance.b(h.NEW_MUTABLE_INSTANCE);
            try {
                message.c(h.MERGE_FROM_STREAM, input, registry);
            } catch (RuntimeException e) {
                if (e.getCause() instanceof m) {
                    throw (m) e.getCause();
                }
                throw e;
            }
            message.g();
            return message;
        }
    }
}
