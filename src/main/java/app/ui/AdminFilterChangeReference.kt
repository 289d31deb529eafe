package app.ui

import app.domain.AdminFilter

/**
 * Same forwarding as AdminFilterSelectReference; both call viewModel.setFilter with the received
 * filter.
 */
private class AdminFilterChangeReference(
    private val viewModel: AdminDashboardViewModel,
) : Function1<AdminFilter, Unit> {
    fun applyFilter(filter: AdminFilter) {
        viewModel.setFilter(filter)
    }

    override fun invoke(filter: AdminFilter) {
        applyFilter(filter)
    }
}
