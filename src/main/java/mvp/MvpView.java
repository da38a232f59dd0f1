package mvp;

import app.http.BaseView;

/**
 * The base pages' name for app.http.BaseView.
 */
public interface MvpView extends BaseView {
}
