@file:JvmName("StringsKt")

package kotlin.text

fun a(value: CharSequence, search: String): Boolean {
	return value.contains(search, true)
}

fun b(value: String, search: String): Boolean {
	return value.contains(search)
}

fun c(value: String, suffix: String): Boolean {
	return value.endsWith(suffix)
}

fun d(first: String?, second: String?): Boolean {
	// Case is ignored; two nulls compare equal, and null against a non-null is false.
	return first.equals(second, true)
}

fun e(str: StringBuilder): Char {
	return str.last()
}

fun f(haystack: String, needle: String): Int {
	// Returns -1 when needle does not occur.
	return haystack.lastIndexOf(needle)
}

fun g(value: String, totalLength: Int): String {
	// For example, "7" padded to 3 gives "007"; longer values are unchanged.
	return value.padStart(totalLength, '0')
}

fun h(value: String): String {
	return value.replace('.', '_')
}

fun i(value: String, oldValue: String, newValue: String): String {
	return value.replace(oldValue, newValue)
}

fun j(input: CharSequence, delimiters: Array<String>): List<String> {
	return input.split(*delimiters)
}

fun k(value: String, prefix: String): Boolean {
	return value.startsWith(prefix)
}

fun l(value: String, delim: Char): String {
	// Returns the whole value when delim is absent.
	return value.substringAfter(delim)
}

fun m(value: String, delimiter: String): String {
	return value.substringAfter(delimiter)
}

fun n(value: String): String {
	// Empty when there is no dot; "a.b.c" gives "c".
	return value.substringAfterLast('.', "")
}

fun o(value: String): String {
	// Returns the whole value when there is no dot.
	return value.substringAfterLast('.')
}

fun p(value: String): String {
	return value.substringBefore("#")
}

fun q(value: String, delim: Char): String {
	return value.substringBefore(delim)
}

fun r(value: String): String {
	// Returns the whole value when there is no comma.
	return value.substringBeforeLast(',')
}
