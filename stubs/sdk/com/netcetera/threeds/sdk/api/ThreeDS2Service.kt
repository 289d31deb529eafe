// Stand-in for the 3-D Secure vendor SDK's service interface (the members the SDK's adapter calls).
package com.netcetera.threeds.sdk.api

import android.content.Context
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters
import com.netcetera.threeds.sdk.api.security.Warning
import com.netcetera.threeds.sdk.api.transaction.Transaction
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization

interface ThreeDS2Service {
    val sdkVersion: String
    val warnings: List<Warning>

    fun initialize(
        context: Context,
        configParameters: ConfigParameters,
        locale: String,
        uiCustomizationMap: Map<UiCustomization.UiCustomizationType, UiCustomization>,
        callback: InitializationCallback,
    )

    fun createTransaction(directoryServerID: String, messageVersion: String): Transaction

    fun cleanup(context: Context)

    interface InitializationCallback {
        fun onCompleted()
        fun onError(error: Throwable?)
    }
}
