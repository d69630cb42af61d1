package app.mylibrary.data;

/**
 * The kind of a library item. The tag is the value the server stores for it (the feature flag,
 * also read back as a live-class content's pre_post_flag).
 */
public enum AssessmentType {
    CONTENT("content"),
    QUESTION("question"),
    PRE_LIVE_CONTENT("pre_live_content"),
    PRE_LIVE_ASSESSMENT("pre_live_assessment"),
    POST_LIVE_ASSESSMENT("post_live_assessment");

    private final String tag;

    AssessmentType(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return tag;
    }
}
