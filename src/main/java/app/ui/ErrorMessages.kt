/*
 * Turns language-neutral message codes and free-form server validation text into Spanish or
 * English strings, choosing by the Language given at construction. messageForCode matches exact
 * codes that view models store, such as "dashboard_load_failed". translateServerError instead
 * looks for known phrases inside server messages and falls back to quoting the message. Every
 * lookup goes through select, which returns the Spanish text for ES and the English text
 * otherwise; pick and localized are plain aliases of it.
 */
package app.ui

/**
 * LocalizedStrings is the same type under another name, so either name accepts the same instances.
 */
typealias LocalizedStrings = ErrorMessages

/**
 * Only ES yields Spanish; EN, the other value, yields English in select and languageCode.
 */
enum class Language { ES, EN }

/**
 * Holds one fixed language for its whole lifetime, because languageChoice is a private val;
 * switching language needs a new instance.
 */
class ErrorMessages(private val languageChoice: Language) {
    /** The language code, "es" or "en", as a property for the screens that compare it. */
    val language: String get() = languageCode()
    /**
     * Same value as language and languageCode(); all three read languageChoice again on each
     * access.
     */
    val languageCode: String get() = languageCode()

    /**
     * Matches the code exactly and case-sensitively; null or any unlisted code yields an empty
     * string rather than throwing. The table mixes errors with success notices such as
     * "booking_sent" and "password_updated". Example: with Language.EN, "dashboard_load_failed",
     * as stored by CustomerDashboardViewModel, returns "We couldn't load your requests."
     */
    fun messageForCode(code: String?): String = when (code) {
        "invalid_email" -> select("Ingresa un correo válido.", "Enter a valid email.")
        "required" -> select("Completa los campos obligatorios.", "Complete the required fields.")
        "invalid_name" -> select("Ingresa tu nombre completo.", "Enter your full name.")
        "password_mismatch" -> select("Las contraseñas no coinciden.", "Passwords do not match.")
        "invalid_credentials" -> select("El correo o la contraseña no son correctos.", "The email or password is incorrect.")
        "account_not_confirmed" -> select(
            "Confirma tu correo antes de iniciar sesión.",
            "Confirm your email before signing in."
        )
        "too_many_attempts" -> select(
            "Demasiados intentos. Espera unos minutos e inténtalo de nuevo.",
            "Too many attempts. Wait a few minutes and try again."
        )
        "invalid_registration" -> select("Revisa tu nombre, correo y contraseña.", "Check your name, email, and password.")
        "request_failed" -> select(
            "No pudimos completar la solicitud. Inténtalo nuevamente.",
            "We couldn't complete the request. Please try again."
        )
        "password_short" -> select(
            "La contraseña debe tener al menos 8 caracteres.",
            "Password must be at least 8 characters."
        )
        "booking_sent" -> select(
            "¡Recibimos tu solicitud! Responderemos en 24 a 48 horas.",
            "We received your request! We'll respond within 24 to 48 hours."
        )
        "booking_not_authorized" -> select(
            "Tu sesión ya no es válida. Inicia sesión e inténtalo nuevamente.",
            "Your session is no longer valid. Sign in and try again."
        )
        "booking_conflict" -> select(
            "Esta fecha ya tiene un evento confirmado. Selecciona otra fecha.",
            "This date already has a confirmed event. Please select another date."
        )
        "booking_invalid" -> select(
            "Revisa los datos de la solicitud e inténtalo nuevamente.",
            "Review the request details and try again."
        )
        "password_requirements" -> select(
            "La contraseña debe tener al menos 10 caracteres, un número y un símbolo.",
            "Password must have at least 10 characters, one number, and one symbol."
        )
        "server_unavailable" -> select(
            "El servidor no está disponible en este momento. Inténtalo nuevamente.",
            "The server is unavailable right now. Please try again."
        )
        "api_unreachable" -> select(
            "No pudimos conectar con el servidor. Revisa la conexión e inténtalo de nuevo.",
            "We couldn't reach the server. Check your connection and try again."
        )
        "confirm_email" -> select("Revisa tu correo para confirmar la cuenta.", "Check your email to confirm your account.")
        "recovery_sent" -> select("Te enviamos un enlace seguro.", "We sent you a secure link.")
        "recovery_ready" -> select("El enlace fue verificado.", "The link was verified.")
        "password_updated" -> select("Tu contraseña fue actualizada.", "Your password was updated.")
        "invalid_phone" -> select("Ingresa un teléfono de 10 dígitos.", "Enter a 10-digit phone number.")
        "confirmation_resent" -> select("Te reenviamos el correo de confirmación.", "We resent the confirmation email.")
        "invalid_profile" -> select("Revisa tu nombre y teléfono.", "Check your name and phone number.")
        "profile_load_failed" -> select("No pudimos cargar tu perfil.", "We couldn't load your profile.")
        "profile_save_failed" -> select("No pudimos guardar tu perfil.", "We couldn't save your profile.")
        "dashboard_load_failed" -> select("No pudimos cargar tus solicitudes.", "We couldn't load your requests.")
        "admin_required" -> select("Necesitas una cuenta de administrador.", "An administrator account is required.")
        "admin_load_failed" -> select("No pudimos cargar las reservas.", "We couldn't load the bookings.")
        "save_failed" -> select("No pudimos guardar los cambios.", "We couldn't save the changes.")
        "invalid_quote" -> select("Ingresa un precio mayor a cero para cotizar.", "Enter a price above zero to quote.")
        "status_transition_not_allowed" -> select("Ese cambio de estado no está permitido.", "That status change is not allowed.")
        "status_reason_required" -> select("Escribe el motivo en las notas internas.", "Write the reason in the internal notes.")
        "status_retainer_required" -> select("Falta recibir el anticipo para confirmar.", "The retainer must be received to confirm.")
        "status_balance_due" -> select("Aún hay saldo pendiente por pagar.", "There is still a balance due.")
        "reopen_payment_failed" -> select("No pudimos reabrir el pago.", "We couldn't reopen the payment.")
        "reactivated" -> select("La cuenta fue reactivada.", "The account was reactivated.")
        "reactivate_failed" -> select("No pudimos reactivar la cuenta.", "We couldn't reactivate the account.")
        else -> ""
    }

    /**
     * Returns null only for null input; otherwise it tests each known phrase as a substring in
     * order, and the first hit wins. Example: with ES, " Event Date cannot be in the past." is
     * trimmed and lowercased, matches the second branch and returns "La fecha del evento no puede
     * ser pasada."
     */
    fun translateServerError(raw: String?): String? {
        // The Elvis return leaves the whole function for null, before any lowercasing.
        val value = raw?.trim() ?: return null
        // Because the text is lowercased here, every lookup phrase below must stay fully lowercase
        // to ever match.
        val text = value.lowercase()
        // Unmatched text is never dropped: the fallback embeds the raw string as received, so even
        // an empty message returns a non-null "Server validation: " line.
        return when {
            "event name is required" in text -> select("Ingresa el nombre del evento.", "Enter the event name.")
            "event date cannot be in the past" in text -> select("La fecha del evento no puede ser pasada.", "The event date cannot be in the past.")
            "duration must be between" in text -> select("La duración debe estar entre 4 y 24 horas.", "Duration must be between 4 and 24 hours.")
            "guest count is invalid" in text -> select("El número de invitados no es válido.", "The guest count is invalid.")
            "location is invalid" in text -> select("Revisa la dirección, ciudad y código postal.", "Review the address, city, and ZIP code.")
            "customer name is invalid" in text -> select("Revisa el nombre y apellido.", "Review the first and last name.")
            "contact information is invalid" in text -> select("Revisa el correo y teléfono.", "Review the email and phone number.")
            "locale is invalid" in text -> select("El idioma seleccionado no es válido.", "The selected language is invalid.")
            "allergy details are required" in text -> select("Describe las alergias indicadas.", "Describe the reported allergies.")
            "medical restriction details are required" in text -> select("Describe las restricciones médicas indicadas.", "Describe the reported medical restrictions.")
            else -> select("El servidor indicó: $raw", "Server validation: $raw")
        }
    }

    /**
     * Two-letter code sent to the server, for example as the locale query parameter of the receipt
     * download.
     */
    fun languageCode(): String = if (languageChoice == Language.ES) "es" else "en"
    /**
     * Central switch for every translated string here: ES returns the first argument, EN the
     * second.
     */
    fun select(es: String, en: String): String = if (languageChoice == Language.ES) es else en

    /**
     * pick and localized pass straight to select and give identical results.
     */
    fun pick(es: String, en: String): String = select(es, en)
    fun localized(es: String, en: String): String = select(es, en)
}
