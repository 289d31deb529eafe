package app.ui

import app.domain.AdministratorUser

import lb.a_2

import na.n2_2

/**
 * Click handler that forwards the chosen user to the view model.
 */
class AccessSelectAction(
    private val viewModel: AdministratorAccessViewModel,
    private val user: AdministratorUser
) : a_2<n2_2> {
    override fun invoke(): n2_2 {
        viewModel.selectAdministrator(user)
        return n2_2.a
    }
}
