// Stand-in for FlycoTabLayout's tab select listener (OnTabSelectListener, shrunk to h4.a_2), not served by a registry.
package h4;

public interface a_2 {
    /** A tab other than the current one was tapped. */
    void a(int position);

    /** The current tab was tapped again. */
    void b(int position);
}
