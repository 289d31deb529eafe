/*
 * Flattens a Contact into nine parcel entries and rebuilds it through Contact.Builder, reading the
 * entries in the same order they were written.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import sqip.Contact
import sqip.Country
import sqip.internal.Parceler

object ContactParceler : Parceler<Contact> {
  override fun Contact.write(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeString(given_name)
    parcel.writeString(family_name)
    parcel.writeString(email)
    parcel.writeString(phone)
    parcel.writeStringList(address_lines)
    parcel.writeString(city)
    parcel.writeString(region)
    parcel.writeString(postal_code)
    parcel.writeString(country_code?.name)
  }

  override fun create(parcel: Parcel): Contact {
    val builder = Contact.Builder()
    // All nine entries are read up front in write order. Null ones are then skipped instead of
    // being passed to the builder, so the read order stays fixed whatever is present.
    val givenName = parcel.readString()
    val familyName = parcel.readString()
    val email = parcel.readString()
    val phone = parcel.readString()
    val addressLines = parcel.createStringArrayList()
    val city = parcel.readString()
    val region = parcel.readString()
    val postalCode = parcel.readString()
    val countryCodeString = parcel.readString()

    familyName?.let { builder.familyName(it) }
    email?.let { builder.email(it) }
    phone?.let { builder.phone(it) }
    // An address list that is null or empty is not passed to the builder.
    if (addressLines?.isNotEmpty() == true) {
      builder.addressLines(addressLines)
    }
    city?.let { builder.city(it) }
    region?.let { builder.region(it) }
    postalCode?.let { builder.postalCode(it) }
    countryCodeString?.let {
      val countryCode = Country.valueOf(it)
      builder.countryCode(countryCode)
    }

    // build needs the given name, so a contact written without one makes this throw.
    return builder.build(givenName!!)
  }
}
