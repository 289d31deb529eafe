/*
 * Passes the chosen anchor date unchanged to the invoice view model.
 */
package app.ui

import java.time.LocalDate

internal class SelectAnchorFunction(
    private val viewModel: InvoiceViewModel
) {
    fun selectAnchor(date: LocalDate) {
        viewModel.selectAnchor(date)
    }
}
