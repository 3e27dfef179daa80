/*
 * Adapts a JDK Cleaner.Cleanable to UniffiCleaner.Cleanable and forwards clean(), which the JDK
 * runs at most once.
 */
package uniffi.livekit_net

internal class JavaLangRefCleanable(
    val cleanable: java.lang.ref.Cleaner.Cleanable
) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
