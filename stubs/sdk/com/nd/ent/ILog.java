// Stand-in for the ent common library's logger interface.
package com.nd.ent;

public interface ILog {
    void d(String tag, String msg);

    void w(String tag, String msg, Throwable t);
}
