/*
 * Collects the source flow on the calling thread but makes each downstream emit inside its own
 * runOnScheduler call with the given scheduler, one call per result.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either

class RunOnConcurrency(
    val flow: Flow,
    val scheduler: Schedulers
) : Function1<FlowCollector, Unit> {
    override fun invoke(flowCollector: FlowCollector) {
        flow.collect(
            object : FlowCollector {
                override fun emit(value: Either) {
                    runOnScheduler(scheduler) {
                        flowCollector.emit(value)
                    }
                }
            }
        )
    }
}
