/*
 * Converts a RoomConfiguration to and from a flat buffer of nine fields in fixed order, ending
 * with a list of RoomAgentDispatch values handled by the sequence converter. write lays the fields
 * out in exactly the order read takes them back. allocationSize adds up the same fields so the
 * buffer can be sized before writing.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
public object FfiConverterTypeRoomConfiguration: FfiConverterRustBuffer<RoomConfiguration> {
  /**
   * Named arguments only label the constructor parameters; Kotlin evaluates them in the order
   * written here, and that order, not the names, decides which bytes each field gets.
   */
  override fun read(buf: ByteBuffer): RoomConfiguration {
    return RoomConfiguration(
        name = FfiConverterString.read(buf),
        emptyTimeout = FfiConverterUInt.read(buf),
        departureTimeout = FfiConverterUInt.read(buf),
        maxParticipants = FfiConverterUInt.read(buf),
        metadata = FfiConverterString.read(buf),
        minPlayoutDelay = FfiConverterUInt.read(buf),
        maxPlayoutDelay = FfiConverterUInt.read(buf),
        syncStreams = FfiConverterBoolean.read(buf),
        agents = FfiConverterSequenceTypeRoomAgentDispatch.read(buf),
    )
  }

  override fun allocationSize(value: RoomConfiguration) = (
            FfiConverterString.allocationSize(value.name) +
            FfiConverterUInt.allocationSize(value.emptyTimeout) +
            FfiConverterUInt.allocationSize(value.departureTimeout) +
            FfiConverterUInt.allocationSize(value.maxParticipants) +
            FfiConverterString.allocationSize(value.metadata) +
            FfiConverterUInt.allocationSize(value.minPlayoutDelay) +
            FfiConverterUInt.allocationSize(value.maxPlayoutDelay) +
            FfiConverterBoolean.allocationSize(value.syncStreams) +
            FfiConverterSequenceTypeRoomAgentDispatch.allocationSize(value.agents)
    )

  /**
   * Because the agents list is written last, it may be any length, including empty, without
   * shifting the position of any earlier field.
   */
  override fun write(value: RoomConfiguration, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterUInt.write(value.emptyTimeout, buf)
        FfiConverterUInt.write(value.departureTimeout, buf)
        FfiConverterUInt.write(value.maxParticipants, buf)
        FfiConverterString.write(value.metadata, buf)
        FfiConverterUInt.write(value.minPlayoutDelay, buf)
        FfiConverterUInt.write(value.maxPlayoutDelay, buf)
        FfiConverterBoolean.write(value.syncStreams, buf)
        FfiConverterSequenceTypeRoomAgentDispatch.write(value.agents, buf)
  }
}
