package io.livekit.uniffi

// Converter whose FFI representation is a RustBuffer; lifting and lowering go through the buffer helpers.
public interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    /**
     * Both directions go through a RustBuffer; implementations here define only read, write and
     * allocationSize.
     */
    override fun lift(value: RustBuffer.ByValue): KotlinType {
        return liftFromRustBuffer(value)
    }
    override fun lower(value: KotlinType): RustBuffer.ByValue {
        return lowerIntoRustBuffer(value)
    }
}
