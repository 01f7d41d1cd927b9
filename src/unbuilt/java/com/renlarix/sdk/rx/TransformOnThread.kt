/*
 * Collects the source flow inside runOnScheduler with the given scheduler, handing each result and
 * the downstream collector to the transform.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either

class TransformOnThread(
    val flow: Flow,
    val scheduler: Schedulers,
    val transform: (Any?, Any?) -> Any?
) : Function1<FlowCollector, Unit> {
    override fun invoke(flowCollector: FlowCollector) {
        runOnScheduler(scheduler) {
            flow.collect(
                object : FlowCollector {
                    override fun emit(value: Either) {
                        // Nothing is emitted here directly: only the transform can emit, through
                        // the collector it receives, and its return value is discarded.
                        transform(flowCollector, value)
                    }
                }
            )
        }
    }
}
