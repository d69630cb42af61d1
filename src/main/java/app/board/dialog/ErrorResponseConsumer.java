package app.board.dialog;

import io.reactivex.functions.Consumer;

/**
 * Failure counterpart of ResponseConsumer. It publishes null to responseLiveData, so observers
 * read null as a failed request.
 */
public final class ErrorResponseConsumer<T> implements Consumer<Throwable> {
    public final ProfileViewModel owner;

    public ErrorResponseConsumer(ProfileViewModel profileViewModel) {
        this.owner = profileViewModel;
    }

    @Override
    public final void accept(Throwable it) {
        ProfileViewModel.access$setLoading(this.owner, false);
        v.a.a.d.a(it);
        this.owner.responseLiveData.setValue(null);
    }
}
