/*
 * Stand-in for the hot-fix library's dispatcher (the library is not served).
 * A call is redirected only when a ChangeQuickRedirect is installed in the class's
 * changeQuickRedirect field and accepts that method; none is installed in this program,
 * so every gate reports "not supported" and the original body runs.
 */
package com.meituan.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
            String methodId, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, target, redirect, isStatic, methodId, paramTypes, returnType)) {
            result.isSupported = true;
            result.result = accessDispatch(args, target, redirect, isStatic, methodId, paramTypes, returnType);
        }
        return result;
    }

    public static boolean isSupport(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
            String methodId, Class[] paramTypes, Class returnType) {
        return redirect != null && redirect.isSupport(methodId, withTarget(args, target, isStatic));
    }

    public static Object accessDispatch(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
            String methodId, Class[] paramTypes, Class returnType) {
        return redirect == null ? null : redirect.accessDispatch(methodId, withTarget(args, target, isStatic));
    }

    /** The redirect sees the call's arguments followed by its receiver (absent for a static method). */
    private static Object[] withTarget(Object[] args, Object target, boolean isStatic) {
        Object[] params = args == null ? new Object[0] : args;
        if (isStatic) {
            return params;
        }
        Object[] all = new Object[params.length + 1];
        System.arraycopy(params, 0, all, 0, params.length);
        all[params.length] = target;
        return all;
    }
}
