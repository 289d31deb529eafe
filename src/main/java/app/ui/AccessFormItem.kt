/*
 * Places the invitation form in a lazy list as one item, framed by a panel with 22 dp rounded
 * corners and a 1 dp brand-coloured border. Every constructor argument is forwarded unchanged to
 * AccessFormContent.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

class AccessFormItem(
    val strings: LocalizedStrings,
    val isBusy: Boolean,
    val viewModel: AdministratorAccessViewModel,
    val fullName: MutableState<String>,
    val email: MutableState<String>,
    val phone: MutableState<String>,
    val state: State<AdministratorAccessState>
) {
    @Composable
    fun LazyItemScope.Content() {
        Surface(
            shape = RoundedCornerShape(22.dp),
            color = panelSurfaceColor(),
            border = BorderStroke(1.dp, brandPurple())
        ) {
            // A fresh AccessFormContent is built on each composition; it holds only the references
            // passed in, so no form input is lost.
            AccessFormContent(strings, isBusy, viewModel, fullName, email, phone, state).Content()
        }
    }
}
