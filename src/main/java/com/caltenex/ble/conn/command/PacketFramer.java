package com.caltenex.ble.conn.command;

import com.caltenex.ble.conn.constants.BleConstants;

/**
 * Frames a command for the band: header 0xFE 0xEA, one byte holding the length of the whole
 * packet, the command byte, then the payload (none when null). Payloads stay below 252 bytes.
 */
final class PacketFramer {

	static final int HEADER_LENGTH = 4;

	private PacketFramer() {
	}

	static byte[] buildPacket(byte cmd, byte[] payload) {
		int payloadLength = payload == null ? 0 : payload.length;
		byte[] packet = new byte[HEADER_LENGTH + payloadLength];
		packet[0] = BleConstants.CODE_NEG2;
		packet[1] = BleConstants.CODE_NEG22;
		packet[2] = (byte) packet.length;
		packet[3] = cmd;
		if (payloadLength > 0) {
			System.arraycopy(payload, 0, packet, HEADER_LENGTH, payloadLength);
		}
		return packet;
	}
}
