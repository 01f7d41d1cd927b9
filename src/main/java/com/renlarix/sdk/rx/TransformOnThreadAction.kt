/*
 * Packages the collection of the owner's upstream into one collector as a no-argument action;
 * nothing is collected until invoke runs.
 */
package com.renlarix.sdk.rx

class TransformOnThreadAction(
    private val owner: TransformOnThreadFlow,
    private val flowCollector: FlowCollector<Any?>
) : () -> Unit
{
    override operator fun invoke() {
        owner.upstream.collect(ForwardingCollector(flowCollector))
    }
}
