/*
 * Provides a fixed Repository whose methods finish at once. Each returns its result directly
 * instead of suspending, and none touches the continuation or reads the document, item or params.
 */
package repository;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import model.Document;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.SetsKt;

/**
 * Ignores its arguments: save completes with Unit, updateSettings with null, fetchItems with
 * an empty set.
 */
public final class DefaultRepository implements Repository {

  @NotNull
  public static final DefaultRepository INSTANCE = new DefaultRepository();

  @Override
  @Nullable
  public Object fetchItems(@NotNull Document doc, @NotNull Continuation<? super Set<Item>> callback) {

    return SetsKt.emptySet();
  }

  @Override
  @Nullable
  public Object updateSettings(@NotNull Document doc, @NotNull Map<String, String> params,
      @NotNull Continuation<? super Item> callback) {
    // A null return is the completed result, so callers receive a null Item.
    return null;
  }

  @Override
  @Nullable
  public Object save(@NotNull Document doc, @NotNull Item item,
      @NotNull Continuation<? super Unit> callback) {
    return Unit.INSTANCE;
  }

}
