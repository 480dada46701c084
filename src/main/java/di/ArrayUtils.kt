/*
 * Array helpers: a toIndex bounds check and reflective creation of an array with another array's
 * element type.
 */
package di

fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size)
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}

@Suppress("UNCHECKED_CAST")
fun <T> newArrayOfSameType(reference: Array<T>, size: Int): Array<T> =
    java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T>
