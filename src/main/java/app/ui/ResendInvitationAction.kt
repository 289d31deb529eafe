/*
 * Click callback that asks the view model to resend this user's invitation.
 */
package app.ui

import app.domain.AdministratorUser

class ResendInvitationAction(
    private val viewModel: AdministratorAccessViewModel,
    private val user: AdministratorUser
) : () -> Unit {
    override fun invoke() {
        viewModel.resend(user)
    }
}
