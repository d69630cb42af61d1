/*
 * An RxJava error consumer that prints the stack trace of the throwable it receives, through one
 * shared stateless instance.
 */
package app.fees;

import io.reactivex.functions.Consumer;

public final class PrintStackTraceConsumer<T> implements Consumer {
    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer<>();

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
