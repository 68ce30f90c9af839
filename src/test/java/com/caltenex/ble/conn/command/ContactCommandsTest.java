/*
 * Checks the bytes ContactCommands builds. Each packet is read past its four-byte frame after
 * asserting command byte 0xF2, and its payload is compared field by field. The contact record is
 * 49 bytes: 5 lead bytes, a 4-byte address, a 20-byte name field and a 20-byte number field.
 */
package com.caltenex.ble.conn.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.caltenex.ble.conn.bean.CRPContactInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The contact packets: sub-commands, the 49-byte contact record and its encodings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactCommandsTest {

    /**
     * The command byte sits at index 3, and everything after it is the payload.
     */
    private static byte[] payload(byte[] packet) {
        assertEquals((byte) 0xF2, packet[3]);
        return Arrays.copyOfRange(packet, 4, packet.length);
    }

    /**
     * The sizes stay fixed at 40 and 50, so each test varies only id, address, name or number.
     */
    private static byte[] contact(int id, int address, String name, String number) {
        return payload(ContactCommands.buildContactInfo(new CRPContactInfo(id, 40, 50, address, name, number)));
    }

    @Test
    public void subCommandsAreToldApartByTheFirstByte() {
        // The first payload byte picks the sub-command. Mode and status add one argument byte
        // after it.
        assertArrayEquals(new byte[]{0}, payload(ContactCommands.buildStartCommand()));
        assertArrayEquals(new byte[]{1, 3}, payload(ContactCommands.buildModeCommand((byte) 3)));
        assertArrayEquals(new byte[]{4, 2}, payload(ContactCommands.buildStatusCommand((byte) 2)));
        assertArrayEquals(new byte[]{(byte) 0xEE}, payload(ContactCommands.buildCancelCommand()));
        assertArrayEquals(new byte[]{(byte) 0xEF}, payload(ContactCommands.buildEndCommand()));
    }

    @Test
    public void contactRecordIs49BytesWithIdMarkerAndPictureSize() {
        byte[] p = contact(5, 0, "Ann", "123");
        assertEquals(49, p.length);
        // The lead bytes are sub-command 2, id 5, a constant 1, then the two sizes 40 and 50.
        assertArrayEquals(new byte[]{2, 5, 1, 40, 50}, Arrays.copyOf(p, 5));
    }

    @Test
    public void idKeepsOnlyItsLowByte() {
        // 300 is 0x12C, and keeping its low byte leaves 0x2C, which is 44.
        assertEquals(44, contact(300, 0, "Ann", "1")[1]);
    }

    @Test
    public void addressKeepsItsFourLowBytesLowFirst() {
        byte[] p = contact(1, 0x12345678, "", "");
        // The address is little-endian: 0x12345678 is written as 78 56 34 12 at offsets 5 to 8.
        assertArrayEquals(new byte[]{0x78, 0x56, 0x34, 0x12}, Arrays.copyOfRange(p, 5, 9));
    }

    @Test
    public void nameIsUtf8CutBelow19BytesAtCharacterBoundaries() {
        // The name field spans offsets 9 to 28. Twenty-six letters are cut to 18 bytes, so offset
        // 27 is zero.
        byte[] ascii = contact(1, 0, "abcdefghijklmnopqrstuvwxyz", "");
        assertArrayEquals("abcdefghijklmnopqr".getBytes(StandardCharsets.US_ASCII), Arrays.copyOfRange(ascii, 9, 27));
        assertEquals(0, ascii[27]);
        // Each of these characters takes three UTF-8 bytes. Six fill 18 bytes and a seventh would
        // make 21, so it is dropped whole and offsets 27 and 28 stay zero.
        byte[] wide = contact(1, 0, "\u4e00\u4e01\u4e02\u4e03\u4e04\u4e05\u4e06", "");
        assertArrayEquals("\u4e00\u4e01\u4e02\u4e03\u4e04\u4e05".getBytes(StandardCharsets.UTF_8), Arrays.copyOfRange(wide, 9, 27));
        assertArrayEquals(new byte[2], Arrays.copyOfRange(wide, 27, 29));
    }

    @Test
    public void numberKeeps19CharactersSoItsLastByteIsZero() {
        // The number field spans offsets 29 to 48. Twenty-two characters are cut to 19, which
        // leaves offset 48 as a zero.
        byte[] p = contact(1, 0, "Ann", "+123456789012345678901");
        assertArrayEquals("+123456789012345678".getBytes(StandardCharsets.US_ASCII), Arrays.copyOfRange(p, 29, 48));
        assertEquals(0, p[48]);
    }

    @Test
    public void emptyNameAndNumberLeaveZeros() {
        // A null number is accepted and written as zeros, the same as an empty name.
        byte[] p = contact(1, 0, "", null);
        assertArrayEquals(new byte[40], Arrays.copyOfRange(p, 9, 49));
    }
}
