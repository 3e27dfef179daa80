/*
 * Registers cleanup tasks with the Cleaner this instance creates and wraps each returned handle in
 * JavaLangRefCleanable.
 */
package uniffi.livekit_datatrack

import java.lang.ref.Cleaner

internal class JavaLangRefCleaner : UniffiCleaner {
    val cleaner = Cleaner.create()

    override fun register(
        value: Any,
        cleanUpTask: Runnable,
    ): UniffiCleaner.Cleanable = JavaLangRefCleanable(cleaner.register(value, cleanUpTask))
}
