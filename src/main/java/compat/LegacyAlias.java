/*
 * Deprecated empty subclass of o4.a_2, declaring no members of its own.
 */
package compat;

@Deprecated
public class LegacyAlias extends o4.a_2 {
}
