/*
 * Wraps the view model's filter call as a function value: invoking it with an AdminFilter forwards
 * to viewModel.filter through applyFilter.
 */
package app.ui

import app.domain.AdminFilter

internal class AdminFilterChangeReference(
    private val viewModel: AdminDashboardViewModel,
) : Function1<AdminFilter, Unit> {
    fun applyFilter(filter: AdminFilter) {
        viewModel.filter(filter)
    }

    override fun invoke(filter: AdminFilter) {
        applyFilter(filter)
    }
}
