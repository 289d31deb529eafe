package sqip.internal;

import he.l_2;

import lb.a_2;

import na.n2_2;

/**
 * Implementations decide which thread runs the block; callers get no handle to cancel it.
 */
public interface DelayedExecutor {
  /**
   * Executes [block] after a delay.
   */
  void execute(long delayMillis, @l_2 a_2<n2_2> block);
}
