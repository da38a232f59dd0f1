// Stand-in for the contrarywind WheelView's adapter interface (no registry here serves that library):
// a() is the number of items, getItem(index) the item shown at that index.
package r2;

public interface a_2 {
    int a();

    Object getItem(int index);
}
