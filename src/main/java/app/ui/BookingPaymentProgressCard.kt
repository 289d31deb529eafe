/*
 * Renders a card that summarizes a booking's payment state from one PaymentProgress value. It
 * shows a header with the total and a stage chip, a drawn bar with a retainer marker, a row with
 * paid amount, percent and balance, a retainer line, and optional discount and late-fee lines. The
 * percent string is formatted once and shared by the visible text and the bar's accessibility
 * state. ProgressValue lays out the two label-over-value columns beside the percent.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.PaymentProgress
import java.text.NumberFormat
import java.util.Locale

/**
 * Composable card with no state of its own, so every value it shows is recomputed from progress,
 * currency and c on each recomposition. FlowRow needs the ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BookingPaymentProgressCard(
    c: ErrorMessages,
    progress: PaymentProgress,
    currency: String
) {
    // Locale is es-MX only when c.languageCode is exactly "es", otherwise US. A maximum of one
    // fraction digit turns 33.333 into "33.3", and 50.0 prints as "50".
    val formatter = NumberFormat.getNumberInstance(
        if (c.languageCode == "es") {
            Locale.forLanguageTag("es-MX")
        } else {
            Locale.US
        }
    ).apply { maximumFractionDigits = 1 }
    // Built once so the Text in the value row and the bar's stateDescription show the same string.
    // It uses paidPercent, while the bar itself is drawn from paidFraction.
    val percent = "${formatter.format(progress.paidPercent)}%"
    // The when is used as an expression with no else branch. A new PaymentStage constant therefore
    // fails to compile until it gets a label here.
    val stageLabel = when (progress.stage) {
        PaymentProgress.PaymentStage.RECORDED ->
            c.select("Pagos registrados", "Recorded payments")
        PaymentProgress.PaymentStage.PAID ->
            c.select("Pago completo", "Paid in full")
        PaymentProgress.PaymentStage.PRINCIPAL_COVERED ->
            c.select("Cotización cubierta", "Quote covered")
        PaymentProgress.PaymentStage.RETAINER_COVERED ->
            c.select("Anticipo cubierto", "Retainer covered")
        PaymentProgress.PaymentStage.RETAINER_PENDING ->
            c.select("Anticipo pendiente", "Retainer pending")
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = accentSoft.copy(alpha = 0.045f),
        border = BorderStroke(1.dp, accentSoft.copy(alpha = 0.25f))
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Header: total and stage chip.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = "Total: " + formatCurrency(progress.totalDue, currency, c),
                    color = primaryTextColor,
                    fontSize = 12.sp,
                    lineHeight = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 8.dp)
                )
                // Transparent fill with only an outline, so the chip shows the card's tinted
                // background behind the stage label.
                Surface(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    shape = CircleShape,
                    color = Color.Transparent,
                    border = BorderStroke(1.dp, accentSoft.copy(alpha = 0.35f))
                ) {
                    Text(
                        text = stageLabel,
                        color = accentSoft,
                        fontSize = 11.sp,
                        lineHeight = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp)
                    )
                }
            }

            // Progress bar with a retainer marker, exposed to accessibility as a progress indicator.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(13.dp)
                    .semantics {
                        // Screen readers get this description plus the formatted percent as the
                        // state. The range info lets them treat the Canvas as a progress bar on a
                        // 0 to 1 scale.
                        contentDescription = c.select(
                            "Porcentaje pagado de la cotización",
                            "Quote payment progress"
                        )
                        stateDescription = percent
                        // paidFraction is passed as-is against the 0f..1f range, so it is expected
                        // to already be a fraction, such as 0.4 for 40%.
                        progressBarRangeInfo = ProgressBarRangeInfo(progress.paidFraction.toFloat(), 0f..1f)
                    }
            ) {
                // The bar is 7dp tall and centred in the 13dp canvas, leaving 3dp above and below.
                // The retainer marker spans the full canvas height, so it sticks out past the bar
                // on both sides.
                val barHeight = 7.dp.toPx()
                val top = center.y - barHeight / 2f
                // A corner radius of half the bar height gives fully rounded pill ends on both the
                // track and the fill.
                val radius = CornerRadius(barHeight / 2f)
                drawRoundRect(
                    color = outlineColor,
                    topLeft = Offset(0f, top),
                    size = Size(size.width, barHeight),
                    cornerRadius = radius
                )
                // The fill is drawn only for a positive fraction, so an unpaid booking shows just
                // the track. The fill is drawn after the track so it covers it. At a canvas width
                // of 300px and 0.4 paid, the fill is 120px wide.
                if (progress.paidFraction > 0.0) {
                    drawRoundRect(
                        color = accentSoft,
                        topLeft = Offset(0f, top),
                        size = Size(size.width * progress.paidFraction.toFloat(), barHeight),
                        cornerRadius = radius
                    )
                }
                // The marker is drawn last so it sits on top of the fill. With a 0.3 retainer
                // fraction on a 300px canvas, it lands at 90px.
                val retainerX = size.width * progress.retainerFraction.toFloat()
                // The 2dp stroke is centred on x, so keeping x at least 1dp from each edge keeps
                // the whole line visible. A fraction of 0 draws it at 1dp instead of half off the
                // left edge.
                val safeX = retainerX.coerceIn(1.dp.toPx(), size.width - 1.dp.toPx())
                drawLine(
                    color = primaryTextColor,
                    start = Offset(safeX, 0f),
                    end = Offset(safeX, size.height),
                    strokeWidth = 2.dp.toPx()
                )
            }

            // Paid amount, percent and balance.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The two weighted columns split whatever width the percent Text leaves after
                // taking its intrinsic size. The paid and balance columns therefore stay equal in
                // width.
                ProgressValue(
                    label = c.select("Pagado", "Paid"),
                    value = formatCurrency(progress.paidAmount, currency, c),
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = percent,
                    color = accentSoft,
                    fontSize = 12.sp,
                    lineHeight = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                // End alignment right-aligns the balance label and value against the card edge,
                // mirroring the paid column.
                ProgressValue(
                    label = c.select("Saldo", "Balance"),
                    value = formatCurrency(progress.balanceDue, currency, c),
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.End
                )
            }

            // The 30% wording is fixed text. The amount shown after the separator comes from
            // retainerDue, not from a calculation here.
            Text(
                text = c.select(
                    "Anticipo requerido: 30% de la cotización",
                    "Required retainer: 30% of the quote"
                ) + " · ${formatCurrency(progress.retainerDue, currency, c)}",
                color = borderColor,
                fontSize = 11.sp,
                lineHeight = 16.sp
            )

            // Shown only for a positive discount, so zero or negative amounts add no line.
            if (progress.discountAmount > 0) {
                Text(
                    text = c.select(
                        "Descuento aplicado al total: ",
                        "Discount applied to total: "
                    ) + formatCurrency(progress.discountAmount, currency, c),
                    color = borderColor,
                    fontSize = 11.sp,
                    lineHeight = 16.sp
                )
            }
            // Only a positive late fee adds this line. The wording states that the fee is outside
            // the bar, which is drawn from paidFraction alone.
            if (progress.lateFeeDue > 0) {
                Text(
                    text = c.select(
                        "Recargo pendiente (no incluido en la barra): ",
                        "Late fee due (not included in the bar): "
                    ) + formatCurrency(progress.lateFeeDue, currency, c),
                    color = borderColor,
                    fontSize = 11.sp,
                    lineHeight = 16.sp
                )
            }
        }
    }
}

/**
 * Stacks a muted label over a value with a 4dp gap. The alignment parameter lets the same layout
 * serve the left column and the right-aligned balance column.
 */
@Composable
private fun ProgressValue(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start
) {
    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = label,
            color = borderColor,
            fontSize = 12.sp,
            lineHeight = 17.sp
        )
        Text(
            text = value,
            color = primaryTextColor,
            fontSize = 12.sp,
            lineHeight = 17.sp
        )
    }
}
