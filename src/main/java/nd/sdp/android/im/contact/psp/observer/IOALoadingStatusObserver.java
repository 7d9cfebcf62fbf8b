package nd.sdp.android.im.contact.psp.observer;

/**
 * Told the loading state of the official accounts (10021: loading completed).
 */
public interface IOALoadingStatusObserver {
    void onLoadingStatusChange(int loadingStatuType);
}
