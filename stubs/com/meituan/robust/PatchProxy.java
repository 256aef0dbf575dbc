// Stand-in for Robust's hot-fix runtime: with no patch loaded (redirect null) every call
// reports "not supported" and the original method body runs.
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    /**
     * Offers a call to the class's redirect. Never returns null; isSupported is false unless
     * redirect is set and claims the method.
     */
    public static PatchProxyResult proxy(Object[] args, Object self, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class<?>[] paramTypes, Class<?> returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect == null) {
            return result;
        }
        String key = methodKey(self, isStatic, methodNumber);
        Object[] callArgs = withSelf(args, self, isStatic);
        if (redirect.isSupport(key, callArgs)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(key, callArgs);
        }
        return result;
    }

    public static boolean isSupport(Object[] args, Object self, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class<?>[] paramTypes, Class<?> returnType) {
        return redirect != null
                && redirect.isSupport(methodKey(self, isStatic, methodNumber), withSelf(args, self, isStatic));
    }

    public static Object accessDispatch(Object[] args, Object self, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class<?>[] paramTypes, Class<?> returnType) {
        if (redirect == null) {
            return null;
        }
        return redirect.accessDispatch(methodKey(self, isStatic, methodNumber), withSelf(args, self, isStatic));
    }

    /** "ClassName:number" for instance calls; static calls have no receiver, so just the number. */
    private static String methodKey(Object self, boolean isStatic, int methodNumber) {
        if (isStatic || self == null) {
            return String.valueOf(methodNumber);
        }
        return self.getClass().getName() + ":" + methodNumber;
    }

    /** The redirect sees the receiver as an extra last argument for instance calls. */
    private static Object[] withSelf(Object[] args, Object self, boolean isStatic) {
        Object[] in = args == null ? new Object[0] : args;
        if (isStatic) {
            return in;
        }
        Object[] out = new Object[in.length + 1];
        System.arraycopy(in, 0, out, 0, in.length);
        out[in.length] = self;
        return out;
    }
}
