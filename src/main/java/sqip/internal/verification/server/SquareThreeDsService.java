/*
 * Declares three Retrofit endpoints for one verification: creating a verify-buyer token, updating
 * it by token, and running 3DS authentication against it, each sending a trace id in the
 * X-Speleo-Trace-Id header.
 */
package sqip.internal.verification.server;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Defines the Server API interface used by the 3DS authentication flow.
 */
public interface SquareThreeDsService {
  /**
   * The returned Call is not sent until it is executed or enqueued, and the leading slash resolves
   * the path from the host root of the base URL.
   */
  @POST("/v2/analytics/verifications")
  @NotNull Call<VerificationResponse> createVerifyBuyerToken(
      @Body @NotNull CreateVerificationRequest request,
      @Header("X-Speleo-Trace-Id") @NotNull String squareRequestId
  );

  /**
   * The token fills the path segment, as it also does for authenticate below.
   */
  @PUT("/v2/analytics/verifications/{token}")
  @NotNull Call<VerificationResponse> updateVerifyBuyerToken(
      @Path("token") @NotNull String verificationToken,
      @Body @NotNull UpdateVerificationRequest request,
      @Header("X-Speleo-Trace-Id") @NotNull String squareRequestId
  );

  @PUT("/v2/analytics/verifications/{token}/three-ds-authentication")
  @NotNull Call<ThreeDsAuthenticateResponse> authenticate(
      @Path("token") @NotNull String token,
      @Body @NotNull ThreeDsAuthenticateRequest request,
      @Header("X-Speleo-Trace-Id") @NotNull String squareRequestId
  );
}
