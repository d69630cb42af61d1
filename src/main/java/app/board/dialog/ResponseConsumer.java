package app.board.dialog;

import io.reactivex.functions.Consumer;
import p.k0;

/**
 * Success callback for calls that return k0. It clears loading first, then publishes the response.
 */
public final class ResponseConsumer<T> implements Consumer<k0> {
    public final ProfileViewModel owner;

    public ResponseConsumer(ProfileViewModel profileViewModel) {
        this.owner = profileViewModel;
    }

    @Override
    public final void accept(k0 response) {
        ProfileViewModel.access$setLoading(this.owner, false);
        this.owner.responseLiveData.setValue(response);
    }
}
