package nd.sdp.android.im.transmit_sdk.common.enumConst;

/**
 * State of a transfer as shown to the user.
 */
public enum TransmitStatus {
    WAIT, TRANSMITTING, SUCCESS, FAIL, PAUSE, CANCEL
}
