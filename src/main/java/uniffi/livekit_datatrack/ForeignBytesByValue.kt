/*
 * Gives ForeignBytes' JNA by-value form a shorter name for signatures.
 */
package uniffi.livekit_datatrack

typealias ForeignBytesByValue = ForeignBytes.ByValue
