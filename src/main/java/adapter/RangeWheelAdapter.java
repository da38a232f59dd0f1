/*
 * Presents the integers from start to end inclusive as wheel items, computing each one from its
 * index.
 */
package adapter;

import com.contrarywind.adapter.WheelAdapter;

/**
 * The numeric wheel adapter
 * 数字类型适配器
 */
public class RangeWheelAdapter implements WheelAdapter {

    /**开始**/
    private  int start;
    /**结束**/
    private int end ;

    /**
     * 构造器--传递数字
     */
    public RangeWheelAdapter(int start, int end){
        this.start = start;
        this.end = end;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: start 3 and end 7 give 7 - 3 + 1 = 5 items, 3 through 7.
        return this.end - this.start + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return this.start + index ;
        }

        return 0;
    }
}
