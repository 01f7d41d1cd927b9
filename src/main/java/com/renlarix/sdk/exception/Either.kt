package com.renlarix.sdk.exception

/**
 * The result of one emission: a [SuccessResult] or an [ErrorResult]. Not sealed, so a `when` over
 * it needs no branch for every kind (nor for null).
 */
interface Either<out T>

data class SuccessResult<out T>(val value: T) : Either<T>

data class ErrorResult<out T>(val value: Throwable) : Either<T>
