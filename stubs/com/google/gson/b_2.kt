// Stand-in for kotlinx.coroutines.internal.Symbol (internal in kotlinx-coroutines 1.11.0; obfuscated name in f0_2): a named marker compared by identity.
package com.google.gson

class b_2(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
