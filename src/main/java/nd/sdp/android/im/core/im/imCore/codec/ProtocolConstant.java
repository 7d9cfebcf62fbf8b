/*
 * Holds the IM server's response status codes, 200 for success and 500 for error, in
 * non-instantiable classes.
 */
package nd.sdp.android.im.core.im.imCore.codec;

/**
 * Protocol constants of the IM server.
 */
public final class ProtocolConstant {
    private ProtocolConstant() {
    }

    public static final class WebResponseStatus {
        public static final int RESP_OK = 200;
        public static final int RESP_ERROR = 500;

        private WebResponseStatus() {
        }
    }
}
