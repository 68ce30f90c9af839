/*
 * Checks the frame every command builder shares. A frame is two fixed header bytes, a length byte
 * that counts the whole packet, and the command byte, followed by the payload. Also checks the
 * one-byte payloads of some device and misc commands.
 */
package com.caltenex.ble.conn.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Framing of every packet, and the device and misc commands' payloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FramingTest {

    /**
     * Lets byte tables be written as ints, so values above 0x7F need no cast each.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    @Test
    public void packetIsHeaderLengthCommandThenPayload() {
        // One payload byte after the four frame bytes gives a length of 5.
        assertArrayEquals(bytes(0xFE, 0xEA, 5, 0x53, 0x0E), MiscCommands.buildAckCommand());
    }

    @Test
    public void lengthByteCountsTheWholePacket() {
        byte[] packet = NotificationCommands.buildNotificationCommand(NotificationCommands.TYPE_PRIMARY, "hello");
        // Four frame bytes, one type flag and the five bytes of "hello" make 10.
        assertEquals(10, packet.length);
        assertEquals(10, packet[2]);
    }

    @Test
    public void commandsWithoutPayloadAreFourBytes() {
        // With no payload only the frame is left, so the length byte is 4.
        assertArrayEquals(bytes(0xFE, 0xEA, 4, 0x29), DeviceCommands.buildStatusQuery());
        assertArrayEquals(bytes(0xFE, 0xEA, 4, 0x66), MiscCommands.buildQueryCommand());
        assertArrayEquals(bytes(0xFE, 0xEA, 4, 0x39), WatchFaceCommands.buildWatchFaceQuery());
    }

    @Test
    public void settingIdKeepsOnlyItsLowByte() {
        assertArrayEquals(bytes(0xFE, 0xEA, 5, 0x19, 7), DeviceCommands.buildSettingCommand(7));
        // 256 is 0x100, and its low byte is 0.
        assertArrayEquals(bytes(0xFE, 0xEA, 5, 0x19, 0), DeviceCommands.buildSettingCommand(256));
    }

    @Test
    public void enableCommandCarriesOne() {
        assertArrayEquals(bytes(0xFE, 0xEA, 5, 0xA6, 1), DeviceCommands.buildEnableCommand());
    }
}
