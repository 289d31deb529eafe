package app.ui

import app.domain.AdminFilter

/**
 * Function1 adapter, so the view model's setFilter call can be passed wherever an (AdminFilter) ->
 * Unit is expected.
 */
private class AdminFilterSelectReference(
    private val viewModel: AdminDashboardViewModel,
) : Function1<AdminFilter, Unit> {
    fun applyFilter(filter: AdminFilter) {
        viewModel.setFilter(filter)
    }

    override fun invoke(filter: AdminFilter) {
        applyFilter(filter)
    }
}
