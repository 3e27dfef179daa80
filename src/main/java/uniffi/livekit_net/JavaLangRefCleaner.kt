/*
 * Implements UniffiCleaner with one JDK Cleaner per instance, which runs each task once its value
 * becomes phantom reachable or clean() is called.
 */
package uniffi.livekit_net

internal class JavaLangRefCleaner : UniffiCleaner {
    val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        JavaLangRefCleanable(cleaner.register(value, cleanUpTask))
}
