package com.oudmon.ble.base.util;

import com.oudmon.ble.base.communication.BandState;

import standin.Band;

/**
 * Replacement for the QC band SDK's MessPushUtil: pushes a message or call alert to the linked stand-in band (its
 * received list). Types: 0 incoming call, 4 call ended, 1 SMS, 2.. app messages, 14 other.
 */
public class MessPushUtil {

    public static void pushMsg(int type, String text) {
        Band band = BandState.band();
        if (band != null) BandState.post(() -> band.receive(new Message(type, text)));
    }

    /** A pushed message as the band keeps it. */
    public static class Message {
        public final int type;
        public final String text;

        public Message(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public String toString() {
            return type + ":" + text;
        }
    }
}
