package app.utils

import app.common.android.ui.color.ActivityColorGenerator
import app.curriculum.repository.Activity2.ActivityProgress
import app.shared.android.data.model.extensions.progressColor

/** The activity helpers GrammarWritingFragment calls as `ActivityUtils.x(...)` from this package. */
object ActivityUtils {

    /** The chart colour of an activity's progress slice (the generator's next colour). */
    @JvmStatic
    fun getProgressColor(progress: ActivityProgress, colors: ActivityColorGenerator): Int = progress.progressColor(colors)
}
