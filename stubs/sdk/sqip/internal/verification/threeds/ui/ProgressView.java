// Stand-in for the SDK's 3-D Secure progress view interface.
package sqip.internal.verification.threeds.ui;

public interface ProgressView {
  void showProgress();

  void hideProgress();

  boolean isProgressShown();
}
