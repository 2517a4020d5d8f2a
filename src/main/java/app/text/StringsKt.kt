package app.text

/** String helpers the app's Java and Kotlin call by short names; an object, so Kotlin names it too. */
object StringsKt {

	@JvmStatic fun a(value: CharSequence, search: String): Boolean {
		return value.contains(search, true)
	}

	@JvmStatic fun b(value: String, search: String): Boolean {
		return value.contains(search)
	}

	@JvmStatic fun c(value: String, suffix: String): Boolean {
		return value.endsWith(suffix)
	}

	@JvmStatic fun d(first: String?, second: String?): Boolean {
		// Case is ignored; two nulls compare equal, and null against a non-null is false.
		return first.equals(second, true)
	}

	@JvmStatic fun e(str: StringBuilder): Char {
		return str.last()
	}

	@JvmStatic fun f(haystack: String, needle: String): Int {
		// Returns -1 when needle does not occur.
		return haystack.lastIndexOf(needle)
	}

	@JvmStatic fun g(value: String, totalLength: Int): String {
		// For example, "7" padded to 3 gives "007"; longer values are unchanged.
		return value.padStart(totalLength, '0')
	}

	@JvmStatic fun h(value: String): String {
		return value.replace('.', '_')
	}

	@JvmStatic fun i(value: String, oldValue: String, newValue: String): String {
		return value.replace(oldValue, newValue)
	}

	@JvmStatic fun j(input: CharSequence, delimiters: Array<String>): List<String> {
		return input.split(*delimiters)
	}

	@JvmStatic fun k(value: String, prefix: String): Boolean {
		return value.startsWith(prefix)
	}

	@JvmStatic fun l(value: String, delim: Char): String {
		// Returns the whole value when delim is absent.
		return value.substringAfter(delim)
	}

	@JvmStatic fun m(value: String, delimiter: String): String {
		return value.substringAfter(delimiter)
	}

	@JvmStatic fun n(value: String): String {
		// Empty when there is no dot; "a.b.c" gives "c".
		return value.substringAfterLast('.', "")
	}

	@JvmStatic fun o(value: String): String {
		// Returns the whole value when there is no dot.
		return value.substringAfterLast('.')
	}

	@JvmStatic fun p(value: String): String {
		return value.substringBefore("#")
	}

	@JvmStatic fun q(value: String, delim: Char): String {
		return value.substringBefore(delim)
	}

	@JvmStatic fun r(value: String): String {
		// Returns the whole value when there is no comma.
		return value.substringBeforeLast(',')
	}
}
