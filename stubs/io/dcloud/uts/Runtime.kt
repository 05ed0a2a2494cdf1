// Stand-in for the host app's UTS runtime: the script's number, string, array and Map helpers.
package io.dcloud.uts

// Script numbers compare by value, whatever Number type carries them.
fun numberEquals(a: Number, b: Number): Boolean = a.toDouble() == b.toDouble()

fun Number.toString(radix: Int): String =
    if (toDouble() == toLong().toDouble()) java.lang.Long.toString(toLong(), radix) else toString()

// A script string's indexOf: the position as a Number, -1 when absent.
fun String.indexOf(searchString: String): Number = this.indexOf(searchString, 0, false)

fun <T> _uA(vararg elements: T): MutableList<T> = mutableListOf(*elements)

// A script Map built from [key, value] pairs.
open class Map<K, V>(entries: List<List<Any?>>) : LinkedHashMap<K, V>() {
    init {
        @Suppress("UNCHECKED_CAST")
        for (entry in entries) put(entry[0] as K, entry[1] as V)
    }
}
