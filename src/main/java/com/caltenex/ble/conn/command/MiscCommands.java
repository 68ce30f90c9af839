/*
 * Builds two fixed packets through PacketFramer.buildPacket: a query with no payload under
 * CODE_102, and byte 0x0E under CODE_83.
 */
package com.caltenex.ble.conn.command;

import com.caltenex.ble.conn.constants.BleConstants;

public class MiscCommands {

	private MiscCommands() {
	}

	public static byte[] buildQueryCommand() {
		return PacketFramer.buildPacket(BleConstants.CODE_102, null);
	}

	public static byte[] buildAckCommand() {
		return PacketFramer.buildPacket(BleConstants.CODE_83,
				new byte[]{(byte) 0x0E});
	}
}
