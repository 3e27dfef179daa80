/*
 * Handles step by 2, so from the initial 1 they run 1, 3, 5 and stay odd.
 */
package io.livekit.uniffi

internal const val UNIFFI_HANDLEMAP_DELTA = 2.toLong()
