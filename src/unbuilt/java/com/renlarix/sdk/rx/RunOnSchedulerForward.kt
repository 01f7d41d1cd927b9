/*
 * Runs collection of the source flow inside runOnScheduler with the given scheduler, passing every
 * result straight to the downstream collector through a labelled lambda rather than a wrapper
 * class.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either

class RunOnSchedulerForward(
    val flow: Flow,
    val scheduler: Schedulers
) : Function1<FlowCollector, Unit> {
    override fun invoke(flowCollector: FlowCollector) {
        runOnScheduler(scheduler) {
            flow.collect ForwardTo@{ value: Either ->
                flowCollector.emit(value)
            }
        }
    }
}
