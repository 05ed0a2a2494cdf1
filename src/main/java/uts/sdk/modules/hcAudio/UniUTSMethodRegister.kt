/*
 * Routes calls from the JavaScript side of the hc-audio module to Kotlin objects by numeric method
 * id, all inside one lambda handed to UTSBridge. Constructor ids create an HcAudio or HcImage and
 * pass it to registerJavaScriptClassInstance. Instance-method ids expect the target object in
 * args[0] with its parameters after it, while openExternalUrl takes its parameters from args[0]
 * on. Each branch checks the argument count, then casts and forwards, returning whatever the
 * called method returns. Listener ids wrap the UTSCallback in a Kotlin function and store that
 * function on the callback object.
 */
package uts.sdk.modules.hcAudio

import io.dcloud.uts.UTSBridge
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSError
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

/**
 * Holds no state of its own; the companion function only installs the dispatcher, so the router
 * keeps no record of the objects it has created.
 */
class UniUTSMethodRegister {
    companion object {
        /**
         * Must run before JavaScript calls any hc-audio id, because the dispatching lambda below
         * is installed only by this call.
         */
        fun registerUTSMethod() {
            // numberEquals compares by numeric value, so an id matches whatever Number subtype the
            // bridge passes. Ids 0–22 and 26 are HcAudio, 23–24 are HcImage and 25 is openExternalUrl.
            // Any other id throws a UTSError naming it in base 10.
            UTSBridge.registerUTSMethod("hc-audio") { id: Number, args: Array<out Any> ->
                if (numberEquals(id, 0)) {
                    // Constructors receive no instance in args, so the message reports args.size
                    // unchanged instead of args.size - 1.
                    if (args.size != 0) throw UTSError("HcAudio.constructor parameters length error, got " + args.size + " parameters")
                    // The new HcAudio is not stored here; what registerJavaScriptClassInstance
                    // returns is passed back as this call's result.
                    return@registerUTSMethod UTSBridge.registerJavaScriptClassInstance(HcAudio()) 
                } else if (numberEquals(id, 1)) {
                    // args[0] is the HcAudio and args[1] the callback, so the check expects 2
                    // while the message leaves out the instance. A call with one extra argument
                    // has args.size 3 and reports "got 2 parameters".
                    if (args.size != 2) throw UTSError("HcAudio.onPlay parameters length error, got " + (args.size - 1) + " parameters")
                    // Reuse the JS-side function if one is attached, otherwise wrap the callback once and cache it
                    var fnJS = (args[1] as UTSCallback).fnJS
                    // fnJS is null the first time this UTSCallback object passes through. After
                    // that, the cached function is reused, so registering the same callback again
                    // hands onPlay the identical function instance.
                    if (fnJS == null) {
                        // This wrapper takes no arguments, matching the () -> Unit type onPlay
                        // accepts, and calls invoke() with no values.
                        fnJS = fun() { (args[1] as UTSCallback).invoke() }
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    // Whatever onPlay returns goes back through the bridge unchanged.
                    return@registerUTSMethod (args[0] as HcAudio).onPlay(fnJS as (() -> Unit))
                } else if (numberEquals(id, 2)) {
                    // Ids 2–7, 9 and 10 repeat the onPlay branch exactly: the same count check,
                    // the same no-argument wrapper and the same caching on the callback. Only the
                    // HcAudio method called differs.
                    if (args.size != 2) throw UTSError("HcAudio.onPause parameters length error, got " + (args.size - 1) + " parameters")
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        fnJS = fun() { (args[1] as UTSCallback).invoke() }
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    return@registerUTSMethod (args[0] as HcAudio).onPause(fnJS as (() -> Unit))
                } else if (numberEquals(id, 3)) {
                    if (args.size != 2) throw UTSError("HcAudio.onStop parameters length error, got " + (args.size - 1) + " parameters")
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        fnJS = fun() { (args[1] as UTSCallback).invoke() }
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    return@registerUTSMethod (args[0] as HcAudio).onStop(fnJS as (() -> Unit))
                } else if (numberEquals(id, 4)) {
                    if (args.size != 2) throw UTSError("HcAudio.onWaiting parameters length error, got " + (args.size - 1) + " parameters")
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        fnJS = fun() { (args[1] as UTSCallback).invoke() }
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    return@registerUTSMethod (args[0] as HcAudio).onWaiting(fnJS as (() -> Unit))
                } else if (numberEquals(id, 5)) {
                    if (args.size != 2) throw UTSError("HcAudio.onCanplay parameters length error, got " + (args.size - 1) + " parameters")
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        fnJS = fun() { (args[1] as UTSCallback).invoke() }
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    return@registerUTSMethod (args[0] as HcAudio).onCanplay(fnJS as (() -> Unit))
                } else if (numberEquals(id, 6)) {
                    if (args.size != 2) throw UTSError("HcAudio.onEnded parameters length error, got " + (args.size - 1) + " parameters")
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        fnJS = fun() { (args[1] as UTSCallback).invoke() }
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    return@registerUTSMethod (args[0] as HcAudio).onEnded(fnJS as (() -> Unit))
                } else if (numberEquals(id, 7)) {
                    if (args.size != 2) throw UTSError("HcAudio.onTimeUpdate parameters length error, got " + (args.size - 1) + " parameters")
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        fnJS = fun() { (args[1] as UTSCallback).invoke() }
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    return@registerUTSMethod (args[0] as HcAudio).onTimeUpdate(fnJS as (() -> Unit))
                } else if (numberEquals(id, 8)) {
                    if (args.size != 2) throw UTSError("HcAudio.onError parameters length error, got " + (args.size - 1) + " parameters")
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        // Unlike the other listeners, onError's wrapper takes one value and
                        // forwards it to invoke unchanged, so whatever HcAudio passes reaches the
                        // JavaScript callback.
                        fnJS = fun(arg0: Any) { (args[1] as UTSCallback).invoke(arg0) }
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    return@registerUTSMethod (args[0] as HcAudio).onError(fnJS as ((arg0: Any) -> Unit))
                } else if (numberEquals(id, 9)) {
                    if (args.size != 2) throw UTSError("HcAudio.onNext parameters length error, got " + (args.size - 1) + " parameters")
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        fnJS = fun() { (args[1] as UTSCallback).invoke() }
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    return@registerUTSMethod (args[0] as HcAudio).onNext(fnJS as (() -> Unit))
                } else if (numberEquals(id, 10)) {
                    if (args.size != 2) throw UTSError("HcAudio.onPrev parameters length error, got " + (args.size - 1) + " parameters")
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        fnJS = fun() { (args[1] as UTSCallback).invoke() }
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    return@registerUTSMethod (args[0] as HcAudio).onPrev(fnJS as (() -> Unit))
                } else if (numberEquals(id, 11)) {
                    if (args.size != 2) throw UTSError("HcAudio.setSrc parameters length error, got " + (args.size - 1) + " parameters")
                    // Only the argument count raises UTSError. A wrong type in any slot fails at
                    // the Kotlin "as" cast with ClassCastException before the method is reached.
                    return@registerUTSMethod (args[0] as HcAudio).setSrc(args[1] as String)
                } else if (numberEquals(id, 12)) {
                    if (args.size != 2) throw UTSError("HcAudio.setStartTime parameters length error, got " + (args.size - 1) + " parameters")
                    // The Number is forwarded without conversion, so setStartTime receives
                    // whichever Number subtype the bridge supplied.
                    return@registerUTSMethod (args[0] as HcAudio).setStartTime(args[1] as Number)
                } else if (numberEquals(id, 13)) {
                    // Getters take only the instance, so the expected size is 1. A call with one
                    // stray argument has args.size 2 and reports "got 1 parameters".
                    if (args.size != 1) throw UTSError("HcAudio.getCur parameters length error, got " + (args.size - 1) + " parameters")
                    return@registerUTSMethod (args[0] as HcAudio).getCur()
                } else if (numberEquals(id, 14)) {
                    if (args.size != 1) throw UTSError("HcAudio.getDur parameters length error, got " + (args.size - 1) + " parameters")
                    return@registerUTSMethod (args[0] as HcAudio).getDur()
                } else if (numberEquals(id, 15)) {
                    if (args.size != 2) throw UTSError("HcAudio.setVolume parameters length error, got " + (args.size - 1) + " parameters")
                    return@registerUTSMethod (args[0] as HcAudio).setVolume(args[1] as Number)
                } else if (numberEquals(id, 16)) {
                    if (args.size != 1) throw UTSError("HcAudio.getVolume parameters length error, got " + (args.size - 1) + " parameters")
                    return@registerUTSMethod (args[0] as HcAudio).getVolume()
                } else if (numberEquals(id, 17)) {
                    if (args.size != 2) throw UTSError("HcAudio.seek parameters length error, got " + (args.size - 1) + " parameters")
                    return@registerUTSMethod (args[0] as HcAudio).seek(args[1] as Number)
                } else if (numberEquals(id, 18)) {
                    if (args.size != 1) throw UTSError("HcAudio.play parameters length error, got " + (args.size - 1) + " parameters")
                    return@registerUTSMethod (args[0] as HcAudio).play()
                } else if (numberEquals(id, 19)) {
                    if (args.size != 1) throw UTSError("HcAudio.pause parameters length error, got " + (args.size - 1) + " parameters")
                    return@registerUTSMethod (args[0] as HcAudio).pause()
                } else if (numberEquals(id, 20)) {
                    if (args.size != 1) throw UTSError("HcAudio.stop parameters length error, got " + (args.size - 1) + " parameters")
                    return@registerUTSMethod (args[0] as HcAudio).stop()
                } else if (numberEquals(id, 21)) {
                    // setMetadata takes two Strings and then a Number after the instance, hence
                    // the size of 4. A correct call would report 3 parameters.
                    if (args.size != 4) throw UTSError("HcAudio.setMetadata parameters length error, got " + (args.size - 1) + " parameters")
                    return@registerUTSMethod (args[0] as HcAudio).setMetadata(args[1] as String, args[2] as String, args[3] as Number)
                } else if (numberEquals(id, 22)) {
                    if (args.size != 2) throw UTSError("HcAudio.convertPath parameters length error, got " + (args.size - 1) + " parameters")
                    return@registerUTSMethod (args[0] as HcAudio).convertPath(args[1] as String)
                } else if (numberEquals(id, 23)) {
                    if (args.size != 0) throw UTSError("HcImage.constructor parameters length error, got " + args.size + " parameters")
                    // Follows the same zero-argument rule as the HcAudio constructor at id 0,
                    // reporting args.size without subtraction.
                    return@registerUTSMethod UTSBridge.registerJavaScriptClassInstance(HcImage()) 
                } else if (numberEquals(id, 24)) {
                    if (args.size != 4) throw UTSError("HcImage.compositeOnColor parameters length error, got " + (args.size - 1) + " parameters")
                    // args[0] must be an HcImage. The three String arguments are passed to
                    // compositeOnColor in the order they arrived.
                    return@registerUTSMethod (args[0] as HcImage).compositeOnColor(args[1] as String, args[2] as String, args[3] as String)
                } else if (numberEquals(id, 25)) {
                    // openExternalUrl is a free function with no instance slot, so the URL string
                    // is args[0], the expected size is 1, and the message reports args.size as is.
                    if (args.size != 1) throw UTSError("openExternalUrl parameters length error, got " + args.size + " parameters")
                    return@registerUTSMethod openExternalUrl(args[0] as String)
                } else if (numberEquals(id, 26)) {
                    // The only checks here are the count and the HcAudio cast. Because the router
                    // holds no state, calls on an object after destroy are still dispatched to it
                    // like any other call.
                    if (args.size != 1) throw UTSError("HcAudio.destroy parameters length error, got " + (args.size - 1) + " parameters")
                    return@registerUTSMethod (args[0] as HcAudio).destroy()
                } else throw UTSError("methodId " + id.toString(10) + " not found in module hc-audio")
            }
        }

    }
}
