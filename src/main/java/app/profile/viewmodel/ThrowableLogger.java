/*
 * Error handler that only prints each throwable's stack trace; ProfileViewModel uses its shared
 * instance.
 */
package app.profile.viewmodel;

import io.reactivex.functions.Consumer;

public final class ThrowableLogger<T> implements Consumer<Throwable> {
    public static final ThrowableLogger instance = new ThrowableLogger();

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
