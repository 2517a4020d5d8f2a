/*
 * Wraps standard array helpers that copy between object arrays, zero an IntArray prefix, fill an
 * object array with one value, and join an array into text.
 */
@file:JvmName("ArraysKt")

package app.collections

import java.io.IOException

fun a(source: Array<Any?>, destination: Array<Any?>, offset: Int, from: Int, to: Int) {
	// Copies source indices from until to into destination starting at offset; from 2, to 5 and
	// offset 0 fill destination[0..2].
	source.copyInto(destination, offset, from, to)
}

fun b(source: Array<Any?>, destination: Array<Any?>) {
	source.copyInto(destination)
}

fun c(data: IntArray, length: Int) {
	// Clears only indices 0 until length; a length past data.size throws
	// IndexOutOfBoundsException.
	data.fill(0, 0, length)
}

fun d(data: Array<Any?>, symbol: Any?) {
	data.fill(symbol)
}

@Throws(IOException::class)
fun e(data: Array<Any?>): String {
	// Uses the default separator ", ", so [1, null] gives "1, null".
	return data.joinToString()
}
