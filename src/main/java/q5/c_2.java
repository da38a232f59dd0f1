/*
 * Extends a_2 with g, which takes a noMoreData flag and returns a boolean.
 */
package q5;

public interface c_2 extends a_2 {

    boolean g(boolean noMoreData);
}
