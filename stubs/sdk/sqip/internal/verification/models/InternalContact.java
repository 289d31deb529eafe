// Stand-in for the SDK's billing contact as the verification server reads it (Moshi writes it by its fields).
package sqip.internal.verification.models;

import java.util.List;

public final class InternalContact {
  public final String given_name;
  public final String family_name;
  public final String email;
  public final String phone;
  public final List<String> address_lines;
  public final String city;
  public final String region;
  public final String postal_code;
  public final String country_code;

  public InternalContact(String given_name, String family_name, String email, String phone,
      List<String> address_lines, String city, String region, String postal_code, String country_code) {
    this.given_name = given_name;
    this.family_name = family_name;
    this.email = email;
    this.phone = phone;
    this.address_lines = address_lines;
    this.city = city;
    this.region = region;
    this.postal_code = postal_code;
    this.country_code = country_code;
  }
}
