// Stand-in for the SDK's device profile sent with a verification (a plain class that Moshi writes by its fields).
package sqip.internal.nonce;

public final class DeviceInfoRequest {
  public final String manufacturer;
  public final String model;
  public final String os_version;
  public final String locale;

  public DeviceInfoRequest(String manufacturer, String model, String os_version, String locale) {
    this.manufacturer = manufacturer;
    this.model = model;
    this.os_version = os_version;
    this.locale = locale;
  }
}
