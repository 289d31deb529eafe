package sqip.internal;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Implementations decide which thread runs the block; callers get no handle to cancel it.
 */
public interface DelayedExecutor {
  /**
   * Executes [block] at [runAtMillis], a point in time on the implementation's clock.
   */
  void execute(long runAtMillis, @NotNull Function0<Unit> block);
}
