/*
 * Supplies a new ElTaskComponentTestFragment to the single-fragment host, which adds it and passes
 * it the intent's extras as arguments.
 */
package nd.sdp.elearning.studytasks.view.test;

import nd.sdp.elearning.studytasks.view.base.BaseSingleFragmentActivity;

/**
 * Hosts the component's test page.
 */
public class ElTaskComponentTestActivity extends BaseSingleFragmentActivity<ElTaskComponentTestFragment> {

    @Override
    protected ElTaskComponentTestFragment onCreateFragment() {
        return ElTaskComponentTestFragment.newInstance();
    }
}
