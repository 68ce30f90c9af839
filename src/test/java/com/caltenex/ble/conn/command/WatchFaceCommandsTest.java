/*
 * Checks the layout packet WatchFaceCommands builds from a CRPWatchFaceLayoutInfo. The layout
 * helper asserts command 0x38 and returns the 37-byte payload. The payload is time position, top
 * content, bottom content, a two-byte RGB565 colour and a 32-byte md5 field.
 */
package com.caltenex.ble.conn.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The watch-face layout packet: 37 bytes of position, contents, RGB565 colour and picture md5. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchFaceCommandsTest {

    /**
     * Only position, contents and colour are set. No background picture is given, so the md5 field
     * keeps its default.
     */
    private static byte[] layout(int position, int top, int bottom, int color) {
        CRPWatchFaceLayoutInfo info = new CRPWatchFaceLayoutInfo();
        info.setTimePosition(position);
        info.setTimeTopContent(top);
        info.setTimeBottomContent(bottom);
        info.setTextColor(color);
        byte[] packet = WatchFaceCommands.buildWatchFaceLayout(info);
        assertEquals(0x38, packet[3]);
        return Arrays.copyOfRange(packet, 4, packet.length);
    }

    @Test
    public void layoutPayloadIs37BytesStartingWithPositionAndContents() {
        byte[] p = layout(1, 2, 3, 0);
        assertEquals(37, p.length);
        assertArrayEquals(new byte[]{1, 2, 3}, Arrays.copyOf(p, 3));
    }

    @Test
    public void positionAndContentsKeepOnlyTheirLowByte() {
        // 257, 258 and 259 are 0x101, 0x102 and 0x103, so only the low bytes 1, 2 and 3 remain.
        assertArrayEquals(new byte[]{1, 2, 3}, Arrays.copyOf(layout(257, 258, 259, 0), 3));
    }

    @Test
    public void colourIsRgb565LowByteFirst() {
        // Red's top five bits become 0xF800, written low byte first as 00 F8. Green's top six bits
        // give 0x07E0, and blue's top five give 0x001F.
        assertArrayEquals(new byte[]{0x00, (byte) 0xF8}, Arrays.copyOfRange(layout(0, 0, 0, 0xFFFF0000), 3, 5));
        assertArrayEquals(new byte[]{(byte) 0xE0, 0x07}, Arrays.copyOfRange(layout(0, 0, 0, 0xFF00FF00), 3, 5));
        assertArrayEquals(new byte[]{0x1F, 0x00}, Arrays.copyOfRange(layout(0, 0, 0, 0xFF0000FF), 3, 5));
    }

    @Test
    public void withoutBackgroundPictureTheMd5FieldStaysZero() {
        // Offsets 5 to 36 are the md5 field, and with no picture all 32 bytes are zero.
        assertArrayEquals(new byte[32], Arrays.copyOfRange(layout(0, 0, 0, 0xFFFFFFFF), 5, 37));
    }
}
