package app.domain

import kotlinx.serialization.Serializable

@Serializable
enum class ServicePackage { basic, premium, luxury, bartenderEssentials }
