/*
 * Stateless static helpers for binary data: reading and writing big-endian values through
 * RandomAccessFile, moving values in and out of ByteBuffer and IntBuffer, and narrowing or
 * widening primitives. Signed Java types are treated as unsigned by masking or widening before
 * they are turned into a double, float or String, or compared. File and buffer positions live in
 * the objects passed in, so calls can come in any order.
 */
package app.binary;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class UnsignedIo {
    /**
     * Throwing an Error, rather than only hiding the constructor, also stops construction through
     * reflection.
     */
    private UnsignedIo() {
        throw new Error("Do not instantiate");
    }

    public static void readFully(RandomAccessFile rafin, byte[] buf) throws IOException {
        rafin.readFully(buf);
    }

    /**
     * Unlike readFully, this may fill fewer than length bytes; it returns the count read, or -1 at
     * end of file instead of throwing.
     */
    public static int readInto(RandomAccessFile rafin, byte[] buf, int offset, int length) throws IOException {
        return rafin.read(buf, offset, length);
    }

    /**
     * Reads two bytes, high byte first, into one UTF-16 unit.
     */
    public static char readChar(RandomAccessFile rafin) throws IOException {
        return rafin.readChar();
    }

    public static int readInt(RandomAccessFile rafin) throws IOException {
        return rafin.readInt();
    }

    public static long readLong(RandomAccessFile rafin) throws IOException {
        return rafin.readLong();
    }

    /**
     * Masking keeps the byte's bits as 0..255, so (byte) -1 becomes 255 instead of -1.
     */
    public static short byteToUnsignedShort(byte b) {
        return (short) (b & 0xFF);
    }
    /**
     * Only the low 8 bits of the char survive: a char of 0x141 yields 0x41, that is 65.
     */
    public static long charToUnsignedLong(char c) {
        return ((long)c) & 0xFFL;
    }
    public static int charToUnsignedByteValue(char c) {
        return ((int)c) & 0xFF;
    }
    public static short charToShort(char c) {
        return (short) (c & 0xFF);
    }
    /**
     * Narrows through int: the value is truncated toward zero, then only the low 16 bits are kept,
     * so 70000.7f becomes 70000 and then 4464.
     */
    public static short floatToShort(float value) {
        return (short) ((int) value);
    }
    /**
     * Same two-step narrowing into 8 bits: 300.9 becomes 300, then 300 - 256 = 44.
     */
    public static byte doubleToByte(double value) {
        return (byte) ((int) value);
    }
    public static short doubleToShort(double value) {
        return (short) ((int) value);
    }
    public static byte floatToByte(float value) {
        return (byte) ((int) value);
    }
    /**
     * The cast truncates toward zero, turns NaN into 0 and clamps values beyond the int range to
     * Integer.MIN_VALUE or Integer.MAX_VALUE.
     */
    public static int floatToInt(float value) {
        return (int) value;
    }
    public static int doubleToInt(double value) {
        return (int) value;
    }
    public static long doubleToLong(double value) {
        return (long) value;
    }
    public static long floatToLong(float value) {
        return (long) value;
    }
    /**
     * The byte is first widened as unsigned, so (byte) 0x80 gives 128.0 rather than -128.0.
     */
    public static double unsignedByteToDouble(byte b) {
        return (toUnsignedBigInteger(Byte.toUnsignedLong(b)).doubleValue());
    }
    public static double unsignedIntToDouble(int i) {
        return (toUnsignedBigInteger(Integer.toUnsignedLong(i)).doubleValue());
    }
    public static double unsignedLongToDouble(long l) {
        return (toUnsignedBigInteger(l).doubleValue());
    }
    public static double unsignedShortToDouble(short s) {
        return (toUnsignedBigInteger(Short.toUnsignedLong(s)).doubleValue());
    }
    public static float unsignedByteToFloat(byte b) {
        return (toUnsignedBigInteger(Byte.toUnsignedLong(b)).floatValue());
    }
    public static float unsignedIntToFloat(int i) {
        return (toUnsignedBigInteger(Integer.toUnsignedLong(i)).floatValue());
    }
    /**
     * Going through BigInteger keeps the unsigned meaning of large bit patterns: -1L gives about
     * 1.8446744E19 after float rounding.
     */
    public static float unsignedLongToFloat(long l) {
        return (toUnsignedBigInteger(l).floatValue());
    }
    public static float unsignedShortToFloat(short s) {
        return (toUnsignedBigInteger(Short.toUnsignedLong(s)).floatValue());
    }
    // Reads the bits of num as an unsigned 64-bit value.
    private static BigInteger toUnsignedBigInteger(long num) {
        final BigInteger result;
        // Non-negative values mean the same signed or unsigned, so they convert directly.
        if (num >= 0L) {
          result = BigInteger.valueOf(num);
        } else {
          // With the sign bit set, the high and low 32-bit halves are each read unsigned and
          // recombined as high * 2^32 + low; -1L gives 4294967295 * 2^32 + 4294967295, which is
          // 18446744073709551615.
          BigInteger high = BigInteger.valueOf(Integer.toUnsignedLong((int) (num >>> 32)));
          result = high.shiftLeft(32).add(BigInteger.valueOf(Integer.toUnsignedLong((int) num)));
        }
        return result;
    }
    public static String unsignedByteToString(byte b) {
        return Integer.toUnsignedString(Byte.toUnsignedInt(b));
    }
    public static String unsignedByteToStringRadix(byte b, int radix) {
        return Integer.toUnsignedString(Byte.toUnsignedInt(b), radix);
    }
    /**
     * Widening through Short.toUnsignedLong makes (short) -1 print as "65535".
     */
    public static String unsignedShortToString(short b) {
        return Long.toString(Short.toUnsignedLong(b));
    }
    public static String unsignedShortToStringRadix(short s, int radix) {
        return Integer.toUnsignedString(Short.toUnsignedInt(s), radix);
    }
    /**
     * Returns negative, zero or positive; (byte) -1 ranks as 255 and so compares above (byte) 1.
     */
    public static int compareUnsignedBytes(byte b1, byte b2) {
        return Integer.compareUnsigned(Byte.toUnsignedInt(b1),
                                       Byte.toUnsignedInt(b2));
    }
    public static int compareUnsignedShorts(short s1, short s2) {
        return Integer.compareUnsigned(Short.toUnsignedInt(s1),
                                       Short.toUnsignedInt(s2));
    }
    /**
     * The buffer shares the array, so changes made through either are seen by both, and multi-byte
     * reads use the default big-endian order.
     */
    public static ByteBuffer wrapBuffer(byte[] b) {
        return ByteBuffer.wrap(b);
    }
    public static ByteBuffer wrapBufferRange(byte[] b, int offset, int length) {
        // The buffer's position starts at offset and its limit at offset + length, while its
        // capacity and indexes still span the whole array.
        return ByteBuffer.wrap(b, offset, length);
    }
    /**
     * Relative reads like this advance the position by the value's size and throw
     * BufferUnderflowException if too few bytes remain.
     */
    public static int getInt(ByteBuffer buf) {
        return buf.getInt();
    }
    public static byte getByte(ByteBuffer buf) {
        return buf.get();
    }
    public static short getShort(ByteBuffer buf) {
        return buf.getShort();
    }
    public static byte getByteAt(ByteBuffer buf, int index) {
        return buf.get(index);
    }
    public static int getIntAt(IntBuffer buf, int index) {
        return buf.get(index);
    }
    public static ByteBuffer getBytesRange(ByteBuffer bb, byte[] ba, int offset, int length) {
        return bb.get(ba, offset, length);
    }
    /**
     * Relative put advances the position and throws BufferOverflowException when the buffer is
     * full.
     */
    public static ByteBuffer putByte(ByteBuffer bb, byte b) {
        return bb.put(b);
    }
    public static ByteBuffer putByteAt(ByteBuffer bb, int index, byte b) {
        return bb.put(index, b);
    }
    public static IntBuffer putIntValue(IntBuffer ib, int i) {
        return ib.put(i);
    }
    public static IntBuffer putIntValueAt(IntBuffer ib, int index, int i) {
        return ib.put(index, i);
    }
    public static IntBuffer putInts(IntBuffer ib, int[] ia) {
        return ib.put(ia);
    }
    public static IntBuffer putIntsRange(IntBuffer ib, int[] ia, int offset, int length) {
        return ib.put(ia, offset, length);
    }
    public static ByteBuffer putInt(ByteBuffer bb, int i) {
        return bb.putInt(i);
    }
    public static ByteBuffer putIntAt(ByteBuffer bb, int index, int i) {
        return bb.putInt(index, i);
    }
    public static ByteBuffer putLongAt(ByteBuffer bb, int index, long l) {
        return bb.putLong(index, l);
    }
    public static ByteBuffer putShortAt(ByteBuffer bb, int index, short s) {
        return bb.putShort(index, s);
    }
    public static ByteBuffer putShort(ByteBuffer bb, short s) {
        return bb.putShort(s);
    }
    /**
     * Fills all of ba from the buffer's position, throwing BufferUnderflowException if fewer bytes
     * remain.
     */
    public static void getBytes(ByteBuffer bb, byte[] ba) {
        bb.get(ba);
    }
    public static void writeBytes(RandomAccessFile rraf, byte[] ba, int offset, int count) throws IOException {
        rraf.write(ba, offset, count);
    }
    /**
     * writeByte keeps only the low 8 bits, so the original byte is written unchanged.
     */
    public static void writeUnsignedByte(RandomAccessFile rraf, byte b) throws IOException {
        rraf.writeByte(Byte.toUnsignedInt(b));
    }
    /**
     * Only the low 8 bits of c are kept, then written as two bytes high-first: a char of 0x141 is
     * written as 0x00 0x41.
     */
    public static void writeChar(RandomAccessFile rraf, char c) throws IOException {
        rraf.writeChar(UnsignedIo.charToUnsignedByteValue(c));
    }
    /**
     * Writes the low 16 bits as two bytes, high byte first.
     */
    public static void writeUnsignedShort(RandomAccessFile rraf, short s) throws IOException {
        rraf.writeShort(Short.toUnsignedInt(s));
    }
    public static void writeInt(RandomAccessFile rraf, int i) throws IOException {
        rraf.writeInt(i);
    }
    public static void writeLong(RandomAccessFile rraf, long l) throws IOException {
        rraf.writeLong(l);
    }
}
