/*
 * A view contract with no methods of its own; BaseView supplies them.
 */
package contract;

import app.http.BaseView;

public interface ExchangeView extends BaseView {
}
