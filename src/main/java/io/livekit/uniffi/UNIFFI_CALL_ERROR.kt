/*
 * Status code 1 marks an expected error, lifted from the error buffer.
 */
package io.livekit.uniffi

internal const val UNIFFI_CALL_ERROR = 1.toByte()
