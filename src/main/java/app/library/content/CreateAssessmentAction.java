package app.library.content;

/**
 * Carries the assessment list screen to the title dialog's callback that acts on it (AssessmentTitleCallback).
 */
public final class CreateAssessmentAction {
    public final LibraryAssessmentFragment fragment;

    public CreateAssessmentAction(LibraryAssessmentFragment fragment) {
        this.fragment = fragment;
    }
}
