/*
 * Extension functions that filter mutable collections in place and add elements from iterables or
 * arrays. removeAll and retainAll share two private filters that take the predicate and the
 * predicate result that marks an element for removal: true for removeAll and false for retainAll.
 * Random-access lists are compacted by index, and other collections are filtered through their
 * iterator.
 */
package di

import java.util.RandomAccess

private fun <T> MutableIterable<out T>.filterIterableInPlace(
    predicate: (T) -> Boolean,
    predicateResultToRemove: Boolean
): Boolean {
    val iterator = iterator()
    var removed = false
    while (iterator.hasNext()) {
        if (predicate(iterator.next()) == predicateResultToRemove) {
            iterator.remove()
            removed = true
        }
    }
    return removed
}

private fun <T> MutableList<T>.filterListInPlace(
    predicate: (T) -> Boolean,
    predicateResultToRemove: Boolean
): Boolean {
    // Lists without RandomAccess, such as linked lists, would make indexed access slow, so they
    // fall back to the iterator filter.
    if (this !is RandomAccess)
        return (this as MutableIterable<T>).filterIterableInPlace(predicate, predicateResultToRemove)

    // Moves the kept elements to the front, then cuts off the rest from the end
    var writeIndex = 0
    for (readIndex in 0..lastIndex) {
        val element = this[readIndex]
        if (predicate(element) == predicateResultToRemove)
            continue
        if (writeIndex != readIndex)
            this[writeIndex] = element
        writeIndex++
    }
    if (writeIndex < size) {
        // Removing from the last index down drops the tail without shifting anything; for example,
        // size 5 with writeIndex 2 removes indices 4 and then 3.
        for (removeIndex in lastIndex downTo writeIndex)
            removeAt(removeIndex)
        return true
    }
    return false
}

fun <T> MutableIterable<out T>.removeAll(predicate: (T) -> Boolean): Boolean =
    filterIterableInPlace(predicate, true)

fun <T> MutableList<T>.removeLastOrNull(): T? =
    if (isEmpty()) null else removeAt(lastIndex)

fun <T> MutableList<T>.retainAll(predicate: (T) -> Boolean): Boolean =
    filterListInPlace(predicate, false)

fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
    // Collections go to the member addAll, because Kotlin resolves a member function before an
    // extension.
    if (elements is Collection)
        return addAll(elements)
    var added = false
    for (item in elements) {
        if (add(item))
            added = true
    }
    return added
}

fun <T> MutableCollection<in T>.addAll(elements: Array<out T>): Boolean =
    addAll(elements.asList())
