// Stand-in for the ent common library's string helper.
package com.nd.ent;

public final class EntStringUtil {
    private EntStringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
