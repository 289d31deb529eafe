package sqip.internal.verification.server

import com.squareup.moshi.JsonClass
import sqip.internal.verification.models.SdkInfo

/**
 * A request to a Square 3Ds SERVER 3Ds challenge endpoint. This is the initial authorize request
 */
@JsonClass(generateAdapter = true)
data class ThreeDsAuthenticateRequest(
  val client_id: String,
  /**
   * The buyer verification token
   */
  val token: String,
  /**
   * SDK related information
   */
  val sdk_info: SdkInfo
)
