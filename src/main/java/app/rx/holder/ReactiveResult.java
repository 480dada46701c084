package app.rx.holder;

/**
 * Combines the two result contracts under one type parameter R.
 */
public interface ReactiveResult<R> extends ui.a_2<R>, ci.c_2<R> {
}
