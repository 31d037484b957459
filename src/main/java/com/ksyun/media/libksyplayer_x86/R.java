package com.ksyun.media.libksyplayer_x86;

public final class R {
    public static final class string {
        public static final int app_name = 2131165287;
    }
}
