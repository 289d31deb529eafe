package flow

import java.util.stream.Stream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.stream.consumeAsFlow

/**
 * A flow of the stream's items; it can be collected once and closes the stream at the end.
 */
class StreamAdapter<T>(stream: Stream<T>) : Flow<T> by stream.consumeAsFlow()
