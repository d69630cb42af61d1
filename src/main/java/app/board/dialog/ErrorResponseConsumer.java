/*
 * Error callback that clears the owner's loading flag, logs the throwable at debug level, then
 * puts null into responseLiveData so observers can tell the call failed.
 */
package app.board.dialog;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ErrorResponseConsumer<T> implements Consumer<Throwable> {
    public final ProfileViewModel owner;

    public ErrorResponseConsumer(ProfileViewModel profileViewModel) {
        this.owner = profileViewModel;
    }

    @Override
    public final void accept(Throwable it) {
        ProfileViewModel.access$setLoading(this.owner, false);
        Timber.d(it);
        this.owner.responseLiveData.setValue(null);
    }
}
