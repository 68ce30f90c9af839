/*
 * Frames a string as a CODE_69 packet whose payload is its UTF-8 bytes, cut at a character
 * boundary so the payload is at most 23 bytes.
 */
package com.caltenex.ble.conn.command;

import com.caltenex.ble.conn.constants.BleConstants;

import java.nio.charset.StandardCharsets;

public class TextCommands {

	/** 文本最大字节数 */
	private static final int MAX_BYTES = 24;

	private TextCommands() {
	}

	public static byte[] buildCommand(String text) {
		byte[] payload = truncateUtf8(text);
		return PacketFramer.buildPacket(BleConstants.CODE_69, payload);
	}

	/** Truncates the UTF-8 encoding to fewer than MAX_BYTES bytes at character boundaries. */
	private static byte[] truncateUtf8(String text) {
		int remaining = MAX_BYTES;
		int charCount = 0;
		for (int i = 0; i < text.length(); i++) {
			String ch = text.substring(i, i + 1);
			remaining -= ch.getBytes(StandardCharsets.UTF_8).length;
			// The character that brings remaining to zero or below is dropped, so a 24-letter
			// ASCII string keeps 23 letters. Empty text gives an empty payload.
			if (remaining <= 0) break;
			charCount++;
		}
		String truncated = text.substring(0, charCount);
		return truncated.getBytes(StandardCharsets.UTF_8);
	}
}
