// Stand-in for the host app's API entry that hands a module a new audio context.
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniCreateInnerAudioContext.InnerAudioContext

fun createInnerAudioContext(): InnerAudioContext = InnerAudioContext()
