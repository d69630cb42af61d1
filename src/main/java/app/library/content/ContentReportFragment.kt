package app.library.content

/** The name LibraryDashboardActivity gives the content report (the students a content was given to). */
typealias ContentReportFragment = StudentContentReportFragment
