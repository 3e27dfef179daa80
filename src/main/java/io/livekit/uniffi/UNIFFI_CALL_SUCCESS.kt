/*
 * Status code 0 marks success; uniffiCheckCallStatus then returns without throwing.
 */
package io.livekit.uniffi

internal const val UNIFFI_CALL_SUCCESS = 0.toByte()
