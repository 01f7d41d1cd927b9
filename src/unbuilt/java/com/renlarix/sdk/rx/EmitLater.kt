/*
 * Holds a collector and one result, emitting that result when invoked.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either

class EmitLater(
    val collector: FlowCollector,
    val value: Either
) : Function0<Unit> {
    override fun invoke() {
        collector.emit(value)
    }
}
