package flow;

import org.jetbrains.annotations.NotNull;

import java.util.stream.Stream;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.stream.StreamKt;

public final class FlowAdapters {

  @NotNull
  public static final <T> Flow<T> adapt(@NotNull final Stream<T> stream) {
    // Each call returns a new flow over the given stream; it can be collected once.
    return StreamKt.consumeAsFlow(stream);
  }

}
