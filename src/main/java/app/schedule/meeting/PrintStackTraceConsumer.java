/*
 * Stateless error callback that only prints the throwable's stack trace; the shared INSTANCE
 * serves every caller.
 */
package app.schedule.meeting;

import io.reactivex.functions.Consumer;

public final class PrintStackTraceConsumer<T> implements Consumer {


    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

    @Override 
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
