/*
 * Success handler for the password-update call: hands the server's reply body to the view model's
 * passwordUpdate LiveData for observers.
 */
package app.profile.viewmodel;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public final class ProfileDataConsumer<T> implements Consumer<ResponseBody> {
    public final ProfileViewModel viewModel;

    public ProfileDataConsumer(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ResponseBody body) {
        viewModel.passwordUpdate.setValue(body);
    }
}
