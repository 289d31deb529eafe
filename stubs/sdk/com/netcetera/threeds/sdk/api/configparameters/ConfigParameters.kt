// Stand-in for the 3-D Secure vendor SDK's configuration (the stand-in needs no directory server keys).
package com.netcetera.threeds.sdk.api.configparameters

class ConfigParameters
