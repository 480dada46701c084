/*
 * Compares two nullable values in an order where null comes first, and exposes a shared
 * natural-order comparator.
 */
package comparisons

public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // The same reference, including two nulls, returns 0 without calling compareTo. For example,
    // compareValues(null, 3) returns -1 and compareValues(3, null) returns 1.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1

    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Casts the shared NaturalOrder object to Comparator<T>.
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>
