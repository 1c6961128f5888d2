package com.zm.module.walk.core

import java.util.Locale

/**
 * Figures for a number of steps: 0.6 m a step (as the running screen counts), 2 steps a second
 * (an easy running cadence) and 0.04 kcal a step.
 */
object SportStepJsonUtils {
    /** Kilometres. */
    fun getDistanceByStep(steps: Long): String = String.format(Locale.US, "%.2f", steps * 0.6 / 1000)

    /** Minutes and seconds, mm:ss. */
    fun getTimeByStep(steps: Long): String {
        // Whole seconds, rounded down: 125 steps give 62 s, shown as "01:02"; minutes go past 59,
        // so 7200 steps give "60:00".
        val seconds = steps / 2
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    fun getCalorieByStep(steps: Long): String = String.format(Locale.US, "%.1f", steps * 0.04)
}
