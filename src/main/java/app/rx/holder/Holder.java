package app.rx.holder;

/**
 * A readable holder whose value can also be changed through edit().
 */
public interface Holder<V> extends ReadOnlyHolder<V>, ni.a_2<V> {
    interface Editor<V> extends ReactiveResult, ni.a_2<V> {
    }

    Editor<V> edit();

    V get();
}
