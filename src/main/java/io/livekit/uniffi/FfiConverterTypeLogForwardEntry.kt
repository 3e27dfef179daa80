/*
 * Converts a LogForwardEntry to and from a byte buffer by handing each of its five fields to that
 * field's own converter. read, allocationSize and write all go through the fields in one fixed
 * order: level, target, optional file, optional line, message.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeLogForwardEntry: FfiConverterRustBuffer<LogForwardEntry> {
    override fun read(buf: ByteBuffer): LogForwardEntry {
        // Constructor arguments are read by position, so this order must match write exactly, or
        // every later field is decoded from the wrong bytes.
        return LogForwardEntry(
            FfiConverterTypeLogForwardLevel.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The buffer size is the sum of the five field sizes, so optional and string fields add
     * whatever their converters report for this value.
     */
    override fun allocationSize(value: LogForwardEntry) = (
            FfiConverterTypeLogForwardLevel.allocationSize(value.`level`) +
            FfiConverterString.allocationSize(value.`target`) +
            FfiConverterOptionalString.allocationSize(value.`file`) +
            FfiConverterOptionalUInt.allocationSize(value.`line`) +
            FfiConverterString.allocationSize(value.`message`)
    )

    override fun write(value: LogForwardEntry, buf: ByteBuffer) {
        FfiConverterTypeLogForwardLevel.write(value.`level`, buf)
        FfiConverterString.write(value.`target`, buf)
        FfiConverterOptionalString.write(value.`file`, buf)
        FfiConverterOptionalUInt.write(value.`line`, buf)
        FfiConverterString.write(value.`message`, buf)
    }
}
