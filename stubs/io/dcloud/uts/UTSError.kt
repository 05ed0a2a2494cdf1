// Stand-in for the host app's UTS runtime: the error a module throws back to the script.
package io.dcloud.uts

open class UTSError(message: String) : RuntimeException(message)
