package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either

/**
 * Runs the flow on the given scheduler.
 *
 * @param scheduler the scheduler to run the Flow on.
 */
class RunOnSchedulerFlow(
    private val upstream: Flow<Any?>,
    private val scheduler: Schedulers,
) : (FlowCollector<Any?>) -> Unit {
    override fun invoke(flowCollector: FlowCollector<Any?>) {
        // The whole upstream collection runs inside the scheduler block, not just each emission.
        // Values are forwarded unchanged.
        scheduler.runOnScheduler {
            upstream.collect(object : FlowCollector<Any?> {
                override fun emit(value: Either<Any?>) {
                    flowCollector.emit(value)
                }
            })
        }
    }
}
