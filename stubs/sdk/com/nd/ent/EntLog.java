// Stand-in for the ent common library's log helper: the message of a throwable.
package com.nd.ent;

public final class EntLog {
    private EntLog() {
    }

    public static String getMessage(Throwable t) {
        if (t == null) {
            return "null";
        }
        return t.getMessage() == null ? t.getClass().getName() : t.getMessage();
    }
}
