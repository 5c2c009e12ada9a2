/*
 * Deprecated final subclass of y9.a_2 that adds no members of its own.
 */
package compat;

import y9.a_2;

@Deprecated
public final class LegacyBehavior extends a_2 {
}
