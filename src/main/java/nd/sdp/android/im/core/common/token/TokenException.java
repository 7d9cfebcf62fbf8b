package nd.sdp.android.im.core.common.token;

/**
 * No usable token was obtained.
 */
public class TokenException extends Exception {
    public TokenException(String message) {
        super(message);
    }
}
