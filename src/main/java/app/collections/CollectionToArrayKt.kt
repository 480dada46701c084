/*
 * Copies a collection's elements into an array by walking its iterator and treating size only as a
 * first guess. The array grows by about half when the iterator yields more elements than size.
 * When it yields fewer, the array is trimmed, or, if the caller's array was filled, the next slot
 * is set to null.
 */
package app.collections

private val EMPTY_ARRAY: Array<Any?> = arrayOf()
fun Collection<*>.toObjectArray(): Array<Any?> {
	if (size == 0) return EMPTY_ARRAY
	val it = iterator()
	if (!it.hasNext()) return EMPTY_ARRAY
	var result = arrayOfNulls<Any?>(size)
	var i = 0
	while (true) {
		result[i++] = it.next()
		if (i >= result.size) {
			if (!it.hasNext()) return result
			// the collection yielded more than its size: grow by about half
			var newSize = i * 3 + 1 ushr 1
			// This branch runs only when i*3+1 overflows. For example, i=10 gives 31 ushr 1 = 15,
			// which is larger than i. Near Int.MAX_VALUE the sum wraps, so the size is clamped to
			// Int.MAX_VALUE - 2, or an error is thrown once i has reached that size.
			if (newSize <= i) {
				if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
				newSize = Int.MAX_VALUE - 2
			}
			result = result.copyOf(newSize)
		} else {
			if (!it.hasNext()) {
				return result.copyOf(i)
			}
		}
	}
}
fun <T> Collection<*>.toTypedArray(array: Array<T>): Array<T> {
	if (size == 0) {
		if (array.isNotEmpty()) {
			array[0] = null as T
		}
		return array
	}
	val it = iterator()
	if (!it.hasNext()) {
		if (array.isNotEmpty()) {
			array[0] = null as T
		}
		return array
	}
	var result: Array<T> = (if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)) as Array<T>
	var i = 0
	while (true) {
		result[i++] = it.next() as T
		if (i >= result.size) {
			if (!it.hasNext()) return result
			// the collection yielded more than its size: grow by about half
			var newSize = i * 3 + 1 ushr 1
			if (newSize <= i) {
				if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
				newSize = Int.MAX_VALUE - 2
			}
			result = result.copyOf(newSize) as Array<T>
		} else {
			if (!it.hasNext()) {
				// When the caller's array was filled in place, it comes back untrimmed, with the
				// slot after the last element set to null.
				if (result === array) {
					array[i] = null as T
					return array
				}
				return result.copyOf(i) as Array<T>
			}
		}
	}
}
