/*
 * Declares three coroutine-style operations on a Document, plus a Companion that hands out
 * implementations. Each operation takes a Continuation and returns either its result or the
 * suspension marker. getFactory yields a function that builds a new RepositoryImpl on each call,
 * while getDefaultRepository returns the shared DefaultRepository instance.
 */
package repository;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import model.Document;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Repository {

  @NotNull
  Companion Companion = Repository.Companion.INSTANCE;

  @Nullable
  Object save(@NotNull final Document doc, @NotNull final Item item,
      @NotNull final Continuation<? super Unit> callback);

  @Nullable
  Object fetchItems(@NotNull final Document doc,
      @NotNull final Continuation<? super Set<Item>> callback);

  @Nullable
  Object updateSettings(@NotNull final Document doc,
      @NotNull final Map<String, String> params, @NotNull final Continuation<? super Item> callback);

  final class Companion {

    public static final Companion INSTANCE = new Companion();

    @NotNull
    public final Function0<Repository> getFactory() {
      return factory;
    }

    @NotNull
    public final Repository getDefaultRepository() {
      return defaultRepository;
    }

    public static final RepositoryImpl newRepository() {
      return new RepositoryImpl();
    }

    /**
     * Each invoke builds a separate instance; nothing is cached between calls.
     */
    @NotNull
    public static final Function0<Repository> factory = () -> newRepository();

    @NotNull
    public static final Repository defaultRepository = DefaultRepository.INSTANCE;
  }
}
