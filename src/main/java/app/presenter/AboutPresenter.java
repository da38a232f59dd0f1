/*
 * Binds an AboutView to the base Presenter and adds nothing more.
 */
package app.presenter;

import app.http.Presenter;
import contract.AboutView;

public class AboutPresenter extends Presenter<AboutView> {

    public AboutPresenter(AboutView view) {
        super(view);
    }
}
