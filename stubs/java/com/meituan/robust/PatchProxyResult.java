/*
 * Stand-in for the hot-fix library's call result (the library is not served).
 * isSupported is true only when an installed redirect handled the call; result is its return value.
 */
package com.meituan.robust;

public class PatchProxyResult {

    public boolean isSupported;

    public Object result;
}
