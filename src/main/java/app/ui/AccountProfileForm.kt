package app.ui

import app.domain.AccountProfile

// The form can be submitted only when it is valid and differs from the stored profile.
internal fun isValidProfileForm(
    profile: AccountProfile?,
    fullName: String,
    phone: String,
    saved: Boolean,
): Boolean = profile != null &&
    !saved &&
    fullName.trim().length >= 2 &&
    phone.length == 10 &&
    phone.all { it in '0'..'9' } &&
    (fullName.trim() != profile.fullName.trim() || phone != digitsOnly(profile.phoneNumber ?: ""))

// Keeps the digits of the value, at most the last ten of them.
internal fun digitsOnly(value: String): String = value.filter { it in '0'..'9' }.takeLast(10)
