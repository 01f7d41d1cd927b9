package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult

/**
 * Applies a transformation on all [Either] emissions from upstream.
 *
 * If an [Either] is [ErrorResult], it will be forwarded.
 * If an [Either] is [SuccessResult], the given transform is applied to it only if [condition] is true.
 * If [condition] is false, the value is emitted unchanged; if an exception was thrown, it is emitted as an
 * [ErrorResult].
 *
 * @param upstream upstream [Flow].
 * @param condition decides whether the transform is applied.
 * @param transform the transformation function.
 */
class TransformIfFlow(
    private val upstream: Flow<Any?>,
    private val condition: (Any?) -> Boolean,
    private val transform: (Any?) -> Any?,
) : (FlowCollector<Any?>) -> Unit {
    override fun invoke(flowCollector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override fun emit(value: Either<Any?>) {
                when (value) {
                    is SuccessResult -> {
                        // Exceptions from condition, from transform or from the downstream emit
                        // are all caught and sent on as an ErrorResult.
                        try {
                            val result = value.value
                            // condition runs exactly once per success value, and transform runs
                            // only when it returns true.
                            if (condition(result)) {
                                flowCollector.emit(SuccessResult(transform(result)))
                            } else {
                                // The unchanged value goes out in a new SuccessResult rather than
                                // as the original instance.
                                flowCollector.emit(SuccessResult(result))
                            }
                        } catch (e: Throwable) {
                            flowCollector.emit(ErrorResult(e))
                        }
                    }
                    is ErrorResult -> flowCollector.emit(value)
                }
            }
        })
    }
}
