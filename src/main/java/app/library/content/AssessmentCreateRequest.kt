package app.library.content

/**
 * Body of the create-assessment request of the library. The app only passes it through, so it
 * declares no fields of its own; LibraryContent.ContentParams is the body the screens build.
 */
open class AssessmentCreateRequest
