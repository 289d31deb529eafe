/*
 * Closes an AutoCloseable, or shuts down an ExecutorService and waits for it. Anything else, null
 * included, raises IllegalArgumentException. An object of both kinds is closed, because
 * AutoCloseable is checked first.
 */
package io;

import java.util.concurrent.ExecutorService;

public final class Closer {

  public static void closeQuietly(Object obj) {
    try {
      if (obj instanceof AutoCloseable) {
        ((AutoCloseable) obj).close();
        return;
      }
      if (obj instanceof ExecutorService) {
        ExecutorShutdown.shutdownAndAwait((ExecutorService) obj);
        return;
      }
      ArgumentFailer.fail(obj);
    } catch (Throwable thrown) {
      // rethrow always throws, so this throw is never reached and thrown propagates unchanged.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
