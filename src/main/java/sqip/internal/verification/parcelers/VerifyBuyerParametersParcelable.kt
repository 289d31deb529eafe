/*
 * Wraps VerificationParameters as a Parcelable so they can cross Android component boundaries.
 * writeToParcel defines the layout that readVerifyBuyerParams reads back.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import android.os.Parcelable
import sqip.SquareIdentifier
import sqip.VerificationParameters

internal class VerifyBuyerParametersParcelable(
  internal val params: VerificationParameters
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    val params = params
    dest.writeString(params.paymentSourceId)
    with(BuyerActionParceler) { params.action.write(dest, flags) }
    // Only a LocationToken identifier can be written. Any other SquareIdentifier fails this cast
    // with a ClassCastException.
    dest.writeString((params.squareIdentifier as SquareIdentifier.LocationToken).tokenId)
    with(ContactParceler) { params.contact.write(dest, flags) }
  }

  /**
   * Android finds the creator through a static field named CREATOR, so the companion carries that
   * name.
   */
  companion object CREATOR : Parcelable.Creator<VerifyBuyerParametersParcelable> {
    override fun createFromParcel(parcel: Parcel): VerifyBuyerParametersParcelable {
      return VerifyBuyerParametersParcelable(readVerifyBuyerParams(parcel))
    }

    override fun newArray(size: Int): Array<VerifyBuyerParametersParcelable?> {
      return arrayOfNulls(size)
    }
  }
}
