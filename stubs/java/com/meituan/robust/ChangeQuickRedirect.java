/*
 * Stand-in for the hot-fix library's redirect interface (the library is not served).
 * A patch would implement this; this program installs none, so every original method body runs.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {

    boolean isSupport(String methodId, Object[] args);

    Object accessDispatch(String methodId, Object[] args);
}
