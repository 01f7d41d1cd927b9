/*
 * Stand-in for the ads domain use cases, which belong to an ad service that is not rebuilt here:
 * only the types that AndroidGetInitializationRequestFactory calls, with no behaviour of their own.
 */
package com.unity3d.ads.core.domain

interface GetInitializationRequest

class GetInitializationRequestPayload

class GetUniversalRequestForPayLoad

class AndroidGetInitializationRequest(
    val getInitializationRequestPayload: GetInitializationRequestPayload,
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
) : GetInitializationRequest
