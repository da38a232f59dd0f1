/*
 * Paged list callbacks with raw lists: first page, further pages, or failure.
 */
package contract;

import java.util.List;
import app.http.BaseView;

public interface MineView extends BaseView {

    void onListLoaded(List list, boolean isRefresh);

    void onMoreListLoaded(List list, boolean isRefresh);

    void onLoadFailed();
}
