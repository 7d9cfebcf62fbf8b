package com.nd.sdp.android.spell.check.dictionary;

import com.nd.sdp.imapp.fix.Hack;

public final class R {
    public R() {
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    public static final class string {
        public static final int app_name = 2131231869;

        public string() {
            if(Boolean.FALSE) {
                System.out.println(Hack.class);
            }

        }
    }
}
