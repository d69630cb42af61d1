package app.dashboard.curriculum

import app.curriculum.repository.Activity2.ActivityLevel.CurriculumTopic

/**
 * A screen that opens a curriculum topic picked in GrammarWritingFragment (the fragment casts its host to it; its
 * host GrammarWritingActivity implements it and opens the topic's content).
 */
interface IDashboardView {
    fun onItemClick(item: CurriculumTopic)
}
