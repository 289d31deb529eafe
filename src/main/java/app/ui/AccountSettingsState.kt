/*
 * Immutable account settings snapshot; starts loading with no profile, error or save flags.
 */
package app.ui

import app.domain.AccountProfile

data class AccountSettingsState(
    val loading: Boolean = true,
    val profile: AccountProfile? = null,
    val saving: Boolean = false,
    val saved: Boolean = false,
    val error: String? = null,
)
