/*
 * Moves a RoomAgentDispatch to and from a byte buffer as its five fields laid end to end, with no
 * tags or names between them. read, write and allocationSize each walk the fields in one shared
 * order, so changing the order or count in only one of them misreads every later field.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
public object FfiConverterTypeRoomAgentDispatch: FfiConverterRustBuffer<RoomAgentDispatch> {
  /**
   * Decoding is purely positional: each child converter advances buf past its own field before the
   * next one starts.
   */
  override fun read(buf: ByteBuffer): RoomAgentDispatch {
    return RoomAgentDispatch(
        agentName = FfiConverterString.read(buf),
        metadata = FfiConverterString.read(buf),
        restartPolicy = FfiConverterInt.read(buf),
        deployment = FfiConverterString.read(buf),
        attributes = FfiConverterMapStringString.read(buf),
    )
  }

  override fun allocationSize(value: RoomAgentDispatch) = (
            FfiConverterString.allocationSize(value.agentName) +
            FfiConverterString.allocationSize(value.metadata) +
            FfiConverterInt.allocationSize(value.restartPolicy) +
            FfiConverterString.allocationSize(value.deployment) +
            FfiConverterMapStringString.allocationSize(value.attributes)
    )

  override fun write(value: RoomAgentDispatch, buf: ByteBuffer) {
        FfiConverterString.write(value.agentName, buf)
        FfiConverterString.write(value.metadata, buf)
        FfiConverterInt.write(value.restartPolicy, buf)
        FfiConverterString.write(value.deployment, buf)
        FfiConverterMapStringString.write(value.attributes, buf)
  }
}
