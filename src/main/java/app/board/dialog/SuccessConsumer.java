/*
 * Success callback for redeemCoupon. It clears loading, then publishes true to successLiveData
 * only when the reply's status equals "success" ignoring case. "SUCCESS" gives true, while
 * "failed" or a null status gives false.
 */
package app.board.dialog;

import app.coupon.Coupon;
import io.reactivex.functions.Consumer;

public final class SuccessConsumer<T> implements Consumer<Coupon.CouponResponse> {
    public final ProfileViewModel owner;

    public SuccessConsumer(ProfileViewModel profileViewModel) {
        this.owner = profileViewModel;
    }

    @Override
    public final void accept(Coupon.CouponResponse couponResponse) {
        ProfileViewModel.access$setLoading(this.owner, false);
        this.owner.successLiveData.setValue(kotlin.text.StringsKt.equals(couponResponse.status, "success", true));
    }
}
