// Stand-in for the SDK's amount as the verification server reads it (Moshi writes it by its fields).
package sqip.internal.verification.models;

public final class InternalMoney {
  public final int amount;
  public final String currency;

  public InternalMoney(int amount, String currency) {
    this.amount = amount;
    this.currency = currency;
  }
}
