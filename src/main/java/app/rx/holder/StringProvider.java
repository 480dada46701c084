package app.rx.holder;

/**
 * Produces its string on demand through get().
 */
public interface StringProvider<T> extends ui.c_2 {
    String get();
}
