package adapter;

import java.util.List;

import com.contrarywind.adapter.WheelAdapter;

/**
 * The simple Array wheel adapter
 * 数组类型，列表类型适配器
 *
 * @param <T> the element type
 */
public class ListWheelAdapter<T> implements WheelAdapter {

    /**列表数据**/
    private List<T> items;

    /**
     * 构造器
     */
    public ListWheelAdapter(List<T> items){
        // The list is stored by reference, so later changes to it show through getItemsCount() and getItem.
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        // An out-of-range index yields "" instead of an exception.
        return "";
    }
}
