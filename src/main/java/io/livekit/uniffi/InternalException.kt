/*
 * Declares a public exception type, a subclass of Exception, that carries only a message.
 */
package io.livekit.uniffi

public class InternalException(message: String) : kotlin.Exception(message)
