/*
 * Shorter name for the by-value RustBuffer, which is passed as the struct itself.
 */
package uniffi.livekit_datatrack

typealias RustBufferByValue = RustBuffer.ByValue
