/*
 * Converts DataStreamException values to and from a byte buffer. Each error is stored as its tag
 * followed by its fields. read rebuilds a new exception from the tag, and uses the string or
 * EncryptionType converters for any fields. allocationSize adds the tag to each field's size so
 * the buffer can be sized before write fills it.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * Each error is encoded as a 4-byte int tag, starting at 1, followed by that variant's fields.
 * read, allocationSize and write must agree on the tags and the field order.
 */
public object FfiConverterTypeDataStreamError : FfiConverterRustBuffer<DataStreamException> {
  /**
   * Reads exactly one error: the tag first, then that variant's fields in the order write stored
   * them. Any tag outside 1 to 15, such as 0 or 16, throws RuntimeException instead of returning
   * an exception, so a buffer that is out of step fails here.
   */
  override fun read(buf: ByteBuffer): DataStreamException =
    when (buf.getInt()) {
      1 -> DataStreamException.AlreadyClosed()
      2 -> DataStreamException.AbnormalEnd(FfiConverterString.read(buf),)
      3 -> DataStreamException.Utf8(FfiConverterString.read(buf),)
      4 -> DataStreamException.InvalidHeader()
      5 -> DataStreamException.MissedChunk()
      6 -> DataStreamException.LengthExceeded()
      7 -> DataStreamException.Incomplete()
      8 -> DataStreamException.SendFailed()
      9 -> DataStreamException.Io(FfiConverterString.read(buf),)
      10 -> DataStreamException.Internal()
      // Kotlin evaluates arguments left to right, so the first EncryptionType in the buffer
      // becomes the first constructor argument. write stores expected before received, and this
      // call must keep that order.
      11 -> DataStreamException.EncryptionTypeMismatch(FfiConverterTypeEncryptionType.read(buf),FfiConverterTypeEncryptionType.read(buf),)
      12 -> DataStreamException.HeaderTooLarge()
      13 -> DataStreamException.PayloadTooLarge()
      14 -> DataStreamException.Decompression()
      15 -> DataStreamException.InvalidFileName()
      else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
    }

  /**
   * Variants with no fields take only the 4-byte tag. AbnormalEnd, Utf8 and Io add their reason
   * string's size. EncryptionTypeMismatch adds the sizes of both encryption types. For example, an
   * Io error costs 4 plus FfiConverterString.allocationSize(reason). If this total is smaller than
   * what write puts, write can run past the space it was given.
   */
  override fun allocationSize(value: DataStreamException) = when(value) {
    is DataStreamException.AlreadyClosed -> (
            4UL
            )
    is DataStreamException.AbnormalEnd -> (
            4UL
             + FfiConverterString.allocationSize(value.reason)
            )
    is DataStreamException.Utf8 -> (
            4UL
             + FfiConverterString.allocationSize(value.reason)
            )
    is DataStreamException.InvalidHeader -> (
            4UL
            )
    is DataStreamException.MissedChunk -> (
            4UL
            )
    is DataStreamException.LengthExceeded -> (
            4UL
            )
    is DataStreamException.Incomplete -> (
            4UL
            )
    is DataStreamException.SendFailed -> (
            4UL
            )
    is DataStreamException.Io -> (
            4UL
             + FfiConverterString.allocationSize(value.reason)
            )
    is DataStreamException.Internal -> (
            4UL
            )
    is DataStreamException.EncryptionTypeMismatch -> (
            4UL
             + FfiConverterTypeEncryptionType.allocationSize(value.expected)
             + FfiConverterTypeEncryptionType.allocationSize(value.received)
            )
    is DataStreamException.HeaderTooLarge -> (
            4UL
            )
    is DataStreamException.PayloadTooLarge -> (
            4UL
            )
    is DataStreamException.Decompression -> (
            4UL
            )
    is DataStreamException.InvalidFileName -> (
            4UL
            )
    }

  /**
   * Puts the same tag that read maps back to this variant, then the same fields in the same order.
   * A new variant needs matching cases here, in read and in allocationSize.
   */
  override fun write(value: DataStreamException, buf: ByteBuffer) {
    when(value) {
      is DataStreamException.AlreadyClosed -> {
        buf.putInt(1)
      }
      is DataStreamException.AbnormalEnd -> {
        buf.putInt(2)
            FfiConverterString.write(value.reason, buf)
            }
      is DataStreamException.Utf8 -> {
        buf.putInt(3)
            FfiConverterString.write(value.reason, buf)
            }
      is DataStreamException.InvalidHeader -> {
        buf.putInt(4)
      }
      is DataStreamException.MissedChunk -> {
        buf.putInt(5)
      }
      is DataStreamException.LengthExceeded -> {
        buf.putInt(6)
      }
      is DataStreamException.Incomplete -> {
        buf.putInt(7)
      }
      is DataStreamException.SendFailed -> {
        buf.putInt(8)
      }
      is DataStreamException.Io -> {
        buf.putInt(9)
            FfiConverterString.write(value.reason, buf)
            }
      is DataStreamException.Internal -> {
        buf.putInt(10)
      }
      is DataStreamException.EncryptionTypeMismatch -> {
        // Expected is written before received. read depends on this order to rebuild the two
        // fields correctly.
        buf.putInt(11)
            FfiConverterTypeEncryptionType.write(value.expected, buf)
            FfiConverterTypeEncryptionType.write(value.received, buf)
            }
      is DataStreamException.HeaderTooLarge -> {
        buf.putInt(12)
      }
      is DataStreamException.PayloadTooLarge -> {
        buf.putInt(13)
      }
      is DataStreamException.Decompression -> {
        buf.putInt(14)
      }
      is DataStreamException.InvalidFileName -> {
        buf.putInt(15)
      }
    }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
  }
}
