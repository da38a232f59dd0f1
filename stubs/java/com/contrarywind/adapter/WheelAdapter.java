// Stand-in for the contrarywind WheelView's adapter interface (no registry here serves that library),
// with only the members the project calls.
package com.contrarywind.adapter;

public interface WheelAdapter {
    int getItemsCount();

    /**
     * Returns Object here, where the library's interface is generic in its item type.
     */
    Object getItem(int index);
}
