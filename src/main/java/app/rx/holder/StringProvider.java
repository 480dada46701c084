/*
 * Kotlin classifier type that supplies a String through get().
 */
package app.rx.holder;

import kotlin.reflect.KClassifier;

public interface StringProvider<T> extends KClassifier {
    String get();
}
