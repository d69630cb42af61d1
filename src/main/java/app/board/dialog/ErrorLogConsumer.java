/*
 * Error callback that clears the owning ProfileViewModel's loading flag, then logs the throwable
 * at error level; it sets no other LiveData.
 */
package app.board.dialog;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ErrorLogConsumer<T> implements Consumer<Throwable> {
    public final ProfileViewModel owner;

    public ErrorLogConsumer(ProfileViewModel profileViewModel) {
        this.owner = profileViewModel;
    }

    @Override
    public final void accept(Throwable it) {
        ProfileViewModel.access$setLoading(this.owner, false);
        Timber.e(it);
    }
}
