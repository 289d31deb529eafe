/*
 * Holds four booking counts as an immutable value with value-based equality, hashing, copying and
 * text. copy builds a fresh instance from four values. copy$default first fills the masked
 * parameters from an existing instance and then calls copy. Each field has two getters that return
 * the same value.
 */
package app.domain;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final /* data */ class BookingStats {

  public static final int VERSION = 0;

  public final int total;

  public final int newCount;

  public final int confirmed;

  public final int paymentDue;

  public BookingStats(final int total, final int newCount,
      final int confirmed,
      int paymentDue) {

    super();
    this.total = total;
    this.newCount = newCount;
    this.confirmed = confirmed;
    this.paymentDue = paymentDue;
  }

  // Each set bit of the mask keeps the current value of the matching field.
  public static BookingStats copy$default(BookingStats stats, int total, int newCount,
      int confirmed, int paymentDue, int mask, Object marker) {
    // For mask 5 (bits 1 and 4), total and confirmed come from stats, while newCount and
    // paymentDue come from the arguments.
    return stats.copy((mask & 1) != 0 ? stats.total : total,
        (mask & 2) != 0 ? stats.newCount : newCount,
        (mask & 4) != 0 ? stats.confirmed : confirmed,
        (mask & 8) != 0 ? stats.paymentDue : paymentDue);
  }

  public final int getTotal() {
    return this.total;
  }

  public final int getNewCount() {
    return this.newCount;
  }

  public final int getConfirmed() {
    return this.confirmed;
  }

  public final int getPaymentDue() {
    return this.paymentDue;
  }

  @org.jetbrains.annotations.NotNull
  public final BookingStats copy(final int total, final int newCount, final int confirmed,
      final int paymentDue) {

    return new BookingStats(total, newCount, confirmed, paymentDue);
  }

  @Override
  public boolean equals(@Nullable final java.lang.Object other) {

    // The same reference returns true at once; otherwise all four counts must match.
    if (this != other) {
      if (!(other instanceof BookingStats)) {
        return false;
      }
      final BookingStats data = (BookingStats) other;
      if (this.total != data.total) {
        return false;
      }
      if (this.newCount != data.newCount) {
        return false;
      }
      if (this.confirmed != data.confirmed) {
        return false;
      }
      if (this.paymentDue != data.paymentDue) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {

    // Integer.hashCode returns the value itself, so counts 1, 2, 3, 4 hash to ((1*31+2)*31+3)*31+4
    // = 31810.
    return ((((Integer.hashCode(this.total) * 31 + Integer.hashCode(this.newCount)) * 31)
        + Integer.hashCode(this.confirmed)) * 31) + Integer.hashCode(this.paymentDue);
  }

  /**
   * getTotalValue, getNewCountValue, getConfirmedValue and getPaymentDueValue return the same
   * fields as the plain getters above.
   */
  public final int getTotalValue() {
    return total;
  }

  public final int getNewCountValue() {
    return newCount;
  }

  public final int getConfirmedValue() {
    return confirmed;
  }

  public final int getPaymentDueValue() {
    return paymentDue;
  }

  @Override
  @org.jetbrains.annotations.NotNull
  public String toString() {
    // The text lists all four counts by field name, for example AdminKpis(total=1, newCount=2,
    // confirmed=3, paymentDue=4).
    return "AdminKpis(total=" + total + ", newCount=" + newCount + ", confirmed=" + confirmed
        + ", paymentDue=" + paymentDue + ")";
  }
}
