/*
 * Fixes the three lowercase status strings sent for a question; getStatus returns them, e.g.
 * ANSWERED gives "answered", and the empty Companion adds no behaviour.
 */
package app.exam.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum QuestionStatus {
    NOT_VISITED("notvisited"),
    NOT_ANSWERED("notanswered"),
    ANSWERED("answered");

    public final String status;
    public static final QuestionStatus.Companion Companion = new QuestionStatus.Companion((DefaultConstructorMarker)null);

    private QuestionStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
