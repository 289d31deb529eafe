/*
 * Always throws IllegalArgumentException, whatever obj is.
 */
package io;

public final class ArgumentFailer {

  public static void fail(Object obj) {
    throw new IllegalArgumentException();
  }

}
