package app.domain

import kotlinx.serialization.Serializable

@Serializable
enum class PaymentStatus { unpaid, partiallyPaid, paid }
