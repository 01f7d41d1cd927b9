/*
 * Acts as the collector for ZipTransform, taking outer's other flow and transform for each success
 * of the first flow, while errors from either flow pass through.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult

class ZipCollector(
    val outer: ZipTransform,
    val flowCollector: FlowCollector
) : FlowCollector {
    override fun emit(value: Either) {
        if (value is SuccessResult<*>) {
            // Each success of this flow is combined with every success of the other flow.
            flow {
                // The other flow is collected again for every success, so with successes a, b here
                // and x, y there the inner flow yields transform(a,x), transform(a,y),
                // transform(b,x), transform(b,y).
                outer.other.collect(
                    object : FlowCollector {
                        override fun emit(otherValue: Either) {
                            if (otherValue is SuccessResult<*>) {
                                this@flow.emit(outer.transform(value.value, otherValue.value))
                            } else if (otherValue is ErrorResult<*>) {
                                this@flow.emit(otherValue)
                            }
                        }
                    }
                )
            }.collect(ZipEmitLambda(flowCollector))
        } else if (value is ErrorResult<*>) {
            // An error from the first flow never triggers collection of the other flow.
            flowCollector.emit(value)
        }
    }
}
