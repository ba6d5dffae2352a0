package com.talvinia.board.boot

import android.content.Context

/**
 * Interface for a boot-time check that produces one or more [BootEvent]s.
 */
interface BootCheck {
    /** Human-readable name used in logs. */
    val name: String

    /** Execute the check and return any events that should be reported. */
    fun execute(context: Context): List<BootEvent>
}
