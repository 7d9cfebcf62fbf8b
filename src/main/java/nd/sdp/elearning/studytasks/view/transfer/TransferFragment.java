/*
 * A short-lived loading screen that turns a learning-unit id into navigation. On creation it finds
 * its loading and error views. It then builds a TransferPresenter, which hands itself back through
 * setPresenter, and asks it to fetch the unit whose id is held in mUnitId. When the unit arrives,
 * the fragment opens the unit's component link if there is one. On failure it shows a toast and
 * the error panel. In both cases the hosting activity closes one second later.
 */
package nd.sdp.elearning.studytasks.view.transfer;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.elearning.studytasks.R;
import nd.sdp.elearning.studytasks.module.TaskLearningUnit;
import nd.sdp.elearning.studytasks.utils.StringUtil;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;

import rx.Observable;

public class TransferFragment extends BaseFragment implements TransferContract.View {

    /**
     * Tagged for restoring from the task_param key; handed to the presenter unchanged.
     */
    @Restore("task_param")
    String mUnitId;
    TransferPresenter mPresenter;
    LinearLayout mLlErr;
    ProgressBar mPbLoader;
    RelativeLayout mIvLoadingProcess;

    public static TransferFragment newInstance() {
        TransferFragment transferFragment = new TransferFragment();
        return transferFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_dialog_loading;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initPresenter();
    }

    protected void initPresenter() {
        // The presenter registers itself through setPresenter
        new TransferPresenter(this).subscribe();
        // Works only because the constructor above already set mPresenter through setPresenter;
        // otherwise this would throw a NullPointerException.
        mPresenter.loadRemoteData(mUnitId);
    }

    protected void initView() {
        mLlErr = (LinearLayout) findViewCall(R.id.ll_err);
        mPbLoader = (ProgressBar) findViewCall(R.id.pb_loader);
        mIvLoadingProcess = (RelativeLayout) findViewCall(R.id.iv_loading_process);
    }

    @Override
    public <T> Observable<T> ObserbindLife(Observable<T> observable) {
        // Wraps the store observable with the base fragment's applySchedulers before the presenter
        // subscribes.
        return observable.compose(this.<T>applySchedulers());
    }

    @Override
    public void onDataLoaded(TaskLearningUnit taskLearningUnit) {
        if (taskLearningUnit != null && StringUtil.isNotBlank(taskLearningUnit.getCmpLink())) {
            AppFactory.instance().goPage(getActivity(), taskLearningUnit.getCmpLink());
        }

        // Closes the screen after 1000 ms even when no link was opened; the null check covers the
        // fragment being detached within that second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 1000);
    }

    @Override
    public void showToastMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showErr(boolean isNetWoriErr) {
        // Swaps the spinner for the error panel before the same delayed close.
        mLlErr.setVisibility(View.VISIBLE);
        mPbLoader.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 1000);
    }

    @Override
    public void setPresenter(TransferContract.Presenter presenter) {
        // The cast means only a TransferPresenter may be passed here.
        this.mPresenter = (TransferPresenter) presenter;
    }
}
