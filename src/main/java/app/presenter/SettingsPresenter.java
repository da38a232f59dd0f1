package app.presenter;

import app.http.Presenter;
import contract.QuizView;

/**
 * Binds QuizView despite its name; it has no requests of its own.
 */
public class SettingsPresenter extends Presenter<QuizView> {

    public SettingsPresenter(QuizView view) {
        super(view);
    }
}
