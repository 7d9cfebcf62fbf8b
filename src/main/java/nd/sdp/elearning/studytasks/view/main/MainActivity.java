/*
 * Hosts the task main screen. After the base class supplies the layout, onBaseCreate configures
 * the header, adds a full-size FrameLayout container to the main LinearLayout and then places
 * MainFragment. The container is built before the fragment step runs, and the fragment is looked
 * up by tag so that an existing one is reused.
 */
package nd.sdp.elearning.studytasks.view.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import nd.sdp.elearning.studytasks.R;
import nd.sdp.elearning.studytasks.utils.FragmentUtil;
import nd.sdp.elearning.studytasks.view.base.BaseActivity;
import nd.sdp.elearning.studytasks.widget.custom.SimpleHeader;

/**
 * 壳Activity，用于切换不同的fragment
 */
public class MainActivity extends BaseActivity {

    private LinearLayout mTaskMain;
    private SimpleHeader mTaskHead;
    private MainFragment mFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.el_task_activity_main;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);

        mTaskMain = (LinearLayout) mRootView.findViewById(R.id.ll_task_main);
        mTaskHead = (SimpleHeader) mRootView.findViewById(R.id.simple_header);
        // INVISIBLE rather than GONE keeps the left view's space in the layout, so the header lays
        // out as if it were present.
        mTaskHead.getLeftView().setVisibility(View.INVISIBLE);
        mTaskHead.setCenterText(R.string.el_task_learn_tasks);

        generateContainerForActivity();
        generateFragmentForActivity();
    }

    /**
     * Fragment添加到Activity
     */
    private void generateFragmentForActivity() {
        // Reuses the fragment the FragmentManager already holds under "MainFragment", for example
        // after the activity is recreated, instead of making a second one. The same tag is passed
        // when adding.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("MainFragment");
        if (fragment == null) {
            mFragment = MainFragment.newInstance();
        } else {
            mFragment = (MainFragment) fragment;
        }
        FragmentUtil.addFragmentToContentView(this, mFragment, "MainFragment");
    }

    /**
     * 初始化Contaner容器
     */
    private void generateContainerForActivity() {
        FrameLayout fl = new FrameLayout(this);
        // The fixed id lets this runtime-created container be found by id like a view declared in
        // XML.
        fl.setId(R.id.el_task_vw_container);
        fl.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTaskMain.addView(fl);
    }




}
