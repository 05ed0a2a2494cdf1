// Stand-in for the host app's UTS runtime: a script function passed to a module as an argument.
package io.dcloud.uts

open class UTSCallback(private val function: (Array<out Any?>) -> Any?) {
    // The module caches the Kotlin wrapper it built for this script function here.
    var fnJS: Any? = null

    fun invoke(vararg args: Any?): Any? = function(args)
}
