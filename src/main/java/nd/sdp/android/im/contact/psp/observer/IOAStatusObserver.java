/*
 * Implementations hear these from OAObserverManager; each call carries a web response status
 * first, then the operation's data.
 */
package nd.sdp.android.im.contact.psp.observer;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

/**
 * Told the results of official-account operations; errorType is a web response status.
 */
public interface IOAStatusObserver {
    void onOAAddAction(int errorType, OfficialAccountDetail detail);

    void onOACancelAction(int errorType, long cancelPspId);

    void onOASetAction(int errorType, long pspId, String setString);

    void onOALoadAction(int errorType, List<OfficialAccountDetail> accounts);

    void onOASyncAction(int errorType, List<OfficialAccountDetail> accounts);

    void onOASearchAction(int errorType, List<OfficialAccountDetail> accounts);
}
