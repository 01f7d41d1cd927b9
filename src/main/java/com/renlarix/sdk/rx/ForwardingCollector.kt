package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either

/** Emits each value unchanged to [downstream]. */
class ForwardingCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override fun emit(value: Either<Any?>) = downstream.emit(value)
}
