package app.presenter;

import app.http.Presenter;
import app.view.BindPhoneView;

/**
 * No requests of its own; it only binds BindPhoneView to Presenter.
 */
public class BindPhonePresenter extends Presenter<BindPhoneView> {

    public BindPhonePresenter(BindPhoneView view) {
        super(view);
    }
}
