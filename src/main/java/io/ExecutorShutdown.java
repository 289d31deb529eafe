package io;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdown {

  /**
   * Will interrupt the current thread if interrupted.  <br/>
   * Do nothing if called with the common fork-join pool. <br/>
   * <p>
   * Shuts down and awaits shutdown of the given service
   *
   * @param executorService the service
   */
  public static void shutdownAndAwait(
      ExecutorService executorService) {
    // The common pool is shared and its shutdown has no effect, so it is left alone.
    if (executorService == ForkJoinPool.commonPool()) {
      return;
    }
    boolean hasTerminated = executorService.isTerminated();
    if (hasTerminated) {
      return;
    }
    executorService.shutdown();
    boolean interrupted = false;
    // Waits in one-day slices until terminated; only the first interrupt forces shutdownNow, and
    // later ones are absorbed.
    while (!hasTerminated) {
      try {
        hasTerminated = executorService.awaitTermination(1, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!interrupted) {
          executorService.shutdownNow();
          interrupted = true;
        }
      }
    }
    // Restores the interrupt flag that the catch above cleared.
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }

}
