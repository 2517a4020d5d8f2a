/*
 * Top-level helpers that each wrap one standard-library collection call, so Java callers reach
 * them as static methods of CollectionsKt. They add, count, search, join, find a minimum, filter,
 * sort, unbox and pair elements, and they share no state.
 */
@file:JvmName("CollectionsKt")

package app.collections

import java.io.Serializable

fun a(sink: ArrayList<Any?>, source: Iterable<Any?>) {
	sink.addAll(source)
}

fun b(collection: MutableCollection<Any?>, array: Array<Any?>) {
	collection.addAll(array)
}

fun c(iterable: Iterable<Any?>): Int {
	// A collection reports its real size without being iterated, while any other iterable yields
	// 10 as an estimate.
	return if (iterable is Collection<*>) iterable.size else 0xa
}

fun d(iterable: Iterable<Any?>, item: Serializable): Boolean {
	return iterable.contains(item)
}

fun e(collection: ArrayList<Any?>, sb: StringBuilder): Appendable {
	return collection.joinTo(sb, "\n")
}

/**
 * With mask 0x3F every argument takes its default, so [1, 2] joins to "1, 2"; bit 0x8 gives limit
 * -1, which means no truncation.
 */
fun f(items: Iterable<Any?>, separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, defaultsMask: Int): String {
	// Each set bit of defaultsMask makes the matching joinToString argument take its default value
	return items.joinToString(
		if (defaultsMask and 0x1 != 0) ", " else separator!!,
		if (defaultsMask and 0x2 != 0) "" else prefix!!,
		if (defaultsMask and 0x4 != 0) "" else postfix!!,
		if (defaultsMask and 0x8 != 0) -1 else 0,
		if (defaultsMask and 0x10 != 0) "..." else throw NullPointerException(),
		if (defaultsMask and 0x20 != 0) null else transform
	)
}

fun <T : Comparable<T>> g(list: ArrayList<T>): T? {
	return list.minOrNull()
}

fun h(list: MutableIterable<Any?>, predicate: (Any?) -> Boolean) {
	list.retainAll(predicate)
}

fun i(entries: Iterable<Any?>, comparator: Comparator<Any?>): List<Any?> {
	return entries.sortedWith(comparator)
}

fun j(sink: ArrayList<Int>): IntArray {
	return sink.toIntArray()
}

/**
 * The result is as long as the shorter input, so keys [a, b, c] with values [1, 2] give [(a, 1),
 * (b, 2)].
 */
fun k(keys: Iterable<Any?>, values: ArrayList<Any?>): List<Pair<Any?, Any?>> {
	return keys.zip(values)
}
