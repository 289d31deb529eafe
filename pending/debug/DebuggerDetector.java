package debug;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import zb.q0_2;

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

  // A JDWP agent among the JVM input arguments means a debugger can attach.
  public static final boolean detectJdwp() {
    try {
      final RuntimeMXBean runtimeMxBean = ManagementFactory.getRuntimeMXBean();
      final List<String> arguments = runtimeMxBean.getInputArguments();
      return q0_2.f3(arguments.toString(), "jdwp", false, 2, null);
    } catch (Throwable e) {
      // Any throwable while reading the arguments gives false, not an error.
      return false;
    }
  }

}
