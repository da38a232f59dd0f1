/*
 * Order list callbacks, with a flag telling whether the data continues an earlier page.
 */
package contract;

import app.bean.OrderListBean;
import app.http.BaseView;

public interface OrderRecordView extends BaseView {

    void showList(OrderListBean data, boolean isLoadMore);

    void showError(String message);
}
