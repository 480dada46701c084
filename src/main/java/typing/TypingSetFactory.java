/*
 * Builds an empty TreeSet of Typing ordered by display name; DefaultTypingDelegate calls it once,
 * on first access.
 */
package typing;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.util.TreeSet;

import kotlin.collections.SetsKt;

final class TypingSetFactory extends Lambda<TreeSet<Typing>> implements Function0<TreeSet<Typing>> {
    public static final TypingSetFactory INSTANCE = new TypingSetFactory();

    @Override
    public final TreeSet<Typing> invoke() {
        return SetsKt.sortedSetOf(new Typing[0]);
    }

    TypingSetFactory() {
        super(0);
    }
}
