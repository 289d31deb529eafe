package debug;

import android.os.Debug;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class DebuggerDetector {

  @NotNull
  public static final DebuggerDetector INSTANCE = new DebuggerDetector();
  /**
   * Detection runs once, on first access; later calls reuse the cached answer.
   */
  @NotNull
  public static final Lazy debuggerAttachedLazy = LazyKt.lazy(
      DebuggerDetector::detectJdwp);


  public final boolean isDebuggerAttached() {
    return (Boolean) debuggerAttachedLazy.getValue();
  }

  // Android has no JVM input arguments; the runtime reports whether a JDWP debugger is connected.
  public static final boolean detectJdwp() {
    try {
      return Debug.isDebuggerConnected();
    } catch (Throwable e) {
      // Any throwable while asking gives false, not an error.
      return false;
    }
  }

}
