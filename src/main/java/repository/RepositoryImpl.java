package repository;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import model.Document;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps items in memory, per document and by item id; every call completes at once, without
 * suspending.
 */
public final class RepositoryImpl implements Repository {

  /**
   * Both levels are concurrent maps so saves for different documents and items can come from
   * several threads. Documents match by id because Document is a data class.
   */
  private final Map<Document, Map<String, Item>> items = new ConcurrentHashMap<>();

  @Override
  @Nullable
  public Object save(@NotNull Document doc, @NotNull Item item,
      @NotNull Continuation<? super Unit> callback) {
    // A later item with the same id replaces the earlier one.
    items.computeIfAbsent(doc, key -> new ConcurrentHashMap<>()).put(item.getId(), item);
    // A value other than COROUTINE_SUSPENDED tells the calling coroutine that the call finished
    // without suspending.
    return Unit.INSTANCE;
  }

  @Override
  @Nullable
  public Object fetchItems(@NotNull Document doc, @NotNull Continuation<? super Set<Item>> callback) {
    Map<String, Item> saved = items.get(doc);
    // The set is a copy, so later saves do not change a set already returned. A document never
    // saved gives an empty set.
    return saved == null ? Collections.emptySet() : new LinkedHashSet<>(saved.values());
  }

  @Override
  @Nullable
  public Object updateSettings(@NotNull Document doc, @NotNull Map<String, String> params,
      @NotNull Continuation<? super Item> callback) {
    // params add to the document's settings item, replacing the values of keys already set.
    Map<String, Item> saved = items.computeIfAbsent(doc, key -> new ConcurrentHashMap<>());
    Map<String, String> merged = new HashMap<>();
    // The settings item uses the same ids as ordinary items, so an item saved under the document's
    // id is merged here too.
    Item old = saved.get(doc.getId());
    if (old != null) {
      merged.putAll(old.getSettings());
    }
    merged.putAll(params);
    Item updated = new Item(doc.getId(), merged);
    saved.put(doc.getId(), updated);
    return updated;
  }

}
