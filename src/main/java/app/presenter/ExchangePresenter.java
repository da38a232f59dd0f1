/*
 * Binds an ExchangeView to the base Presenter and adds nothing more.
 */
package app.presenter;

import app.http.Presenter;
import contract.ExchangeView;

public class ExchangePresenter extends Presenter<ExchangeView> {

    public ExchangePresenter(ExchangeView view) {
        super(view);
    }
}
