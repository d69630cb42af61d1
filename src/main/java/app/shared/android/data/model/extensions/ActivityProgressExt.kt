package app.shared.android.data.model.extensions

import app.common.android.ui.color.ActivityColorGenerator
import app.curriculum.repository.Activity2.ActivityProgress

/** The colour of this activity's slice in a progress chart: the palette's next colour. */
fun ActivityProgress.progressColor(colors: ActivityColorGenerator): Int = colors.nextColor()
