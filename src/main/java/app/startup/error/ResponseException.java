/*
 * Checked exception type for failed responses, built from a status code and a defaults mask.
 */
package app.startup.error;

public final class ResponseException extends Exception {
    public ResponseException(int statusCode, int defaults) {
        int usesDefaultCode = defaults & 1;
    }
}
