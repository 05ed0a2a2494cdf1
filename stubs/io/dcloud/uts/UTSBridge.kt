// Stand-in for the host app's UTS runtime (io.dcloud.uts): the bridge that keeps each module's
// dispatcher by name and routes the script's calls to it. The host app itself is not here.
package io.dcloud.uts

object UTSBridge {
    private val dispatchers = HashMap<String, (Number, Array<out Any>) -> Any?>()

    fun registerUTSMethod(moduleName: String, dispatcher: (methodId: Number, args: Array<out Any>) -> Any?) {
        dispatchers[moduleName] = dispatcher
    }

    // The instance itself is the script's handle, handed back as args[0] on later calls.
    fun registerJavaScriptClassInstance(instance: Any): Any = instance

    // The host's side: a script call into a module, as a method id and a flat argument array.
    fun callUTSMethod(moduleName: String, methodId: Number, vararg args: Any): Any? =
        (dispatchers[moduleName] ?: throw UTSError("module $moduleName not registered"))(methodId, args)
}
