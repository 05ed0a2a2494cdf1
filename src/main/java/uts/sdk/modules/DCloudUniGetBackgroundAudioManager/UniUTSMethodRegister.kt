/*
 * Routes calls from the script side to a BackgroundAudioManager by registering one handler with
 * UTSBridge under the module key "_uni-getBackgroundAudioManager". Each call carries a numeric
 * methodId and an argument list. The handler checks the ids in ascending order and the first match
 * either returns a value or throws. Ids 0 and 1 create objects, 2–29 read or write properties in
 * getter/setter pairs, 30–33 control playback, 34–45 attach event callbacks and 46–57 detach them.
 * Any other id falls through to a UTSError.
 */
package uts.sdk.modules.DCloudUniGetBackgroundAudioManager

import io.dcloud.uts.UTSBridge
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSError
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

/**
 * Holds no instance state; all of its behaviour sits in the companion's registerUTSMethod. That
 * call must run before any call for this module key can reach the dispatch below.
 */
open class UniUTSMethodRegister {
    companion object {
        /**
         * Registers a single lambda, so one call covers every id in this module. The UTSError
         * throws and the casts inside the lambda run only when a call arrives, never at
         * registration time.
         */
        fun registerUTSMethod() {
            // For instance methods and properties, args[0] is the BackgroundAudioManager receiver
            // and any real arguments follow from args[1]. Ids 0 and 1 have no receiver, so their
            // arguments start at args[0].
            UTSBridge.registerUTSMethod("_uni-getBackgroundAudioManager") { methodId, args ->
                if (numberEquals(methodId, 0)) {
                    // Because this call has no receiver, the message reports args.size directly.
                    // For example, two arguments produce "got 2 parameters".
                    if (args.size!=1) {   val msg = "CreateBackgroundAudioFailImpl.constructor parameters length error, got ${args.size} parameters" 
                        throw  UTSError(msg)
                    }
                    // The new object is not returned directly. It is passed to
                    // UTSBridge.registerJavaScriptClassInstance, and whatever that call returns
                    // goes back to the caller.
                    return@registerUTSMethod UTSBridge.registerJavaScriptClassInstance(CreateBackgroundAudioFailImpl(args[0] as Number))
                }
                // Factory path: takes no arguments and hands the result of
                // getBackgroundAudioManager to the same instance registration used by id 0.
                if (numberEquals(methodId, 1)) {
                    // Any argument at all is rejected. For example, one stray argument gives "got
                    // 1 parameters".
                    if (args.size!=0) {   val msg = "getBackgroundAudioManager parameters length error, got ${args.size} parameters" 
                        throw  UTSError(msg)
                    }
                    return@registerUTSMethod UTSBridge.registerJavaScriptClassInstance(getBackgroundAudioManager())
                }
                // Property ids come in pairs: an even id reads a field and the next odd id writes
                // it. Id 2 reads duration and id 3 writes it. Neither kind checks args.size, so a
                // missing receiver or value fails on the index or the cast rather than with a
                // UTSError.
                if (numberEquals(methodId, 2)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).duration
                }
                // The setter writes args[1] onto the receiver after casting it to Number. A value
                // of another type, or null, makes the cast throw before the field changes.
                if (numberEquals(methodId, 3)) {
                        
                (args[0] as BackgroundAudioManager).duration = args[1] as Number
                  // Every setter returns true once the assignment completes, not the value that
                  // was written.
                  return@registerUTSMethod true
                }
                // currentTime follows the same read/write pairing as ids 4 and 5.
                if (numberEquals(methodId, 4)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).currentTime
                }
                if (numberEquals(methodId, 5)) {
                        
                (args[0] as BackgroundAudioManager).currentTime = args[1] as Number
                  return@registerUTSMethod true
                }
                // Ids 6 and 7 handle paused. It is the first of the two Boolean properties and is
                // read and written like the others.
                if (numberEquals(methodId, 6)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).paused
                }
                // The Boolean cast accepts only a Boolean. A Number such as 0 or 1 coming from the
                // script side makes this cast throw.
                if (numberEquals(methodId, 7)) {
                        
                (args[0] as BackgroundAudioManager).paused = args[1] as Boolean
                  return@registerUTSMethod true
                }
                // Ids 8 through 25, apart from the Number pair for startTime and buffered, are
                // String properties. They are read unchanged, and their setters cast args[1] to
                // String.
                if (numberEquals(methodId, 8)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).src
                }
                if (numberEquals(methodId, 9)) {
                        
                (args[0] as BackgroundAudioManager).src = args[1] as String
                  return@registerUTSMethod true
                }
                // Ids 10 and 11 handle startTime. Ids 12 and 13 handle buffered, which is also a
                // Number and uses the same pattern.
                if (numberEquals(methodId, 10)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).startTime
                }
                if (numberEquals(methodId, 11)) {
                        
                (args[0] as BackgroundAudioManager).startTime = args[1] as Number
                  return@registerUTSMethod true
                }
                if (numberEquals(methodId, 12)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).buffered
                }
                if (numberEquals(methodId, 13)) {
                        
                (args[0] as BackgroundAudioManager).buffered = args[1] as Number
                  return@registerUTSMethod true
                }
                // The metadata fields title, epname and singer follow at ids 14–19, each with a
                // getter then a setter.
                if (numberEquals(methodId, 14)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).title
                }
                if (numberEquals(methodId, 15)) {
                        
                (args[0] as BackgroundAudioManager).title = args[1] as String
                  return@registerUTSMethod true
                }
                if (numberEquals(methodId, 16)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).epname
                }
                if (numberEquals(methodId, 17)) {
                        
                (args[0] as BackgroundAudioManager).epname = args[1] as String
                  return@registerUTSMethod true
                }
                if (numberEquals(methodId, 18)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).singer
                }
                if (numberEquals(methodId, 19)) {
                        
                (args[0] as BackgroundAudioManager).singer = args[1] as String
                  return@registerUTSMethod true
                }
                // The coverImgUrl, webUrl and protocol strings take ids 20–25.
                if (numberEquals(methodId, 20)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).coverImgUrl
                }
                if (numberEquals(methodId, 21)) {
                        
                (args[0] as BackgroundAudioManager).coverImgUrl = args[1] as String
                  return@registerUTSMethod true
                }
                if (numberEquals(methodId, 22)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).webUrl
                }
                if (numberEquals(methodId, 23)) {
                        
                (args[0] as BackgroundAudioManager).webUrl = args[1] as String
                  return@registerUTSMethod true
                }
                if (numberEquals(methodId, 24)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).protocol
                }
                if (numberEquals(methodId, 25)) {
                        
                (args[0] as BackgroundAudioManager).protocol = args[1] as String
                  return@registerUTSMethod true
                }
                // Id 26 reads playbackRate. Its setter at id 27 is the only one that casts to a
                // nullable type.
                if (numberEquals(methodId, 26)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).playbackRate
                }
                // Because the cast is to Number?, a null args[1] is accepted and stored as null.
                // In every other setter a null would make the cast throw.
                if (numberEquals(methodId, 27)) {
                        
                (args[0] as BackgroundAudioManager).playbackRate = args[1] as Number?
                  return@registerUTSMethod true
                }
                // Ids 28 and 29 handle cache, which is the last property pair. Ids 30 and up are
                // methods.
                if (numberEquals(methodId, 28)) {
                    return@registerUTSMethod (args[0] as BackgroundAudioManager).cache
                }
                if (numberEquals(methodId, 29)) {
                        
                (args[0] as BackgroundAudioManager).cache = args[1] as Boolean
                  return@registerUTSMethod true
                }
                // Control methods check the full argument count, receiver included. play, pause
                // and stop need exactly one entry; seek at id 32 needs two.
                if (numberEquals(methodId, 30)) {
                    // The count in the message subtracts one so the receiver is not counted. For
                    // example, calling play with one extra argument gives args.size 2 and reports
                    // "got 1 parameters".
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.play parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).play()
                    // Methods with no result return Unit.
                    return@registerUTSMethod Unit
                }
                if (numberEquals(methodId, 31)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.pause parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).pause()
                    return@registerUTSMethod Unit
                }
                // seek takes the position from args[1] as a Number. A call with only the receiver
                // has args.size 1, fails the check and reports "got 0 parameters".
                if (numberEquals(methodId, 32)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.seek parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).seek(args[1] as Number)
                    return@registerUTSMethod Unit
                }
                // stop follows the same receiver-only pattern as play and pause.
                if (numberEquals(methodId, 33)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.stop parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).stop()
                    return@registerUTSMethod Unit
                }
                // Ids 34–45 attach event callbacks and each expects the receiver plus one
                // UTSCallback. All of them except onError at id 44 share the same code shape.
                if (numberEquals(methodId, 34)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onCanplay parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    // The receiver is cast once and stored so the registration call below uses the
                    // same object.
                    val manager = args[0] as BackgroundAudioManager
                    // Reuse the wrapper stored on the callback so the same function is handed over every time
                    var fnJS = (args[1] as UTSCallback).fnJS
                    // Only on the first registration of a given UTSCallback is a new lambda built.
                    // After that, fnJS is no longer null, and the stored lambda is passed to the
                    // manager again.
                    if (fnJS == null) {
                        // The lambda captures the args list and casts args[1] each time it fires.
                        // It forwards the event argument to UTSCallback.invoke unchanged.
                        val callback: (Any) -> Unit = { sarg -> (args[1] as UTSCallback).invoke(sarg) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    // This cast is not checked against the parameter type at runtime, because
                    // Kotlin function types are erased. It only confirms that fnJS is a
                    // one-argument function.
                    manager.onCanplay(fnJS as (Any) -> Unit)
                    return@registerUTSMethod Unit
                }
                // onPlay at id 35 repeats the wrapper lookup and creation from id 34.
                if (numberEquals(methodId, 35)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onPlay parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    val manager = args[0] as BackgroundAudioManager
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        val callback: (Any) -> Unit = { sarg -> (args[1] as UTSCallback).invoke(sarg) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    manager.onPlay(fnJS as (Any) -> Unit)
                    return@registerUTSMethod Unit
                }
                // onPause at id 36 uses the same wrapper handling.
                if (numberEquals(methodId, 36)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onPause parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    val manager = args[0] as BackgroundAudioManager
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        val callback: (Any) -> Unit = { sarg -> (args[1] as UTSCallback).invoke(sarg) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    manager.onPause(fnJS as (Any) -> Unit)
                    return@registerUTSMethod Unit
                }
                // onStop at id 37 uses the same wrapper handling.
                if (numberEquals(methodId, 37)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onStop parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    val manager = args[0] as BackgroundAudioManager
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        val callback: (Any) -> Unit = { sarg -> (args[1] as UTSCallback).invoke(sarg) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    manager.onStop(fnJS as (Any) -> Unit)
                    return@registerUTSMethod Unit
                }
                // onEnded at id 38 uses the same wrapper handling.
                if (numberEquals(methodId, 38)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onEnded parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    val manager = args[0] as BackgroundAudioManager
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        val callback: (Any) -> Unit = { sarg -> (args[1] as UTSCallback).invoke(sarg) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    manager.onEnded(fnJS as (Any) -> Unit)
                    return@registerUTSMethod Unit
                }
                // Ids 39 and 40, onSeeking and onSeeked, follow the same pattern.
                if (numberEquals(methodId, 39)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onSeeking parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    val manager = args[0] as BackgroundAudioManager
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        val callback: (Any) -> Unit = { sarg -> (args[1] as UTSCallback).invoke(sarg) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    manager.onSeeking(fnJS as (Any) -> Unit)
                    return@registerUTSMethod Unit
                }
                if (numberEquals(methodId, 40)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onSeeked parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    val manager = args[0] as BackgroundAudioManager
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        val callback: (Any) -> Unit = { sarg -> (args[1] as UTSCallback).invoke(sarg) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    manager.onSeeked(fnJS as (Any) -> Unit)
                    return@registerUTSMethod Unit
                }
                // onTimeUpdate at id 41 uses the same wrapper handling.
                if (numberEquals(methodId, 41)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onTimeUpdate parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    val manager = args[0] as BackgroundAudioManager
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        val callback: (Any) -> Unit = { sarg -> (args[1] as UTSCallback).invoke(sarg) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    manager.onTimeUpdate(fnJS as (Any) -> Unit)
                    return@registerUTSMethod Unit
                }
                // Ids 42 and 43, onPrev and onNext, follow the same pattern.
                if (numberEquals(methodId, 42)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onPrev parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    val manager = args[0] as BackgroundAudioManager
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        val callback: (Any) -> Unit = { sarg -> (args[1] as UTSCallback).invoke(sarg) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    manager.onPrev(fnJS as (Any) -> Unit)
                    return@registerUTSMethod Unit
                }
                if (numberEquals(methodId, 43)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onNext parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    val manager = args[0] as BackgroundAudioManager
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        val callback: (Any) -> Unit = { sarg -> (args[1] as UTSCallback).invoke(sarg) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    manager.onNext(fnJS as (Any) -> Unit)
                    return@registerUTSMethod Unit
                }
                // onError differs from the other event ids only in the parameter type of the
                // wrapper it builds.
                if (numberEquals(methodId, 44)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onError parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    val manager = args[0] as BackgroundAudioManager
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        // This wrapper's parameter is typed ICreateBackgroundAudioFail instead of
                        // Any. The failure object is passed to invoke as received.
                        val callback: (ICreateBackgroundAudioFail) -> Unit = { fail -> (args[1] as UTSCallback).invoke(fail) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    // The cast names the error callback type expected by onError. Like the other
                    // casts, it is not checked against the parameter type at runtime.
                    manager.onError(fnJS as (ICreateBackgroundAudioFail) -> Unit)
                    return@registerUTSMethod Unit
                }
                // onWaiting at id 45 is the last attach id and returns to the Any-typed wrapper.
                if (numberEquals(methodId, 45)) {
                    if (args.size!=2) {   val msg = "BackgroundAudioManager.onWaiting parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    val manager = args[0] as BackgroundAudioManager
                    var fnJS = (args[1] as UTSCallback).fnJS
                    if (fnJS == null) {
                        val callback: (Any) -> Unit = { sarg -> (args[1] as UTSCallback).invoke(sarg) }
                        fnJS = callback
                        (args[1] as UTSCallback).fnJS = fnJS
                    }
                    manager.onWaiting(fnJS as (Any) -> Unit)
                    return@registerUTSMethod Unit
                }
                // Ids 46–57 detach handlers in the same order as ids 34–45, offset by 12. For
                // example, onCanplay is id 34 and offCanplay is id 46; onError is 44 and offError
                // is 56.
                if (numberEquals(methodId, 46)) {
                    // Detach methods take no callback, so only the receiver is allowed. Passing
                    // the callback again gives args.size 2 and reports "got 1 parameters".
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offCanplay parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offCanplay()
                    return@registerUTSMethod Unit
                }
                if (numberEquals(methodId, 47)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offPlay parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offPlay()
                    return@registerUTSMethod Unit
                }
                if (numberEquals(methodId, 48)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offPause parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offPause()
                    return@registerUTSMethod Unit
                }
                // offStop at id 49 and offEnded at id 50 follow the receiver-only pattern.
                if (numberEquals(methodId, 49)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offStop parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offStop()
                    return@registerUTSMethod Unit
                }
                if (numberEquals(methodId, 50)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offEnded parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offEnded()
                    return@registerUTSMethod Unit
                }
                // Ids 51 and 52, offSeeking and offSeeked, follow the same receiver-only pattern.
                if (numberEquals(methodId, 51)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offSeeking parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offSeeking()
                    return@registerUTSMethod Unit
                }
                if (numberEquals(methodId, 52)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offSeeked parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offSeeked()
                    return@registerUTSMethod Unit
                }
                // offTimeUpdate at id 53 follows the same receiver-only pattern.
                if (numberEquals(methodId, 53)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offTimeUpdate parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offTimeUpdate()
                    return@registerUTSMethod Unit
                }
                // Ids 54 and 55, offPrev and offNext, follow the same receiver-only pattern.
                if (numberEquals(methodId, 54)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offPrev parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offPrev()
                    return@registerUTSMethod Unit
                }
                if (numberEquals(methodId, 55)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offNext parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offNext()
                    return@registerUTSMethod Unit
                }
                // offError at id 56 needs no type handling, since nothing is cast apart from the
                // receiver.
                if (numberEquals(methodId, 56)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offError parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offError()
                    return@registerUTSMethod Unit
                }
                // offWaiting at id 57 is the highest id handled. Every id from 0 to 57 has a
                // branch that returns or throws.
                if (numberEquals(methodId, 57)) {
                    if (args.size!=1) {   val msg = "BackgroundAudioManager.offWaiting parameters length error, got ${args.size - 1} parameters" 
                        throw  UTSError(msg)
                    }
                    (args[0] as BackgroundAudioManager).offWaiting()
                    return@registerUTSMethod Unit
                }
                // This line is reached only when no branch matched. The id is printed in base 10,
                // so an unknown id 58 yields "methodId 58 not found in module
                // _uni-getBackgroundAudioManager".
                val msg = "methodId ${methodId.toString(10)} not found in module _uni-getBackgroundAudioManager" 
                // The error is thrown rather than returned, so the caller never receives a value
                // for an unknown id.
                throw  UTSError(msg)
            }
        }
    }

}
