/*
 * Builds the byte packets for the contact exchange, and every builder here frames its payload with
 * PacketFramer.buildPacket under command code CODE_NEG14. Most builders send a fixed one- or
 * two-byte control payload: 0, 1 plus a mode, 4 plus a status, 0xEE or 0xEF. buildContactInfo
 * instead sends a 49-byte record whose two 20-byte text fields are filled by encodeName and
 * encodeNumber.
 */
package com.caltenex.ble.conn.command;

import android.text.TextUtils;

import com.caltenex.ble.conn.bean.CRPContactInfo;
import com.caltenex.ble.conn.constants.BleConstants;
import com.caltenex.ble.utils.ByteUtils;

import java.nio.charset.StandardCharsets;

public class ContactCommands {

	private ContactCommands() {
	}

	public static byte[] buildEndCommand() {
		return PacketFramer.buildPacket(BleConstants.CODE_NEG14, new byte[]{(byte) 0xEF});
	}

	public static byte[] buildStatusCommand(byte status) {
		return PacketFramer.buildPacket(BleConstants.CODE_NEG14,
				new byte[]{4, status});
	}

	public static byte[] buildContactInfo(CRPContactInfo info) {
		byte[] buf = new byte[49]; // 5 + 4 + 20 + 20
		buf[0] = 2; // sub-command: contact data
		// Each byte cast keeps only the low 8 bits, so an id of 300 is sent as 44.
		buf[1] = (byte) info.getId();
		buf[2] = 1;
		buf[3] = (byte) info.getWidth();
		buf[4] = (byte) info.getHeight();

		// The address bytes start at offset 5; the name field then fills offsets 9 to 28 and the
		// number field 29 to 48.
		byte[] addrBytes = ByteUtils.longToBytes(info.getAddress());
		System.arraycopy(addrBytes, 0, buf, 5, addrBytes.length);

		byte[] nameBytes = encodeName(info.getName());
		System.arraycopy(nameBytes, 0, buf, 9, nameBytes.length);

		byte[] numberBytes = encodeNumber(info.getNumber());
		System.arraycopy(numberBytes, 0, buf, 29, numberBytes.length);

		return PacketFramer.buildPacket(BleConstants.CODE_NEG14, buf);
	}

	/** UTF-8 encoding truncated to fewer than 19 bytes, in a 20-byte buffer. */
	private static byte[] encodeName(String name) {
		// Bytes past the copied text stay zero, so a null or empty name yields 20 zero bytes.
		byte[] result = new byte[20];
		if (TextUtils.isEmpty(name)) {
			return result;
		}

		// truncate UTF-8 at character boundaries
		int remaining = 19;
		int charCount = 0;
		for (int i = 0; i < name.length(); i++) {
			String ch = name.substring(i, i + 1);
			remaining -= ch.getBytes(StandardCharsets.UTF_8).length;
			// A character that uses up the last of the 19-byte budget is left out. For 20 ASCII
			// letters, the 19th drives remaining to 0, so 18 bytes are kept and bytes 18 and 19
			// stay zero.
			if (remaining <= 0) break;
			charCount++;
		}
		String truncated = name.substring(0, charCount);
		byte[] utf8 = truncated.getBytes(StandardCharsets.UTF_8);
		System.arraycopy(utf8, 0, result, 0, utf8.length);

		return result;
	}

	public static byte[] buildCancelCommand() {
		return PacketFramer.buildPacket(BleConstants.CODE_NEG14,
				new byte[]{(byte) 0xEE});
	}

	public static byte[] buildModeCommand(byte mode) {
		return PacketFramer.buildPacket(BleConstants.CODE_NEG14,
				new byte[]{1, mode});
	}


	private static byte[] encodeNumber(String number) {
		byte[] result = new byte[20];
		if (TextUtils.isEmpty(number)) {
			return result;
		}
		// At most 19 chars are copied at one byte each, the low 8 bits of the char, so index 19
		// stays zero. For example, "12345" fills indices 0 to 4.
		int len = 19; // min(19, strlen)
		char[] chars = number.toCharArray();
		for (int i = 0; i < chars.length && len > i; i++) {
			result[i] = (byte) chars[i];
		}
		return result;
	}

	public static byte[] buildStartCommand() {
		return PacketFramer.buildPacket(BleConstants.CODE_NEG14,
				new byte[]{0});
	}
}
