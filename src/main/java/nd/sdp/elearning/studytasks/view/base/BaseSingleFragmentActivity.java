/*
 * Hosts one fragment in a FrameLayout built in code with the id el_task_vw_container; getLayoutId
 * returns 0, so BaseActivity inflates nothing. On creation it reuses the fragment the manager kept
 * under FRAGMENT_TAG. Otherwise it asks onCreateFragment for a new one and gives it a copy of the
 * intent's extras as arguments.
 */
package nd.sdp.elearning.studytasks.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import nd.sdp.elearning.studytasks.R;
import nd.sdp.elearning.studytasks.utils.FragmentUtil;

/**
 * An activity that shows one fragment; the fragment gets the intent's extras as its arguments.
 */
public abstract class BaseSingleFragmentActivity<F extends Fragment> extends BaseActivity {

    private static final String FRAGMENT_TAG = "single_fragment";

    protected F mFragment;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.el_task_vw_container);
        setContentView(container);
        mFragment = (F) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = onCreateFragment();
            // Arguments the subclass already set are kept; the extras are only a fallback.
            if (mFragment.getArguments() == null && getIntent().getExtras() != null) {
                mFragment.setArguments(new Bundle(getIntent().getExtras()));
            }
        }
        FragmentUtil.addFragmentToContentView(this, mFragment, FRAGMENT_TAG);
    }

    protected abstract F onCreateFragment();
}
