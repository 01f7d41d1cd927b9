/*
 * Turns each error result from the source flow into a success holding the transform's output and
 * passes success results through as they are.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult

class RecoverErrorsConcurrent(
    val flow: Flow,
    val transform: (FlowCollector, Any?) -> Any?
) : Function1<FlowCollector, Unit> {
    override fun invoke(flowCollector: FlowCollector) {
        flow.collect(
            object : FlowCollector {
                override fun emit(value: Either) {
                    if (value is ErrorResult<*>) {
                        // Because the transform is also handed the downstream collector, it can
                        // emit results of its own before the recovered value is emitted.
                        flowCollector.emit(SuccessResult(transform(flowCollector, value.value)))
                    } else if (value is SuccessResult<*>) {
                        flowCollector.emit(value)
                    }
                }
            }
        )
    }
}
