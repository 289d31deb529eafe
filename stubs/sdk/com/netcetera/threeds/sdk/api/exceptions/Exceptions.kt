// Stand-ins for the 3-D Secure vendor SDK's exceptions.
package com.netcetera.threeds.sdk.api.exceptions

class SDKAlreadyInitializedException : RuntimeException("The 3DS SDK is already initialized")

class SDKNotInitializedException : RuntimeException("The 3DS SDK is not initialized")

class InvalidInputException(message: String) : RuntimeException(message)

class SDKRuntimeException(message: String, val errorCode: String?) : RuntimeException(message)
