package uniffi.livekit_net

/**
 * Anything that holds a native object reference; destroy() releases it.
 */
interface Disposable {
    fun destroy()
    companion object {
        /**
         * Destroys each argument that is Disposable, and the Disposable elements of collections.
         */
        fun destroy(vararg args: Any?) {
            for (arg in args) {
                when (arg) {
                    is Disposable -> arg.destroy()
                    is Map<*, *> -> arg.values.forEach { (it as? Disposable)?.destroy() }
                    is Iterable<*> -> arg.forEach { (it as? Disposable)?.destroy() }
                }
            }
        }
    }
}
