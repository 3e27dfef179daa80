/*
 * Status code 2 marks a panic or thrown exception, surfaced as InternalException.
 */
package io.livekit.uniffi

internal const val UNIFFI_CALL_UNEXPECTED_ERROR = 2.toByte()
