/*
 * Supplies the initialization request use case on demand by resolving its payload builder and
 * universal-request builder from the services registry and handing both to the Android
 * implementation.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

// Builds an AndroidGetInitializationRequest from services resolved in the registry under the default name.
internal class AndroidGetInitializationRequestFactory(
    private val registry: ServicesRegistry
) : () -> GetInitializationRequest {

    /**
     * Each call builds a new request object, so both services must already be resolvable under
     * these keys when it runs.
     */
    override fun invoke(): GetInitializationRequest {
        // The payload builder goes first and the universal-request builder second, matching the
        // constructor's parameter order.
        return AndroidGetInitializationRequest(
            registry.resolveService<GetInitializationRequestPayload>(
                ServiceKey(
                    "",
                    GetInitializationRequestPayload::class
                )
            ),
            registry.resolveService<GetUniversalRequestForPayLoad>(
                ServiceKey(
                    "",
                    GetUniversalRequestForPayLoad::class
                )
            )
        )
    }
}
