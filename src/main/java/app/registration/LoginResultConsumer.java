/*
 * Turns the status of a reply to a post-signup request into a RegistrationState on the view model.
 * The captured loginAfterSignup flag and SignUpRequest pass through unchanged, so observers can
 * tell which request finished.
 */
package app.registration;

import app.login.api.AttributesResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResultConsumer<T> implements Consumer<AttributesResponse> {
    public final boolean $loginAfterSignup;
    public final SignUpRequest $request;
    public final RegistrationViewModel viewModel;

    public LoginResultConsumer(RegistrationViewModel registrationViewModel, boolean loginAfterSignup, SignUpRequest signUpRequest) {
        this.viewModel = registrationViewModel;
        this.$loginAfterSignup = loginAfterSignup;
        this.$request = signUpRequest;
    }

    @Override
    public final void accept(AttributesResponse attributesResponse) {
        // Null-safe comparison: a missing status, or any text other than exactly "success", takes
        // the failure path; both paths clear loading before publishing state.
        if (Intrinsics.areEqual((Object) attributesResponse.attributes.status, (Object) "success")) {
            RegistrationViewModel.setLoading(this.viewModel, false);
            this.viewModel.registrationState.setValue(new RegistrationState(this.$loginAfterSignup, true, this.$request));
            return;
        }
        RegistrationViewModel.setLoading(this.viewModel, false);
        this.viewModel.registrationState.setValue(new RegistrationState(this.$loginAfterSignup, false, this.$request));
    }
}
