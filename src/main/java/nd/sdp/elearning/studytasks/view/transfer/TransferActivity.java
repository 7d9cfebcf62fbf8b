/*
 * Hosts a single TransferFragment and turns off the transition animations on start and on finish,
 * so this hand-off screen comes and goes without animation.
 */
package nd.sdp.elearning.studytasks.view.transfer;

import nd.sdp.elearning.studytasks.view.base.BaseSingleFragmentActivity;

public class TransferActivity extends BaseSingleFragmentActivity<TransferFragment> {
    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
    }

    @Override
    protected TransferFragment onCreateFragment() {
        return TransferFragment.newInstance();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
