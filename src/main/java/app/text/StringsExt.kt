package app.text

// The extension forms the Kotlin callers write (`code.l(',')`, `code.r()`, `MANUFACTURER.d("HTC")`, …),
// each the same function of StringsKt with its first argument as the receiver.
fun String.l(delim: Char) = StringsKt.l(this, delim)
fun String.q(delim: Char) = StringsKt.q(this, delim)
fun String.r() = StringsKt.r(this)
fun String?.d(second: String?) = StringsKt.d(this, second)
fun CharSequence.j(vararg delimiters: String) = StringsKt.j(this, arrayOf(*delimiters))
