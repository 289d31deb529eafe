// Stand-in for the 3-D Secure vendor SDK's security warning.
package com.netcetera.threeds.sdk.api.security

class Warning(val id: String, val message: String, val severity: Severity) {
    enum class Severity { LOW, MEDIUM, HIGH }
}
