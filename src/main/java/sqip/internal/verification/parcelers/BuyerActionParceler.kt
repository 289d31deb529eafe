/*
 * Turns a BuyerAction into a parcel and back. It writes a string tag, and Charge and
 * ChargeAndStore also write the money amount and the currency name. create must read the fields in
 * exactly the order write emits them.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import sqip.BuyerAction
import sqip.Currency
import sqip.Money
import sqip.internal.Parceler

object BuyerActionParceler : Parceler<BuyerAction> {

  override fun BuyerAction.write(
    parcel: Parcel,
    flags: Int
  ) {
    when (this) {
      is BuyerAction.Store -> parcel.writeString("Store")

      is BuyerAction.Charge -> {
        parcel.writeString("Charge")
        // The amount goes first and the currency name second. create reads them back in that
        // order, so swapping either side corrupts the parcel.
        parcel.writeInt(money.amount)
        parcel.writeString(money.currencyCode.name)
      }

      is BuyerAction.ChargeAndStore -> {
        parcel.writeString("ChargeAndStore")
        parcel.writeInt(money.amount)
        parcel.writeString(money.currencyCode.name)
      }
    }
  }

  override fun create(parcel: Parcel): BuyerAction {
    // A null or unknown tag throws, for example when the parcel was not laid out by write.
    return when (parcel.readString()) {
      "Store" -> BuyerAction.Store()

      "Charge" -> {
        val amount = parcel.readInt()
        val currencyCodeString = parcel.readString()!!
        val currencyCode = Currency.valueOf(currencyCodeString)
        BuyerAction.Charge(Money(amount, currencyCode))
      }

      "ChargeAndStore" -> {
        val amount = parcel.readInt()
        val currencyCodeString = parcel.readString()!!
        val currencyCode = Currency.valueOf(currencyCodeString)
        BuyerAction.ChargeAndStore(Money(amount, currencyCode))
      }

      else -> throw RuntimeException("BuyerAction must be one of Store, Charge, or ChargeAndStore")
    }
  }
}
