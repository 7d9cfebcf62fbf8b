/*
 * Observable source that searches the provider's organization for nodes matching the condition's
 * keyword, emits one page of results, then completes. Any failure, including a missing
 * organization, goes to onError instead.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class OrgNodeSearchOnSubscribe implements Observable.OnSubscribe<List<OrgNode>> {

    private OrgNodeProvider provider;
    private ISearchCondition condition;

    OrgNodeSearchOnSubscribe(OrgNodeProvider provider, ISearchCondition condition) {
        this.provider = provider;
        this.condition = condition;
    }

    @Override
    public void call(Subscriber<? super List<OrgNode>> subscriber) {
        fetchOrgNodes(subscriber);
    }

    public void fetchOrgNodes(Subscriber<? super List<OrgNode>> subscriber) {
        try {
            Organization org = provider.getOrg();
            if (org == null) {
                throw new Exception("org is null");
            }
            // The page index is offset divided by count, rounded down: offset 20 with count 10
            // gives page 2, and offset 25 also gives page 2. A count of 0 throws
            // ArithmeticException, which the catch below routes to onError.
            int pageIndex = condition.getOffset() / condition.getCount();
            List<OrgNode> nodes = org.searchOrgNodes(condition.getKeyword(), condition.getCount(), pageIndex);
            subscriber.onNext(nodes);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
