/*
 * Passes its QuizView up to the Presenter base and adds nothing else.
 */
package app.presenter;

import app.http.Presenter;
import contract.QuizView;

/**
 * Binds QuizView; it has no requests of its own.
 */
public class QuizPresenter extends Presenter<QuizView> {

    public QuizPresenter(QuizView view) {
        super(view);
    }
}
