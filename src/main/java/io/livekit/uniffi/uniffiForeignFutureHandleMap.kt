/*
 * Holds coroutine Jobs under handles shared by foreign future code.
 */
package io.livekit.uniffi

import kotlinx.coroutines.Job

internal val uniffiForeignFutureHandleMap = UniffiHandleMap<Job>()
