/*
 * Rebuilds VerificationParameters from a parcel in the order writeToParcel writes them: nonce,
 * buyer action, location token, then contact. A null nonce or token throws.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import sqip.SquareIdentifier
import sqip.VerificationParameters

internal fun readVerifyBuyerParams(parcel: Parcel): VerificationParameters {
  val nonce = parcel.readString()!!
  val action = BuyerActionParceler.create(parcel)
  val locationId = SquareIdentifier.LocationToken(parcel.readString()!!)
  val contact = ContactParceler.create(parcel)

  return VerificationParameters(
      paymentSourceId = nonce,
      action = action,
      squareIdentifier = locationId,
      contact = contact)
}
