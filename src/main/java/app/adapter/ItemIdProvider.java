package app.adapter;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

/**
 * Subclasses map an item t and its position i to a long id.
 */
public abstract class ItemIdProvider<T> extends AdapterDelegate<T> {
  public abstract long getItemId(T t, int i);
}
