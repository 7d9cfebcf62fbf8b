package nd.sdp.elearning.studytasks.store.base;

import javax.inject.Inject;

import nd.sdp.elearning.studytasks.request.ClientApi;
import nd.sdp.elearning.studytasks.request.GatewayClientApi;
import nd.sdp.elearning.studytasks.request.depend.ElTaskCompoentManagerComponent;

/**
 * Base of the stores: the service and gateway APIs are injected from the component built at init.
 */
public abstract class BaseClientStore {

    @Inject
    ClientApi mClientApi;

    @Inject
    GatewayClientApi mGatewayClientApi;

    public BaseClientStore() {
        ElTaskCompoentManagerComponent.Instance.get().inject(this);
    }

    protected ClientApi getClientApi() {
        return mClientApi;
    }

    protected GatewayClientApi getGatewayClientApi() {
        return mGatewayClientApi;
    }
}
