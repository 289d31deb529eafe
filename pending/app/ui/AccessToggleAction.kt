package app.ui

import app.domain.AdministratorUser

import k1.r2_2

import lb.a_2

import na.n2_2

/**
 * Handler that stores this user as the selected administrator.
 */
class AccessToggleAction(
    private val user: AdministratorUser,
    private val selectedState: r2_2<AdministratorUser>
) : a_2<n2_2> {
    override fun invoke(): n2_2 {
        setSelectedAdministrator(selectedState, user)
        return n2_2.a
    }
}
