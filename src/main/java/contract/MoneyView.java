/*
 * Callbacks for the sign-in and task page: sign-in days, the task list, an error message, and the
 * gold from a successful sign-in.
 */
package contract;

import java.util.List;

import app.bean.SignInStatus;
import app.bean.TaskItem;
import app.http.BaseView;

public interface MoneyView extends BaseView {

    void showSignInDays(List<SignInStatus> days);

    void showTasks(List<TaskItem> taskItems);

    void showError(String message);

    void onSignInSuccess(int gold);
}
