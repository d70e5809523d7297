/*
 * Runs a deferred call, chosen by an integer opcode, on a receiver and three arguments stored when
 * the runnable is built. Whoever builds the runnable must store values whose types fit that
 * opcode's call; run casts each one and forwards it. No state changes between runs, so one
 * instance can be run again with the same arguments.
 */
package app.dispatch

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.mapbox.geojson.GeoJson
import com.mapbox.maps.extension.style.StyleInterface
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.viewport.ViewportPluginImpl
import com.mapbox.maps.plugin.viewport.ViewportStatus
import com.mapbox.maps.plugin.viewport.ViewportStatusObserver
import com.mapbox.maps.plugin.viewport.data.ViewportStatusChangeReason
import com.mapbox.maps.renderer.MapboxRenderer
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

// Runs one of several deferred static calls, chosen by opcode, with the four stored arguments.
class DispatchRunnable(val opcode: Int, val receiver: Any?, val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?) : Runnable {

    /**
     * Each cast is to a nullable type, so a null slot passes through, while a non-null value of
     * the wrong type throws ClassCastException before any call is made.
     */
    override fun run() {
        when (opcode) {
            // Opcodes 0 to 3 each pick a fixed call; any other value, negative ones included,
            // falls through to the final branch with the lock and condition.
            0 -> DefaultScheduler
                .a(receiver as DefaultScheduler?, firstArg as TransportContext?, secondArg as TransportScheduleCallback?, thirdArg as EventInternal?)
            1 -> GeoJsonSource
                .b(receiver as String?, firstArg as StyleInterface?, secondArg as GeoJsonSource?, thirdArg as GeoJson?)
            // Same receiver type as opcode 1, but here the last argument is a String rather than a
            // GeoJson.
            2 -> GeoJsonSource
                .a(receiver as String?, firstArg as StyleInterface?, secondArg as GeoJsonSource?, thirdArg as String?)
            3 -> ViewportPluginImpl
                .b(receiver as ViewportStatusObserver?, firstArg as ViewportStatus?, secondArg as ViewportStatus?, thirdArg as ViewportStatusChangeReason?)
            else -> MapboxRenderer
                .b(
                    receiver as ReentrantLock?,
                    firstArg as Ref.ObjectRef<*>?,
                    secondArg as MapboxRenderer?,
                    thirdArg as Condition?
                )
        }
    }
}
