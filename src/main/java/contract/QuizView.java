/*
 * A view contract adding one callback, which asks for an exit confirmation.
 */
package contract;

import app.http.BaseView;

public interface QuizView extends BaseView {

    void showExitConfirm();
}
