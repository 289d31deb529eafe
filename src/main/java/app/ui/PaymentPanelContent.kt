/*
 * Shows the payment confirmation as one bordered card near the top of a full-screen column, clear
 * of the system bars. The constructor stores every input, and paymentPanelContent forwards all of
 * them unchanged to PaymentCardContent inside the card. Nothing in this class reads or changes the
 * state it forwards.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.domain.DashboardBooking
import kotlinx.coroutines.CoroutineScope
import payment.PaymentUiState

/**
 * openState and stateHolder are held here but only acted on inside PaymentCardContent.
 */
class PaymentPanelContent(
    private val strings: LocalizedStrings,
    private val amountDue: Double,
    private val booking: DashboardBooking,
    private val isDemo: Boolean,
    private val openState: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val stateHolder: State<PaymentUiState>,
    private val context: Context,
    private val scope: CoroutineScope
) {
    /**
     * Intended to be composed inside a screen that fills the window, because the column uses
     * fillMaxSize.
     */
    @Composable
    fun paymentPanelContent() {
        // Insets are applied first, so the 20.dp sides, 34.dp top and 24.dp bottom are added
        // inside the area left clear of the status and navigation bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(horizontal = 20.dp)
                .padding(top = 34.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // widthIn comes before fillMaxWidth, so the card spans narrow screens but stops at
            // 520.dp on wide ones.
            Card(
                modifier = Modifier
                    .widthIn(max = 520.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
                colors = CardDefaults.cardColors(containerColor = PanelBackground),
                border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.42f))
            ) {
                // The Card's content lambda is a ColumnScope, which is the receiver this extension
                // function needs.
                PaymentCardContent(
                    strings = strings,
                    amountDue = amountDue,
                    booking = booking,
                    isDemo = isDemo,
                    openState = openState,
                    onDismiss = onDismiss,
                    stateHolder = stateHolder,
                    context = context,
                    scope = scope
                )
            }
        }
    }
}
