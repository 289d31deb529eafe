// Stand-in for the SDK's directory server configuration of the 3-D Secure vendor SDK.
package sqip.internal.verification.vendor.netcetera

import android.content.Context
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters

internal object DirectoryServers {
    fun createConfig(context: Context) = ConfigParameters()
}
