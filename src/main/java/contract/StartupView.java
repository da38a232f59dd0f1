/*
 * Startup callbacks: the loaded control config and the user's agreement.
 */
package contract;

import app.bean.ControlConfigBean;
import app.http.BaseView;

public interface StartupView extends BaseView {

    void saveConfig(ControlConfigBean data);

    void onAgree();
}
