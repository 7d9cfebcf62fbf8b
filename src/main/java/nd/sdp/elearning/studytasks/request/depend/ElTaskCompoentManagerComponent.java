package nd.sdp.elearning.studytasks.request.depend;

import nd.sdp.elearning.studytasks.store.base.BaseClientStore;

/**
 * What the stores need from the Dagger component; Instance keeps the one built at init.
 */
public interface ElTaskCompoentManagerComponent {

    void inject(BaseClientStore store);

    class Instance {

        private static ElTaskCompoentManagerComponent sComponent;

        public static synchronized void init(ElTaskCompoentManagerComponent component) {
            sComponent = component;
        }

        public static synchronized ElTaskCompoentManagerComponent get() {
            return sComponent;
        }
    }
}
