/*
 * Maps each service key to a provider lambda. Every resolve runs the provider again and casts its
 * result. A new registry already holds an initialization-request factory.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetInitializationRequest

// Holds one provider per key; resolving a key runs its provider.
class ServicesRegistry {
    private val providers = mutableMapOf<ServiceKey, () -> Any?>()

    init {
        registerService(ServiceKey("", GetInitializationRequest::class), AndroidGetInitializationRequestFactory(this))
    }

    fun registerService(key: ServiceKey, provider: () -> Any?) {
        // Registering under an equal key replaces the earlier provider.
        providers[key] = provider
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> resolveService(key: ServiceKey): T {
        val provider = providers[key] ?: throw IllegalStateException("No service registered for $key")
        return provider() as T
    }
}
