/*
 * Collects the shared constants of the BLE layer as interface fields, which Java makes implicitly
 * public, static and final. They include 16-bit service and characteristic identifiers written as
 * lowercase hex text, a few plain integers, single-byte command codes and full 128-bit UUIDs.
 * Command builders such as ContactCommands and DeviceCommands pass the CODE_ bytes to
 * PacketFramer.buildPacket as each packet's command code.
 */
package com.caltenex.ble.conn.constants;

import java.util.UUID;

public interface BleConstants {

	/**
	 * These are the Bluetooth SIG characteristics Battery Level, Software Revision String,
	 * Manufacturer Name String, Model Number String and Heart Rate Measurement.
	 */
	String CHAR_BATTERY_LEVEL = "2a19" ;
	String CHAR_SOFTWARE_REVISION = "2a28" ;
	String CHAR_MANUFACTURER_NAME = "2a29" ;
	String CHAR_MODEL_NUMBER = "2a24" ;
	String CHAR_HEART_RATE_MEASUREMENT = "2a37" ;
	
	/**
	 * 180a, 180f and 180d are the standard Device Information, Battery and Heart Rate services.
	 * feea and fee1 to fee8 are 16-bit identifiers in the FExx range.
	 */
	String SERVICE_FEEA = "feea" ;
	String SERVICE_DEVICE_INFO = "180a" ;
	String SERVICE_BATTERY = "180f" ;
	String SERVICE_HEART_RATE = "180d" ;
	String SERVICE_FEE1 = "fee1" ;
	String SERVICE_FEE2 = "fee2" ;
	String SERVICE_FEE3 = "fee3" ;
	String SERVICE_FEE5 = "fee5" ;
	String SERVICE_FEE6 = "fee6" ;
	String SERVICE_FEE7 = "fee7" ;
    String SERVICE_FEE8 = "fee8" ;


    //............. OTA ....................
	String SERVICE_DFU = "dfu" ;
	
	/**
	 * Each name spells its own value, so VALUE_512 is 512; the name says nothing of the value's
	 * purpose.
	 */
	int VALUE_20 = 20 ;
	int VALUE_3 = 3 ;
	int VALUE_4 = 4 ;
	int VALUE_5 = 5 ;
	int VALUE_512 = 512 ;

	/**
	 * Java bytes are signed, so codes from 0x81 up are named by their negative value. For example,
	 * 0xF2 is 242 unsigned, and 242 - 256 = -14, giving CODE_NEG14. The explicit cast is required
	 * because these literals exceed Byte.MAX_VALUE.
	 */
	byte CODE_NEG127 = (byte) 0x81 ;//  -127
	byte CODE_NEG126 = (byte) 0x82 ;//  -126
	byte CODE_NEG125 = (byte) 0x83 ;//  -125
	byte CODE_NEG124 = (byte) 0x84 ;//  -124
	byte CODE_NEG123 = (byte) 0x85 ;//  -123
	byte CODE_NEG121 = (byte) 0x87 ;//  -121
	byte CODE_NEG120 = (byte) 0x88 ;//  -120
	byte CODE_NEG116 = (byte) 0x8C ;//  -116
	byte CODE_NEG115 = (byte) 0x8D ;//  -115
	byte CODE_NEG114 = (byte) 0x8E ;//  -114
	byte CODE_NEG113 = (byte) 0x8F ;//  -113
	byte CODE_NEG108 = (byte) 0x94 ;//  -108
	byte CODE_NEG107 = (byte) 0x95 ;//  -107
	byte CODE_NEG95 = (byte) 0xA1 ;//  -95
	byte CODE_NEG92 = (byte) 0xA4 ;//  -92
	byte CODE_NEG91 = (byte) 0xA5 ;//  -91
	byte CODE_NEG90 = (byte) 0xA6 ;//  -90
	byte CODE_NEG22 = (byte) 0xEA ;//  -22
	byte CODE_NEG15 = (byte) 0xF1 ;//  -15
	byte CODE_NEG14 = (byte) 0xF2 ;//  -14
	byte CODE_NEG13 = (byte) 0xF3 ;//  -13
	byte CODE_NEG2 = (byte) 0xFE ;//   -2
	
	/**
	 * Codes up to 0x7F fit a signed byte and are named by their decimal value; for example, 0x45
	 * is 69.
	 */
	byte CODE_1 = (byte) 0x01 ;
	byte CODE_2 = (byte) 0x02 ;
	byte CODE_16 = (byte) 0x10 ;
	byte CODE_17 = (byte) 0x11 ;
	byte CODE_18 = (byte) 0x12 ;
	byte CODE_19 = (byte) 0x13 ;
	byte CODE_20 = (byte) 0x14 ;
	byte CODE_21 = (byte) 0x15 ;
	byte CODE_22 = (byte) 0x16 ;
	byte CODE_23 = (byte) 0x17 ;
	byte CODE_24 = (byte) 0x18 ;
	byte CODE_25 = (byte) 0x19 ;
	byte CODE_26 = (byte) 0x1A ;
	byte CODE_27 = (byte) 0x1B ;
	byte CODE_28 = (byte) 0x1C ;
	byte CODE_29 = (byte) 0x1D ;
	byte CODE_30 = (byte) 0x1E ;
	byte CODE_31 = (byte) 0x1F ;
	byte CODE_32 = (byte) 0x20 ;
	byte CODE_33 = (byte) 0x21 ;
	byte CODE_36 = (byte) 0x24 ;
	byte CODE_37 = (byte) 0x25 ;
	byte CODE_38 = (byte) 0x26 ;
	byte CODE_39 = (byte) 0x27 ;
	byte CODE_40 = (byte) 0x28 ;
	byte CODE_41 = (byte) 0x29 ;
	byte CODE_42 = (byte) 0x2A ;
	byte CODE_43 = (byte) 0x2B ;
	byte CODE_44 = (byte) 0x2C ;
	byte CODE_45 = (byte) 0x2D ;
	byte CODE_46 = (byte) 0x2E ;
	byte CODE_47 = (byte) 0x2F ;
	byte CODE_49 = (byte) 0x31 ;
	byte CODE_50 = (byte) 0x32 ;
	byte CODE_51 = (byte) 0x33 ;
	byte CODE_52 = (byte) 0x34 ;
	byte CODE_53 = (byte) 0x35 ;
	byte CODE_54 = (byte) 0x36 ;
	byte CODE_55 = (byte) 0x37 ;
	byte CODE_56 = (byte) 0x38 ;
	byte CODE_57 = (byte) 0x39 ;
	byte CODE_58 = (byte) 0x3A ;
	byte CODE_59 = (byte) 0x3B ;
	byte CODE_60 = (byte) 0x3C ;
	byte CODE_65 = (byte) 0x41 ;
	byte CODE_66 = (byte) 0x42 ;
	byte CODE_67 = (byte) 0x43 ;
	byte CODE_68 = (byte) 0x44 ;
	byte CODE_69 = (byte) 0x45 ;
	byte CODE_81 = (byte) 0x51 ;
	byte CODE_82 = (byte) 0x52 ;
	byte CODE_83 = (byte) 0x53 ;
	byte CODE_84 = (byte) 0x54 ;
	byte CODE_89 = (byte) 0x59 ;
	byte CODE_90 = (byte) 0x5A ;
	byte CODE_97 = (byte) 0x61 ;
	byte CODE_98 = (byte) 0x62 ;
	byte CODE_99 = (byte) 0x63 ;
	byte CODE_100 = (byte) 0x64 ;
	byte CODE_101 = (byte) 0x65 ;
	byte CODE_102 = (byte) 0x66 ;
	byte CODE_103 = (byte) 0x67 ;
	byte CODE_104 = (byte) 0x68 ;
	byte CODE_105 = (byte) 0x69 ;
	byte CODE_106 = (byte) 0x6A ;
	byte CODE_107 = (byte) 0x6B ;
	byte CODE_108 = (byte) 0x6C ;
	byte CODE_109 = (byte) 0x6D ;
	byte CODE_110 = (byte) 0x6E ;
	byte CODE_111 = (byte) 0x6F ;
	byte CODE_113 = (byte) 0x71 ;
	byte CODE_114 = (byte) 0x72 ;
	byte CODE_115 = (byte) 0x73 ;
	byte CODE_116 = (byte) 0x74 ;
	byte CODE_117 = (byte) 0x75 ;
	byte CODE_119 = (byte) 0x77 ;
	byte CODE_120 = (byte) 0x78 ;
	byte CODE_125 = (byte) 0x7D ;
	byte CODE_123 = (byte) 0x7B ;
	byte CODE_124 = (byte) 0x7C ;
	byte CODE_127 = (byte) 0x7F ;
	byte CODE_126 = (byte) 0x7E ;
	
	
	/**
	 * The standard Client Characteristic Configuration descriptor, 0x2902, placed on the Bluetooth
	 * base UUID. A client writes this descriptor to turn notifications or indications on.
	 */
	UUID DESCRIPTOR_CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	
	/**
	 * ff01 to ff04 share the Bluetooth base UUID. The two 6e40ff0x values use a different 128-bit
	 * base and have no 16-bit short form.
	 */
	UUID UUID_FF01 = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
	UUID UUID_FF02 = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
	UUID UUID_6E40FF02 = UUID.fromString("6e40ff02-b5a3-f393-e0a9-e50e24dcca9e");
	UUID UUID_6E40FF03 = UUID.fromString("6e40ff03-b5a3-f393-e0a9-e50e24dcca9e");
	UUID UUID_FF03 = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");
	UUID UUID_FF04 = UUID.fromString("0000ff04-0000-1000-8000-00805f9b34fb");
}
