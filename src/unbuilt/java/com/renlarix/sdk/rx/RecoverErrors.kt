/*
 * Recovers from error results in the source flow by emitting the transform's output as a success,
 * while success results pass through unchanged.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult

class RecoverErrors(
    val flow: Flow,
    val transform: (FlowCollector, Any?) -> Any?
) : Function1<FlowCollector, Unit> {
    override fun invoke(flowCollector: FlowCollector) {
        flow.collect(
            object : FlowCollector {
                override fun emit(value: Either) {
                    // Errors are turned into successes by the transform.
                    if (value is ErrorResult<*>) {
                        // The transform gets the downstream collector as well as the error
                        // payload, and whatever it returns is wrapped, so a transform returning
                        // null gives SuccessResult(null).
                        flowCollector.emit(SuccessResult(transform(flowCollector, value.value)))
                    } else if (value is SuccessResult<*>) {
                        flowCollector.emit(value)
                    }
                }
            }
        )
    }
}
