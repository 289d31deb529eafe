package flow;

import org.jetbrains.annotations.NotNull;

import java.util.stream.Stream;

import kotlinx.coroutines.flow.Flow;

public final class FlowAdapters {

  @NotNull
  public static final <T> Flow<T> adapt(@NotNull final Stream<T> stream) {
    // Each call returns a new StreamAdapter wrapping the given stream.
    return new StreamAdapter<>(stream);
  }

}
