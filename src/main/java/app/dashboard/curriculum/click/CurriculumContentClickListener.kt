package app.dashboard.curriculum.click

import android.view.View

/**
 * A click listener that hands the item it was made with to [onItemClick], as GrammarWritingFragment.kt uses it
 * for a topic row. (app.dashboard.curriculum.CurriculumContentClickListener, the Java class of the same simple
 * name, is an older form of the topic click that holds the fragment itself.)
 */
abstract class CurriculumContentClickListener<T>(private val item: T) : View.OnClickListener {

    abstract fun onItemClick(item: T)

    override fun onClick(view: View?) {
        onItemClick(item)
    }
}
