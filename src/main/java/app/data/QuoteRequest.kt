/*
 * Serializable quote body with two amounts, optional notes and an environment string.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class QuoteRequest(
    val quotedPrice: Double,
    val paymentAmountDue: Double,
    val internalNotes: String?,
    val squareEnvironment: String
)
