/*
 * Binds a BindPhoneView to the base Presenter and adds nothing more.
 */
package app.presenter;

import app.http.Presenter;
import contract.BindPhoneView;

public class BindPhonePresenter extends Presenter<BindPhoneView> {

    public BindPhonePresenter(BindPhoneView view) {
        super(view);
    }
}
