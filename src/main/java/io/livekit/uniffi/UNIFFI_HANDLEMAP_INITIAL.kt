package io.livekit.uniffi

// Initial value and increment amount for handles. 
// These ensure that Kotlin-generated handles always have the lowest bit set
internal const val UNIFFI_HANDLEMAP_INITIAL = 1.toLong()
