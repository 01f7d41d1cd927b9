/*
 * Collects the first flow through a ZipCollector, which reads this object's other flow and
 * transform.
 */
package com.renlarix.sdk.rx

class ZipTransform(
    val flow: Flow,
    val other: Flow,
    val transform: (Any?, Any?) -> Any?
) : Function1<FlowCollector, Unit> {
    override fun invoke(flowCollector: FlowCollector) {
        flow.collect(ZipCollector(this, flowCollector))
    }
}
