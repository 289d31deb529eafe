package sqip.internal;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Implementations decide which thread runs the block; callers get no handle to cancel it.
 */
public interface DelayedExecutor {
  /**
   * Executes [block] after a delay.
   */
  void execute(long delayMillis, @NotNull Function0<Unit> block);
}
