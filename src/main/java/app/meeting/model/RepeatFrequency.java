/*
 * Lists five repeat frequencies from ONCE to YEARLY; the Companion has no members and its
 * constructor ignores its marker argument.
 */
package app.meeting.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum RepeatFrequency {
    ONCE,
    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY;

    public static final RepeatFrequencyCompanion Companion = new RepeatFrequencyCompanion(null);

    public static final class RepeatFrequencyCompanion {
        public RepeatFrequencyCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
