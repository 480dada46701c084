package app.adapter;

import u2.c_2;

/**
 * Subclasses give each item a long id from the item and an int argument.
 */
public abstract class ItemIdProvider<T> extends c_2<T> {
  public abstract long getItemId(T t, int i);
}
