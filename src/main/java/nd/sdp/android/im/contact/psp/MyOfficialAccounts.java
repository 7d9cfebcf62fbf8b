/*
 * Answers questions about the signed-in user's official accounts by fetching the whole subscribed
 * list from the IM server on each call and filtering it in memory, with nothing cached between
 * calls. getAllPsp is the single fetch that the lookup by uri, the paged list by type and the
 * Observable wrapper all go through. Follow and unfollow post to the server, and they tell the OA
 * observers with an OK status only after the post returns; a thrown ResourceException reaches the
 * caller and no observer hears of it.
 */
package nd.sdp.android.im.contact.psp;

import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.http.IMRestClient;
import nd.sdp.android.im.core.im.imCore.codec.ProtocolConstant;

import rx.Observable;

/**
 * The official accounts of the signed-in user, from the IM server; follow and unfollow tell the
 * OA observers.
 */
public enum MyOfficialAccounts {
    INSTANCE;

    /**
     * Maps each JSON object of the items array to an OfficialAccountDetail through its JSON text;
     * a null array, as when the answer has no items key, gives an empty list.
     */
    private static List<OfficialAccountDetail> parse(JSONArray items) throws ResourceException {
        List<OfficialAccountDetail> list = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            list.add(ClientResourceUtils.stringToObj(items.optJSONObject(i).toString(), OfficialAccountDetail.class));
        }
        return list;
    }

    /** all accounts the user follows or collected */
    public List<OfficialAccountDetail> getAllPsp() throws ResourceException {
        return parse(IMRestClient.get("psp/subscribed?uid=" + IMSDKGlobalVariable.getCurrentUri()).optJSONArray("items"));
    }

    /**
     * Defers getAllPsp until subscription, so the request runs on whichever thread subscribes, and
     * a ResourceException arrives as onError.
     */
    public Observable<List<OfficialAccountDetail>> getAllPspObservable() {
        return Observable.fromCallable(new Callable<List<OfficialAccountDetail>>() {
            @Override
            public List<OfficialAccountDetail> call() throws Exception {
                return getAllPsp();
            }
        });
    }

    /** the account with the uri, or null */
    public OfficialAccountDetail getPspInfoByUri(String uri) {
        try {
            // Scans the full fetched list and compares the uri as decimal text, so the uri "1001"
            // matches an account whose numeric uri is 1001.
            for (OfficialAccountDetail d : getAllPsp()) {
                if (String.valueOf(d.getUri()).equals(uri)) {
                    return d;
                }
            }
        } catch (ResourceException e) {
            // not reachable: no account
        }
        return null;
    }

    /** a page of the accounts of a type; limit -1: all */
    public List<OfficialAccountDetail> getSubscribeListByPage(OfficialAccountType type, int offset, int limit) {
        List<OfficialAccountDetail> result = new ArrayList<>();
        try {
            List<OfficialAccountDetail> all = getAllPsp();
            for (OfficialAccountDetail d : all) {
                // The all type matches every account; any other type matches when its value equals
                // the account's type text, e.g. TYPE_SUB matches "SUB".
                if (type == OfficialAccountType.OfficialAccountAll || type.getValue().equals(d.getType())) {
                    result.add(d);
                }
            }
        } catch (ResourceException e) {
            // A failed fetch gives an empty page rather than an exception.
            return result;
        }
        // Clamps the window to the filtered list: with 5 matches, offset 3 and limit 10 give from
        // 3 and to min(5, 13) = 5, so two items, while offset 8 gives from 5 and an empty page; a
        // negative limit takes everything from the offset on.
        int from = Math.min(offset, result.size());
        int to = limit < 0 ? result.size() : Math.min(result.size(), from + limit);
        // Copies the sublist so the returned page does not share the local list.
        return new ArrayList<>(result.subList(from, to));
    }

    /** follows (SUB) or collects (ENT) an account */
    public OfficialAccountDetail follow(long pspId, String type) throws ResourceException {
        OfficialAccountDetail detail = ClientResourceUtils.stringToObj(IMRestClient.post("psp/" + pspId + "/follow?uid="
                + IMSDKGlobalVariable.getCurrentUri() + "&type=" + type, null).toString(), OfficialAccountDetail.class);
        // The OK status is sent whatever the answer holds, once the post has returned.
        OAObserverManager.getInstance().notifyAdd(ProtocolConstant.WebResponseStatus.RESP_OK, detail);
        return detail;
    }

    /** unfollows (SUB) or cancels the collection of (ENT) an account */
    public OfficialAccountDetail unfollow(long pspId, String type) throws ResourceException {
        OfficialAccountDetail detail = ClientResourceUtils.stringToObj(IMRestClient.post("psp/" + pspId + "/unfollow?uid="
                + IMSDKGlobalVariable.getCurrentUri() + "&type=" + type, null).toString(), OfficialAccountDetail.class);
        // Observers receive the pspId passed in, not the id in the answer.
        OAObserverManager.getInstance().notifyCancel(ProtocolConstant.WebResponseStatus.RESP_OK, pspId);
        return detail;
    }
}
