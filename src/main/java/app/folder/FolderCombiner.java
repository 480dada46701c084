/*
 * Pairs the latest folder list with the latest boolean flag for combineLatest; the casts assume
 * that argument order.
 */
package app.folder;

import io.reactivex.functions.BiFunction;
import java.util.List;
import kotlin.Pair;

public final class FolderCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
  @Override
  public final R apply(T1 t1, T2 t2) {
    boolean online = (Boolean)t2;
    List folders = (List)t1;
    return (R)(new Pair<>(folders, online));
  }
}
