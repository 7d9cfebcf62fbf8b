/*
 * A test screen with a text field, two buttons and a ring progress bar. One button opens whatever
 * page address is typed into the field through AppFactory, and ignores taps that come too quickly
 * after the previous one. The other button restyles the progress bar so it shows a fixed
 * explanation label instead of a percentage, and resets it to zero. Views are looked up and
 * listeners attached in afterCreate.
 */
package nd.sdp.elearning.studytasks.view.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.elearning.studytasks.R;
import nd.sdp.elearning.studytasks.utils.FastClickUtils;
import nd.sdp.elearning.studytasks.utils.StringUtil;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;
import nd.sdp.elearning.studytasks.widget.custom.NewRingProgressBar;

public class ElTaskComponentTestFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = ElTaskComponentTestFragment.class.getSimpleName();

    public static ElTaskComponentTestFragment newInstance() {
        ElTaskComponentTestFragment fragment = new ElTaskComponentTestFragment();
        return fragment;

    }

    EditText mEt;
    Button mBt;
    Button mBt1;
    NewRingProgressBar mNewRingProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_test_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mEt = (EditText) findViewCall(R.id.et);
        mBt = (Button) findViewCall(R.id.bt);
        mBt1 = (Button) findViewCall(R.id.bt1);
        mNewRingProgressBar = (NewRingProgressBar) findViewCall(R.id.pb1);

        // Switches the ring to label mode: explanation shown, percent hidden, label and background
        // in the same color, progress set to 0.
        mBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNewRingProgressBar.setExplainLable("已完成");
                mNewRingProgressBar.setShowExplain(true);
                mNewRingProgressBar.setShowPercent(false);
                mNewRingProgressBar.setExplainLableColor(getResources().getColor(R.color.color14));
                mNewRingProgressBar.setBgColor(getResources().getColor(R.color.color14));
                mNewRingProgressBar.setPerCent(0);
            }
        });
        // Only the page button goes through this fragment's onClick; the ring button has its own
        // listener above.
        mBt.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that FastClickUtils judges too soon after the last one.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.bt) {

            // Open the page address typed into the text field
            if (StringUtil.isNotBlank(mEt.getText().toString())) {
                // Reads the field again for the address; blank input opens nothing.
                AppFactory.instance().goPage(getContext(), mEt.getText().toString());
            }
        }
    }
}
