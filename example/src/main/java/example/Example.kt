/*
 * Builds a four-value stream, multiplies its odd values, recovers its error, collects the result
 * on a single-thread executor, then resolves an initialization request from the service registry
 * after registering the two builders it depends on.
 */
package example

import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.RunOnSchedulerFlow
import com.renlarix.sdk.rx.TransformErrorsFlow
import com.renlarix.sdk.rx.TransformIfFlow
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.services.core.di.ServiceKey
import com.unity3d.services.core.di.ServicesRegistry
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

fun main() {
    val source = Flow<Any?> {
        it.emit(SuccessResult(1))
        it.emit(SuccessResult(2))
        it.emit(ErrorResult(IllegalStateException("sensor offline")))
        it.emit(SuccessResult(3))
    }
    // Odd values are multiplied by ten, the error is turned into a success, all on the executor.
    val odds = Flow(TransformIfFlow(source, { it as Int % 2 == 1 }, { it as Int * 10 }))
    // The recovery text comes from the error's own message, so the collector sees 10, 2,
    // "recovered: sensor offline" and 30.
    val recovered = Flow(TransformErrorsFlow(odds) { _, error -> "recovered: ${error.message}" })
    val executor = Executors.newSingleThreadExecutor()
    Flow(RunOnSchedulerFlow(recovered, executor)).collect { println("flow result: $it") }
    // shutdown lets the queued collection finish, and awaitTermination blocks main for up to five
    // seconds so the flow output prints before the registry output.
    executor.shutdown()
    executor.awaitTermination(5, TimeUnit.SECONDS)

    val registry = ServicesRegistry()
    registry.registerService(ServiceKey("", GetInitializationRequestPayload::class)) { GetInitializationRequestPayload() }
    registry.registerService(ServiceKey("", GetUniversalRequestForPayLoad::class)) { GetUniversalRequestForPayLoad() }
    // The provider for this key is put in place by the registry's init; the test file shows that
    // without the payload registration above, this call throws.
    val request = registry.resolveService<GetInitializationRequest>(ServiceKey("", GetInitializationRequest::class))
    println("resolved: $request")
}
