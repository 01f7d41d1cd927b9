package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult

/**
 * Applies a transformation on all [Either] emissions from upstream.
 *
 * If an [Either] is [ErrorResult], it transforms to [SuccessResult], with the given transform applied to it.
 * If an [Either] is [SuccessResult], it will be forwarded.
 * If an Exception is thrown, re-thrown it.
 *
 * @param upstream upstream [Flow].
 * @param transform the transformation function.
 */
class TransformErrorsOnConcurrencyFlow(
    private val upstream: Flow<Any?>,
    private val transform: (FlowCollector<Any?>, Throwable) -> Any?,
) : (FlowCollector<Any?>) -> Unit {
    /**
     * Nothing here catches, so an exception from transform or from the downstream collector
     * propagates out of the upstream's emit call.
     */
    override fun invoke(flowCollector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override fun emit(value: Either<Any?>) {
                when (value) {
                    is ErrorResult -> {
                        // transform also gets the downstream collector, so anything it emits there
                        // arrives before the wrapped result.
                        flowCollector.emit(SuccessResult(transform(flowCollector, value.value)))
                    }
                    is SuccessResult -> flowCollector.emit(value)
                }
            }
        })
    }
}
