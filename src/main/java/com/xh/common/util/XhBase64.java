/*
 * Exposes Android's Base64 through shared encoder and decoder objects with java.util.Base64-style
 * method names.
 */
package com.xh.common.util;

import android.util.Base64;

/**
 * Base64 without line breaks, in the shape of java.util.Base64 (which needs API 26).
 */
public class XhBase64 {

    private static final Encoder ENCODER = new Encoder();
    private static final Decoder DECODER = new Decoder();

    public static Encoder getEncoder() {
        return ENCODER;
    }

    public static Decoder getDecoder() {
        return DECODER;
    }

    public static class Encoder {
        public String encodeToString(byte[] src) {
            // NO_WRAP leaves out the line breaks that Android's DEFAULT flag inserts every 76
            // characters.
            return Base64.encodeToString(src, Base64.NO_WRAP);
        }
    }

    public static class Decoder {
        public byte[] decode(String src) {
            // Input that is not valid Base64 makes Android's decoder throw
            // IllegalArgumentException.
            return Base64.decode(src, Base64.NO_WRAP);
        }
    }
}
