/*
 * Exposes the platform ad-services measurement calls as suspend functions. The nested
 * implementation fetches the platform MeasurementManager system service once, at construction. For
 * each call it suspends on a cancellable continuation that is wrapped in a
 * ContinuationOutcomeReceiver. An inline executor runs the platform's callback directly on
 * whatever thread delivers it.
 */
package app.measurement

import android.Manifest
import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.WebSourceParams
import android.adservices.measurement.WebTriggerParams
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.RequiresPermission
import app.compat.ContinuationOutcomeReceiver
import app.compat.OutcomeReceivers
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Executor

abstract class MeasurementManager {

    /**
     * Registers the attribution source together with the input event that caused it.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    abstract suspend fun registerSource(
        attributionSource: Uri?, inputEvent: InputEvent?,
    )

    /**
     * Registers a trigger.
     *
     * @param trigger the trigger [Uri] to be registered.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    abstract suspend fun registerTrigger(trigger: Uri?)

    /**
     * Returns the status code of the measurement API.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    abstract suspend fun getMeasurementApiStatus(): Int


    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerImpl constructor(context: Context) :
        MeasurementManager() {
        /**
         * Platform manager handle, set once in init and used by the status and source calls.
         */
        private val mMeasurementManager: android.adservices.measurement.MeasurementManager


        init {
            // getSystemService may return null; assigning that to this non-null property throws,
            // so construction fails when the service is unavailable.
            mMeasurementManager = context.getSystemService(
                    android.adservices.measurement.MeasurementManager::class.java
            )
        }

        /**
         * Suspends until the platform reports the status code; cancelling the caller ends the
         * wait, but nothing here cancels the platform request itself.
         */
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        override suspend fun getMeasurementApiStatus(): Int =
            suspendCancellableCoroutine { continuation ->
                val executor = Executor { obj: Runnable -> obj.run() }
                // The executor runs the callback immediately on the delivering thread, and
                // resuming the continuation then hands control back to the caller's own
                // dispatcher.
                mMeasurementManager.getMeasurementApiStatus(
                    executor,
                    ContinuationOutcomeReceiver(continuation)
                )
            }

        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        override suspend fun registerSource(
            attributionSource: Uri?,
            inputEvent: InputEvent?
        ) {
            // The type is Any? because the outcome value is discarded; the function returns once
            // the receiver resumes, or throws the error it received.
            suspendCancellableCoroutine<Any?> { continuation ->
                val executor = Executor { obj: Runnable -> obj.run() }
                mMeasurementManager.registerSource(
                    attributionSource,
                    inputEvent,
                    executor,
                    ContinuationOutcomeReceiver(continuation),
                )
            }
        }

        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        override suspend fun registerTrigger(trigger: Uri?) =
            suspendCancellableCoroutine<Unit> { continuation ->
                OutcomeReceivers.createReceiver<Unit, Exception>(continuation)
                mMeasurementManager.javaClass
                throw RuntimeException("Stub!")
            }


        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        suspend fun registerWebSource(
            webSourceParams: WebSourceParams?
        ) = suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }


        suspend fun deleteRegistrations(
            deletionParams: DeletionRequest
        ) = suspendCancellableCoroutine<Unit> {
            DeletionRequest.Builder()
            throw NullPointerException()
        }


        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        suspend fun registerWebTrigger(
            webTriggerParams: WebTriggerParams?
        ) = suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }
}
