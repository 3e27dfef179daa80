/*
 * Backs UniffiCleaner with a per-instance java.lang.ref.Cleaner, wrapping each registration's
 * handle in JavaLangRefCleanable.
 */
package io.livekit.uniffi

internal class JavaLangRefCleaner : UniffiCleaner {
    val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        JavaLangRefCleanable(cleaner.register(value, cleanUpTask))
}
