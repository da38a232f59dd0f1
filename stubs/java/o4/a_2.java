// Stand-in for a shrunk library class (o4.a_2) that cannot be identified: compat.LegacyAlias only
// names it as its superclass and calls no member of it.
package o4;

public class a_2 {
}
