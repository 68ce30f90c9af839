package com.caltenex.ble.utils;

/**
 * Byte conversions for the packet builders. Multi-byte values are little-endian, low byte first,
 * so a buffer that keeps only the first bytes keeps the low-order part of the value.
 */
public class ByteUtils {

    private ByteUtils() {
    }

    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /** The character's low 8 bits, as the band reads ASCII text. */
    public static byte charToByte(char c) {
        return (byte) c;
    }
}
