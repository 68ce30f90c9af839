/*
 * Checks text payloads. Notification packets, command 0x44, carry a flag byte followed by UTF-8
 * text that ellipsize shortens. Text packets, command 0x45, carry UTF-8 cut to fewer than 24 bytes
 * without splitting a character.
 */
package com.caltenex.ble.conn.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Text in notification and text packets: UTF-8, with their byte limits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextEncodingTest {

    private static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(s);
        return sb.toString();
    }

    /**
     * Asserts the command byte, then returns what follows the four-byte frame.
     */
    private static byte[] payload(byte[] packet, int command) {
        assertEquals((byte) command, packet[3]);
        return Arrays.copyOfRange(packet, 4, packet.length);
    }

    @Test
    public void notificationIsFlagThenUtf8Text() {
        byte[] p = payload(NotificationCommands.buildNotificationCommand((byte) 2, "h\u00e9"), 0x44);
        // é encodes in UTF-8 as the two bytes C3 A9.
        assertArrayEquals(new byte[]{2, 'h', (byte) 0xC3, (byte) 0xA9}, p);
    }

    @Test
    public void notificationTextBelow120BytesIsUnchanged() {
        String text = repeat("a", 119);
        // 119 bytes is the longest text that comes back unchanged.
        assertEquals(text, NotificationCommands.ellipsize(text));
    }

    @Test
    public void notificationTextReaching120BytesIsCutWithAnEllipsis() {
        // At 120 ASCII bytes, 119 characters are kept and an ellipsis is added. Forty three-byte
        // characters make 120 bytes, so 39 are kept (117 bytes) plus the ellipsis.
        assertEquals(repeat("a", 119) + "\u2026", NotificationCommands.ellipsize(repeat("a", 120)));
        assertEquals(repeat("\u4e00", 39) + "\u2026", NotificationCommands.ellipsize(repeat("\u4e00", 40)));
    }

    @Test
    public void clearCommandIsFF() {
        // Clear sends the single byte 0xFF in place of the flag and text.
        assertArrayEquals(new byte[]{(byte) 0xFF}, payload(NotificationCommands.buildClearCommand(), 0x44));
    }

    @Test
    public void textIsUtf8CutBelow24BytesAtCharacterBoundaries() {
        // Thirty letters keep 23 bytes. Eight three-byte characters (24 bytes) keep 7, which is 21
        // bytes, because an eighth would reach 24.
        assertArrayEquals(repeat("a", 23).getBytes(StandardCharsets.UTF_8), payload(TextCommands.buildCommand(repeat("a", 30)), 0x45));
        assertArrayEquals(repeat("\u4e00", 7).getBytes(StandardCharsets.UTF_8), payload(TextCommands.buildCommand(repeat("\u4e00", 8)), 0x45));
    }
}
