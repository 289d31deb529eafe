/*
 * Holds the screen state for listing administrator users, with loading, saving, per-user progress,
 * message and error fields.
 */
package app.ui

import app.domain.AdministratorUser

data class AdministratorAccessState(
    val loading: Boolean = true,
    val users: List<AdministratorUser> = emptyList(),
    val saving: Boolean = false,
    val workingUserId: String? = null,
    val message: String? = null,
    val error: String? = null,
)
