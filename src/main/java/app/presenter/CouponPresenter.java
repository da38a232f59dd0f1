/*
 * Binds a CouponView to the base Presenter and adds nothing more.
 */
package app.presenter;

import app.http.Presenter;
import contract.CouponView;

public class CouponPresenter extends Presenter<CouponView> {

    public CouponPresenter(CouponView view) {
        super(view);
    }
}
