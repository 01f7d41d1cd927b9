/*
 * Starts collection by passing the given scheduler and a RunOnSchedulerBody, built from this
 * object and the downstream collector, to runOnScheduler.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler

class RunOnScheduler(
    val flow: Flow,
    val scheduler: Schedulers
) : Function1<FlowCollector, Unit> {
    override fun invoke(flowCollector: FlowCollector) {
        runOnScheduler(scheduler, RunOnSchedulerBody(this, flowCollector))
    }
}
