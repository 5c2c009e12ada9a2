/*
 * Deprecated final subclass of x9.c_2 with no members of its own.
 */
package compat;

import x9.c_2;

@Deprecated
public final class LegacyHelper extends c_2 {
}
