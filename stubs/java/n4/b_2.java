// Stand-in for a shrunk library class (n4.b_2) that cannot be identified: compat.LegacyCompatAlias
// only names it as its superclass and calls no member of it.
package n4;

public class b_2 {
}
