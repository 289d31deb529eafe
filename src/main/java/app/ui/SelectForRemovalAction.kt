/*
 * Click callback that marks its user as selected in the shared state through
 * setSelectedAdministrator.
 */
package app.ui

import app.domain.AdministratorUser

import androidx.compose.runtime.MutableState

class SelectForRemovalAction(
    private val user: AdministratorUser,
    private val selectedState: MutableState<AdministratorUser?>
) : () -> Unit {
    override fun invoke() {
        setSelectedAdministrator(selectedState, user)
    }
}
