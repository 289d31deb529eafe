/*
 * Turns the view model's search call into a function value: invoke hands the query string through
 * applySearch to viewModel.search.
 */
package app.ui

internal class AdminSearchReference(
    private val viewModel: AdminDashboardViewModel,
) : Function1<String, Unit> {
    fun applySearch(query: String) {
        viewModel.search(query)
    }

    override fun invoke(query: String) {
        applySearch(query)
    }
}
