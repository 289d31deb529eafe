/*
 * Shows a date-range preset's caption as 12 sp accentSoft text in a row, via the label extension.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.domain.DateRangeHelper.Preset as PeriodPreset
import androidx.compose.ui.unit.sp

class PresetButtonLabel(
    private val period: PeriodPreset,
    private val labels: ErrorMessages,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = period.label(labels),
            color = accentSoft,
            fontSize = 12.sp,
        )
    }
}

/**
 * Passes a Spanish and an English caption to labels.select; with no else branch, every preset must
 * be mapped for this to compile.
 */
fun PeriodPreset.label(labels: ErrorMessages): String = when (this) {
    PeriodPreset.TODAY -> labels.select("Hoy", "Today")
    PeriodPreset.LAST_SEVEN_DAYS -> labels.select("Últimos 7 días", "Last 7 days")
    PeriodPreset.THIS_MONTH -> labels.select("Este mes", "This month")
    PeriodPreset.LAST_MONTH -> labels.select("Mes pasado", "Last month")
}
