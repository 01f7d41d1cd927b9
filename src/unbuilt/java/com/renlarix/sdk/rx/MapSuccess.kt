/*
 * Applies the transform to the payload of each success result from the source flow and rewraps the
 * output as a success, while error results go on downstream.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult

class MapSuccess(
    val flow: Flow,
    val transform: (Any?) -> Any?
) : Function1<FlowCollector, Unit> {
    override fun invoke(flowCollector: FlowCollector) {
        flow.collect(
            object : FlowCollector {
                override fun emit(value: Either) {
                    if (value is SuccessResult<*>) {
                        // Anything thrown while mapping or emitting is passed on as an error result.
                        try {
                            flowCollector.emit(
                                SuccessResult(transform(value.value))
                            )
                        } catch (e: Throwable) {
                            // For example, if transform throws on payload 5, the collector
                            // receives an ErrorResult holding that exception instead of a success.
                            flowCollector.emit(ErrorResult(e))
                        }
                    } else if (value is ErrorResult<*>) {
                        // Error results are re-emitted as the same object, not rewrapped.
                        flowCollector.emit(value)
                    }
                }
            }
        )
    }
}
