/*
 * Builds the dropdown rows for picking a duration from 4 to 24 hours and marks the current choice
 * with a check mark. A click sends the hour count to onSelected and then sets the shared state
 * flag to false, in that order.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DurationMenuItems(
    private val onSelected: (Int) -> Unit,
    private val language: LocalizedStrings,
    private val state: MutableState<Boolean>,
    private val selected: Int?) {
    @Composable
    fun ColumnScope.ExposedMenuContent() {
        // The range is inclusive, giving 21 rows.
        for (hourCount in 4..24) {
            // The remember keys include onSelected and hourCount but not state, so a new state
            // object keeps the earlier lambda.
            val onClick = remember(onSelected, hourCount) { { selectDuration(onSelected, hourCount, state) } }
            DropdownMenuItem(
                {
                    Text(
                        language.select("$hourCount horas", "$hourCount hours"),
                        color = getPrimaryText())
                },
                onClick = onClick,
                leadingIcon = {
                    // The chosen duration shows a check mark; the others keep the same indent
                    if (selected == null || hourCount != selected) {
                        Spacer(Modifier.size(24.dp))
                    } else {
                        Text(
                            "\u2713", style =
                                MaterialTheme.typography.bodyLarge,
                            color = getPrimaryText())
                    }
                })
        }
    }
    companion object {
         /**
          * Calls onSelected first and only then clears state: picking the 8 hours row calls
          * onSelected(8), then sets state.value to false.
          */
         fun selectDuration(
            onSelected: (Int) -> Unit,
            duration: Int,
            state: MutableState<Boolean>,
        ) {
            onSelected(duration)
            state.value = false
        }
    }
}
