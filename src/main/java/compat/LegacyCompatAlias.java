/*
 * Deprecated empty subclass of n4.b_2, declaring no members of its own.
 */
package compat;

@Deprecated
public class LegacyCompatAlias extends n4.b_2 {
}
