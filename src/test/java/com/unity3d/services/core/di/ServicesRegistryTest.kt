/*
 * Checks that a fresh registry resolves an initialization request from builders registered after
 * construction. It also checks that a missing builder surfaces as an error naming the missing key.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertSame

class ServicesRegistryTest {
    private val requestKey = ServiceKey("", GetInitializationRequest::class)

    @Test
    fun resolvesInitializationRequestFromRegisteredBuilders() {
        val registry = ServicesRegistry()
        val payload = GetInitializationRequestPayload()
        val universalRequest = GetUniversalRequestForPayLoad()
        registry.registerService(ServiceKey("", GetInitializationRequestPayload::class)) { payload }
        registry.registerService(ServiceKey("", GetUniversalRequestForPayLoad::class)) { universalRequest }

        // Both builders are registered before this call, and assertSame proves the factory
        // received those exact registered instances rather than new ones.
        val request = assertIs<AndroidGetInitializationRequest>(registry.resolveService<GetInitializationRequest>(requestKey))
        assertSame(payload, request.getInitializationRequestPayload)
        assertSame(universalRequest, request.getUniversalRequestForPayLoad)
    }

    @Test
    fun resolvingWithoutPayloadBuilderNamesTheMissingKey() {
        val registry = ServicesRegistry()
        registry.registerService(ServiceKey("", GetUniversalRequestForPayLoad::class)) { GetUniversalRequestForPayLoad() }

        // The payload lookup fails while the request is being built, and the message contains the
        // key's data-class text, which includes the payload class name.
        val error = assertFailsWith<IllegalStateException> { registry.resolveService<GetInitializationRequest>(requestKey) }
        assertContains(error.message!!, "GetInitializationRequestPayload")
    }
}
