/*
 * Runs the whole collection of the source flow inside runOnScheduler with the given scheduler,
 * wrapping the downstream collector in ForwardEmit.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler

class RunOnSchedulerAlt(
    val flow: Flow,
    val scheduler: Schedulers
) : Function1<FlowCollector, Unit> {
    override fun invoke(flowCollector: FlowCollector) {
        runOnScheduler(scheduler) {
            flow.collect(ForwardEmit(flowCollector))
        }
    }
}
