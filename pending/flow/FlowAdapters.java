package flow;

import org.jetbrains.annotations.NotNull;

import java.util.stream.Stream;

import lc.i_2;

public final class FlowAdapters {

  @NotNull
  public static final <T> i_2<T> adapt(@NotNull final Stream<T> stream) {
    // Each call returns a new StreamAdapter wrapping the given stream.
    return new StreamAdapter<>(stream);
  }

}
