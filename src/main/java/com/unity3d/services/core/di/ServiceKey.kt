package com.unity3d.services.core.di

import kotlin.reflect.KClass

// Names a service in the registry: two equal keys find the same service.
data class ServiceKey(
    val named: String,
    val instanceClass: KClass<*>
)
