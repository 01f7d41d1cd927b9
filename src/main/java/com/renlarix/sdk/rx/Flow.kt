package com.renlarix.sdk.rx

/**
 * A cold stream of [com.renlarix.sdk.exception.Either] values: each [collect] runs [block] anew
 * with the given collector. An operator such as `TransformIfFlow(upstream, ...)` is the block of a
 * new flow: `Flow(TransformIfFlow(upstream, condition, transform))`.
 */
class Flow<T>(private val block: (FlowCollector<T>) -> Unit) {
    fun collect(collector: FlowCollector<T>) = block(collector)
}
