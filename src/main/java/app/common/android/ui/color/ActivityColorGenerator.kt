package app.common.android.ui.color

import android.graphics.Color

/**
 * Hands out chart and card colours for activities that have no fixed colour of their own, going
 * round a fixed palette.
 */
object ActivityColorGenerator {

    private val palette = intArrayOf(
        Color.parseColor("#1E88E5"),
        Color.parseColor("#43A047"),
        Color.parseColor("#F4511E"),
        Color.parseColor("#8E24AA"),
        Color.parseColor("#00ACC1"),
        Color.parseColor("#FDD835"),
        Color.parseColor("#6D4C41")
    )

    private var next = 0

    /** The next palette colour; after the last one it starts again from the first. */
    @Synchronized
    fun nextColor(): Int {
        val color = palette[next]
        next = (next + 1) % palette.size
        return color
    }

    fun getColor(): Int = nextColor()
}
