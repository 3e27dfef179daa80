/*
 * Abstracts registering a cleanup task for a value and returns a handle whose clean() runs that
 * task.
 */
package uniffi.livekit_net

internal interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object
}
