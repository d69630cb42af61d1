// Stand-in for Anko's AnkoLogger (org.jetbrains.anko:anko-commons is not served here): the logger tag its implementers read.
package org.jetbrains.anko

interface AnkoLogger {
    val loggerTag: String
        get() = javaClass.simpleName.take(23)
}
