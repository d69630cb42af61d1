/*
 * Handles the reply to adding student details: loading is cleared first, then a success status
 * shows a confirmation and publishes the reply as pendingRequest, while any other status only
 * shows a failure message.
 */
package app.registration;

import com.valnelor.nioseducation.R;

import app.institution.model.Response;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpSuccessConsumer<T> implements Consumer<Response> {
    public final RegistrationViewModel viewModel;

    public SignUpSuccessConsumer(RegistrationViewModel registrationViewModel) {
        this.viewModel = registrationViewModel;
    }

    @Override
    public final void accept(Response response) {
        RegistrationViewModel.setLoading(this.viewModel, false);
        // Null-safe: a null status is treated as failure and pendingRequest keeps its old value.
        if (Intrinsics.areEqual((Object) response.attributes.status, (Object) "success")) {
            RegistrationViewModel.showMessage(this.viewModel, R.string.success_student_added);
            this.viewModel.pendingRequest.setValue(response);
            return;
        }
        RegistrationViewModel.showMessage(this.viewModel, R.string.err_register_response_failed);
    }
}
