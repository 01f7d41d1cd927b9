package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler

/**
 * Runs the flow on the given scheduler: [TransformOnThreadAction] collects the whole upstream there
 * and forwards each value unchanged.
 *
 * @param scheduler the scheduler to run the Flow on.
 */
class TransformOnThreadFlow(
    val upstream: Flow<Any?>,
    private val scheduler: Schedulers,
) : (FlowCollector<Any?>) -> Unit {
    override fun invoke(flowCollector: FlowCollector<Any?>) {
        scheduler.runOnScheduler(TransformOnThreadAction(this, flowCollector))
    }
}
