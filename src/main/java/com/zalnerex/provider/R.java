package com.zalnerex.provider;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int touxiang_zwf_icon = 2131231298;
        public static final int zhongxing = 2131231308;

        private drawable() {
        }
    }
}
