/*
 * Checks the flow operators by collecting small in-memory sources into lists and comparing them
 * with the expected emissions. For the scheduler operators, the tests also check hand-off counts
 * or the threads the upstream ran on. Operators that should behave alike are looped over as
 * constructor references with one shared signature, so each variant must meet the same
 * expectations.
 */
package com.renlarix.sdk.rx

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class FlowOperatorsTest {
    private val failure = IllegalStateException("upstream")

    /**
     * Each collect replays the same values in order, so one source can be collected more than
     * once.
     */
    private fun source(vararg values: Either<Any?>) = Flow<Any?> { collector -> values.forEach(collector::emit) }

    private fun collectAll(flow: Flow<Any?>): List<Either<Any?>> {
        val received = mutableListOf<Either<Any?>>()
        // The list is complete on return only when every block in the chain emits before
        // returning. The executor test below collects on its own and waits instead.
        flow.collect { received += it }
        return received
    }

    @Test
    fun transformIfTransformsOnlyWhereConditionHoldsAndPassesErrors() {
        val upstream = source(SuccessResult(1), SuccessResult(2), ErrorResult(failure), SuccessResult(3))
        val flow = Flow(TransformIfFlow(upstream, { it as Int % 2 == 1 }, { it as Int * 10 }))

        // 1 and 3 are odd, so they become 10 and 30. The value 2 passes unchanged, and the error
        // is forwarded as is.
        assertEquals(listOf(SuccessResult(10), SuccessResult(2), ErrorResult(failure), SuccessResult(30)), collectAll(flow))
    }

    @Test
    fun transformIfEmitsThrowingTransformAsError() {
        val boom = IllegalArgumentException("boom")
        val flow = Flow(TransformIfFlow(source(SuccessResult(1), SuccessResult(2)), { it == 1 }, { throw boom }))

        // A throw inside the transform becomes an ErrorResult for that value only, and 2 still
        // arrives afterwards, so the flow is not cut short.
        assertEquals(listOf(ErrorResult(boom), SuccessResult(2)), collectAll(flow))
    }

    @Test
    fun transformSuccessUnwrapsNestedResults() {
        val nestedError = ErrorResult<Any?>(IllegalArgumentException("nested"))
        val upstream = source(SuccessResult(SuccessResult(2)), SuccessResult(nestedError), ErrorResult(failure))
        val flow = Flow(TransformSuccessFlow(upstream) { it as Int * 10 })

        // Each success's value is itself treated as an Either. SuccessResult(SuccessResult(2))
        // unwraps to 2 and becomes 20, while SuccessResult(nestedError) comes out unchanged.
        assertEquals(listOf(SuccessResult(20), SuccessResult(nestedError), ErrorResult(failure)), collectAll(flow))
    }

    @Test
    fun transformSuccessEmitsThrowingTransformAsErrorAndThrowsOnValueThatIsNoEither() {
        val boom = IllegalArgumentException("boom")
        val throwing = Flow(TransformSuccessFlow(source(SuccessResult(SuccessResult(1)), SuccessResult(SuccessResult(2)))) { throw boom })
        assertEquals(listOf(ErrorResult(boom), ErrorResult(boom)), collectAll(throwing))

        val notEither = Flow(TransformSuccessFlow(source(SuccessResult(1))) { it })
        // A plain value inside a success is not an Either, so the cast fails and the
        // ClassCastException escapes collect instead of becoming an ErrorResult.
        assertFailsWith<ClassCastException> { collectAll(notEither) }
    }

    @Test
    fun transformErrorsRecoversErrorsAndForwardsSuccesses() {
        // The recovery lambda gets the collector and the error, and its return value is expected
        // back wrapped in SuccessResult.
        val operators = listOf<(Flow<Any?>, (FlowCollector<Any?>, Throwable) -> Any?) -> (FlowCollector<Any?>) -> Unit>(
            ::TransformErrorsFlow, ::TransformErrorsForConcurrencyFlow, ::TransformErrorsOnConcurrencyFlow
        )
        for (operator in operators) {
            val upstream = source(SuccessResult(1), ErrorResult(failure), SuccessResult(2))
            val flow = Flow(operator(upstream) { _, error -> "recovered ${error.message}" })

            assertEquals(listOf(SuccessResult(1), SuccessResult("recovered upstream"), SuccessResult(2)), collectAll(flow))
        }
    }

    @Test
    fun emitOnSchedulerHandsEachValueToTheSchedulerInOrder() {
        val operators = listOf<(Flow<Any?>, Schedulers) -> (FlowCollector<Any?>) -> Unit>(
            ::EmitOnSchedulerFlow, ::EmitOnSchedulerLambdaFlow, ::EmitOnSchedulerReceiverFlow
        )
        for (operator in operators) {
            var handOffs = 0
            // Runs each block inline on the test thread while counting calls, so the order stays
            // deterministic and three values must mean exactly three hand-offs.
            val recording = Schedulers { handOffs++; it.run() }
            val values = listOf(SuccessResult<Any?>(1), ErrorResult(failure), SuccessResult(3))
            val flow = Flow(operator(source(*values.toTypedArray()), recording))

            assertEquals(values, collectAll(flow))
            assertEquals(3, handOffs)
        }
    }

    @Test
    fun runOnSchedulerCollectsTheWholeUpstreamOnTheSchedulerThread() {
        val operators = listOf<(Flow<Any?>, Schedulers) -> (FlowCollector<Any?>) -> Unit>(
            ::RunOnSchedulerFlow, ::RunOnThreadFlow, ::TransformOnThreadFlow
        )
        for (operator in operators) {
            // Naming the thread lets the test tell scheduler work apart from work on the test
            // thread.
            val executor = Executors.newSingleThreadExecutor { Thread(it, "scheduler") }
            val upstreamThreads = mutableListOf<String>()
            val upstream = Flow<Any?> { collector ->
                for (value in listOf(SuccessResult(1), ErrorResult(failure), SuccessResult(3))) {
                    upstreamThreads += Thread.currentThread().name
                    collector.emit(value)
                }
            }
            val received = mutableListOf<Either<Any?>>()
            Flow(operator(upstream, executor)).collect { received += it }
            executor.shutdown()
            // collect may return before any value arrives, so the lists are read only after the
            // queued collection has finished.
            assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))

            // Every upstream emission must run on the scheduler thread, so the operator must move
            // the whole upstream collection, not only the downstream emits.
            assertEquals(listOf("scheduler", "scheduler", "scheduler"), upstreamThreads)
            assertEquals(listOf(SuccessResult(1), ErrorResult(failure), SuccessResult(3)), received)
        }
    }
}
