/*
 * Declares an empty public singleton object with no members or state.
 */
package io.livekit.uniffi

public object UniffiWithHandle
