/*
 * Builds three small device packets through PacketFramer.buildPacket: a query with no payload
 * under CODE_41, a one-byte setting under CODE_25, and an enable byte of 1 under CODE_NEG90.
 */
package com.caltenex.ble.conn.command;

import com.caltenex.ble.conn.constants.BleConstants;

public class DeviceCommands {

	private DeviceCommands() {
	}

	public static byte[] buildStatusQuery() {
		return PacketFramer.buildPacket(BleConstants.CODE_41, null);
	}

	public static byte[] buildSettingCommand(int settingId) {
		// Only the low 8 bits of settingId are sent.
		return PacketFramer.buildPacket(BleConstants.CODE_25,
				new byte[]{(byte) settingId});
	}

	public static byte[] buildEnableCommand() {
		return PacketFramer.buildPacket(BleConstants.CODE_NEG90,
				new byte[]{1});
	}
}
