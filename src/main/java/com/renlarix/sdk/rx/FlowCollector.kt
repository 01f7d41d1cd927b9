package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either

/** Receives each value that a [Flow] emits. */
fun interface FlowCollector<T> {
    fun emit(value: Either<T>)
}
