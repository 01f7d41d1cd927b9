package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either

/**
 * Whenever upstream flow emits, we submit the emission on the given scheduler.
 *
 * @param scheduler the scheduler to emit on.
 */
class EmitOnSchedulerFlow(
    private val upstream: Flow<Any?>,
    private val scheduler: Schedulers,
) : (FlowCollector<Any?>) -> Unit {
    override fun invoke(flowCollector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override fun emit(value: Either<Any?>) {
                // Each value is handed to the scheduler separately, while the upstream collection
                // itself is not moved onto the scheduler.
                scheduler.runOnScheduler {
                    flowCollector.emit(value)
                }
            }
        })
    }
}
