/*
 * Collects the source flow inside runOnScheduler with the given scheduler, handing each result to
 * a ForwardEmit built around the downstream collector.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler

class EmitOn(
    val flow: Flow,
    val scheduler: Schedulers
) : Function1<FlowCollector, Unit> {
    override fun invoke(flowCollector: FlowCollector) {
        runOnScheduler(scheduler) {
            flow.collect(ForwardEmit(flowCollector))
        }
    }
}
