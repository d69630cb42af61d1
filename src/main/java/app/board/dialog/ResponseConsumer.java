package app.board.dialog;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

/**
 * Success callback for calls that return a ResponseBody. It clears loading first, then publishes the response.
 */
public final class ResponseConsumer<T> implements Consumer<ResponseBody> {
    public final ProfileViewModel owner;

    public ResponseConsumer(ProfileViewModel profileViewModel) {
        this.owner = profileViewModel;
    }

    @Override
    public final void accept(ResponseBody response) {
        ProfileViewModel.access$setLoading(this.owner, false);
        this.owner.responseLiveData.setValue(response);
    }
}
