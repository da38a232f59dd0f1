/*
 * Binds a MainView to the base Presenter; loadData and onLoadError hold no statements.
 */
package app.presenter;

import app.http.Presenter;
import contract.MainView;

public class HomePresenter extends Presenter<MainView> {

    public HomePresenter(MainView view) {
        super(view);
    }

    public void loadData() {

    }

    public void onLoadError(String error) {
    }

}
