package com.dordelix.Smart.TVRemote.ir

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals

/** The code a key holds (a private field of its screen), read the way the test sees it. */
fun codeOf(owner: Any, field: String): String =
    owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(owner) as String

/**
 * Checks one transmit against a Pronto code "0000,FREQ,N1,N2,d1,…": carrier = 1000000/(0.241246*FREQ)
 * as MyConsumerIrManagerBase computes it, each duration d times the whole period 1000000/carrier.
 */
fun assertSent(code: String, sent: ShadowConsumerIrManager.Transmission) {
    val words = code.split(Regex("[,\\s]+")).filter { it.isNotEmpty() }
    val carrier = (1000000 / (0.241246 * words[1].toInt(16))).toInt()
    val period = 1000000 / carrier
    assertEquals(carrier, sent.carrier)
    assertArrayEquals(words.drop(4).map { it.toInt(16) * period }.toIntArray(), sent.pattern)
}
