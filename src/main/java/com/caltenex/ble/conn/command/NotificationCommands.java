package com.caltenex.ble.conn.command;

import android.text.TextUtils;

import com.caltenex.ble.conn.constants.BleConstants;

import java.nio.charset.StandardCharsets;

public class NotificationCommands {

	/** Maximum UTF-8 bytes of the notification text. */
	private static final int MAX_TEXT_BYTES = 120;

	private NotificationCommands() {
	}

	public static final byte TYPE_PRIMARY = 0;
	public static final byte TYPE_SECONDARY = 1;

	/**
	 * The payload is the flag byte followed by the UTF-8 text. The flag is copied as-is, for
	 * example TYPE_PRIMARY, and text must not be null.
	 */
	public static byte[] buildNotificationCommand(byte flag, String text) {
		String truncated = ellipsize(text);
		byte[] utf8 = truncated.getBytes(StandardCharsets.UTF_8);
		byte[] payload = new byte[1 + utf8.length];
		payload[0] = flag;
		System.arraycopy(utf8, 0, payload, 1, utf8.length);
		return PacketFramer.buildPacket(BleConstants.CODE_68, payload);
	}

	public static byte[] buildClearCommand() {
		return PacketFramer.buildPacket(BleConstants.CODE_68,
				new byte[]{(byte) 255});
	}

	public static String ellipsize(String text) {
		// When the text reaches MAX_TEXT_BYTES UTF-8 bytes, cut it at a character
		// boundary and append an ellipsis (U+2026); shorter text is returned unchanged.
		int remaining = MAX_TEXT_BYTES;
		int charCount = 0;
		for (int i = 0; i < text.length(); i++) {
			String ch = text.substring(i, i + 1);
			remaining -= ch.getBytes(StandardCharsets.UTF_8).length;
			// 119 ASCII characters pass unchanged. 120 become 119 plus the ellipsis, which is 122
			// bytes.
			if (remaining <= 0) {
				text = (String) TextUtils.concat(text.substring(0, charCount), String.valueOf('\u2026'));
				break;
			}
			charCount++;
		}
		return text;
	}
}
