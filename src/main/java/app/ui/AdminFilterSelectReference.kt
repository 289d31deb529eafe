/*
 * Does the same forwarding as AdminFilterChangeReference: invoke passes the AdminFilter through
 * applyFilter to viewModel.filter and returns Unit.
 */
package app.ui

import app.domain.AdminFilter

internal class AdminFilterSelectReference(
    private val viewModel: AdminDashboardViewModel,
) : Function1<AdminFilter, Unit> {
    fun applyFilter(filter: AdminFilter) {
        viewModel.filter(filter)
    }

    override fun invoke(filter: AdminFilter) {
        applyFilter(filter)
    }
}
