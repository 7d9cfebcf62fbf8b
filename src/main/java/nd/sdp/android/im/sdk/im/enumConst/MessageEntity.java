package nd.sdp.android.im.sdk.im.enumConst;

/**
 * Kind of the entity a P2P chat is with.
 */
public enum MessageEntity {
    PERSON,
    GROUP,
    FILE_ASSISTANT,
    PUBLIC_NUMBER,
    APP_AGENT
}
