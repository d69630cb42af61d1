package app.library.content;

import app.mylibrary.data.LibraryContent;

/**
 * The host activity must implement this; ImageViewerFragment.onAttach throws otherwise.
 */
interface ContentViewerCallback {
    fun submitAnswer(libraryContent: LibraryContent)
}

/** The name the library's activities give this callback. */
typealias AnswerSubmitListener = ContentViewerCallback
