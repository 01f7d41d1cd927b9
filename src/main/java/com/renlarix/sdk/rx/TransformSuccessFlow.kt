package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult

/**
 * Applies a transformation on all [Either] emissions from upstream.
 *
 * If an [Either] is [ErrorResult], it will be forwarded.
 * If an [Either] is [SuccessResult], its value is itself an [Either]: an [ErrorResult] is emitted wrapped in a
 * [SuccessResult], otherwise the given transform is applied to the wrapped value.
 * If the transform throws, the exception is emitted as an [ErrorResult].
 *
 * @param upstream upstream [Flow].
 * @param transform the transformation function.
 */
class TransformSuccessFlow(
    private val upstream: Flow<Any?>,
    private val transform: (Any?) -> Any?,
) : (FlowCollector<Any?>) -> Unit {
    override fun invoke(flowCollector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override fun emit(value: Either<Any?>) {
                when (value) {
                    is SuccessResult -> {
                        // Success values must be an Either or null. The cast sits outside the try,
                        // so any other type throws out of emit instead of becoming an ErrorResult.
                        val nestedResult = value.value as Either<*>?
                        try {
                            // A null value matches no branch and emits nothing. A nested
                            // ErrorResult stays wrapped in a SuccessResult. Exceptions from
                            // transform or from the downstream emit become an ErrorResult.
                            when (nestedResult) {
                                is ErrorResult -> flowCollector.emit(SuccessResult(nestedResult))
                                is SuccessResult -> {
                                    flowCollector.emit(SuccessResult(transform(nestedResult.value)))
                                }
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
