/*
 * Meeting kinds whose type() returns "Individual" for SELF and "Group" otherwise, chosen by
 * ordinal.
 */
package app.meeting.model;

public enum MeetingKind {
    SCHEDULE,
    MEETING,
    SELF;

    public final String type() {
        if (ordinal() != 2) {
            return "Group";
        }
        return "Individual";
    }
}
