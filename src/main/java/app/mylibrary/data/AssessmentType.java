package app.mylibrary.data;

/**
 * The kind of a library item. The tag is the value the server stores for it (the feature flag,
 * also read back as a live-class content's pre_post_flag).
 */
public enum AssessmentType {
    CONTENT("content", "Create Content"),
    QUESTION("question", "Create Assessment"),
    PRE_LIVE_CONTENT("pre_live_content", "Create Pre Content"),
    PRE_LIVE_ASSESSMENT("pre_live_assessment", "Create Pre Assessment"),
    POST_LIVE_ASSESSMENT("post_live_assessment", "Create Post Assessment");

    private final String tag;
    /** The creation form's title for this kind (CreateContentFragment's action bar). */
    private final String title;

    AssessmentType(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final String getTag() {
        return tag;
    }
}
