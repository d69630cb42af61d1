package app.data.error;

/**
 * Signals a request that succeeded but brought back nothing to show.
 */
public final class NoDataException extends Exception {
    public NoDataException() {
        super("No data");
    }
}
