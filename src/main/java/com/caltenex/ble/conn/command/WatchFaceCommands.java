/*
 * Builds watch-face packets: a layout query with no payload under CODE_57, and a 37-byte layout
 * record under CODE_56. The record holds three one-byte time layout fields at offsets 0 to 2. The
 * text colour, converted by ColorUtils and ByteUtils, goes at offset 3, and the characters of the
 * background md5 string start at offset 5.
 */
package com.caltenex.ble.conn.command;

import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.caltenex.ble.conn.constants.BleConstants;
import com.caltenex.ble.utils.BleLog;
import com.caltenex.ble.utils.ByteUtils;
import com.caltenex.ble.utils.ColorUtils;

public class WatchFaceCommands {

	/** 37 = position(1) + top(1) + bottom(1) + color(2) + md5(32) */
	private static final int PAYLOAD_LENGTH = 37;

	private WatchFaceCommands() {
	}

	public static byte[] buildWatchFaceQuery() {
		return PacketFramer.buildPacket(BleConstants.CODE_57, null);
	}

	public static byte[] buildWatchFaceLayout(CRPWatchFaceLayoutInfo info) {
		byte[] payload = new byte[PAYLOAD_LENGTH];

		payload[0] = (byte) info.getTimePosition();
		payload[1] = (byte) info.getTimeTopContent();
		payload[2] = (byte) info.getTimeBottomContent();

		int colorInt = ColorUtils.toColorInt(info.getTextColor());
		BleLog.log("colorInt: " + colorInt);
		byte[] colorBytes = ByteUtils.intToBytes(colorInt);
		// Offset 3 begins the two-byte colour slot counted in PAYLOAD_LENGTH; the copy length
		// comes from what intToBytes returns.
		System.arraycopy(colorBytes, 0, payload, 3, colorBytes.length);

		// 32-byte zero-filled buffer holding the characters of the background picture md5 string
		byte[] md5Buf = new byte[32];
		String md5 = info.getBackgroundPictureMd5();
		int len = md5.length();
		for (int i = 0; i < len; i++) {
			md5Buf[i] = ByteUtils.charToByte(md5.charAt(i));
		}
		// Only len bytes are copied, so a 32-character md5 fills offsets 5 to 36, the last payload
		// byte.
		System.arraycopy(md5Buf, 0, payload, 5, len);

		return PacketFramer.buildPacket(BleConstants.CODE_56, payload);
	}
}
