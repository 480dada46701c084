package app.rx.holder;

/**
 * The read side of Holder. It adds nothing beyond its parent contract.
 */
public interface ReadOnlyHolder<V> extends ui.a_2<V> {
}
