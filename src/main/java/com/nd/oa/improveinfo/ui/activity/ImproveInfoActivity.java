/*
 * A form where the user enters a phone number and an SMS code to change the account's mobile
 * number. It acts as the passive view of an ImproveInfoPresenter. Two text watchers pass every
 * edit of either field to the presenter. The presenter answers by enabling or disabling the
 * get-code text and the submit button, showing a countdown, toasts and a loading dialog, and
 * finally calling finishView. Clicks go to the presenter with trimmed field values, and destroying
 * the screen tells the presenter to stop its pending work.
 */
package com.nd.oa.improveinfo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.oa.improveinfo.ImproveInfo;
import com.nd.oa.improveinfo.R;
import com.nd.oa.improveinfo.ui.presenter.ImproveInfoPresenter;
import com.nd.oa.improveinfo.ui.presenter.impl.ImproveInfoPresenterImpl;
import com.nd.oa.improveinfo.ui.widget.LoadingDialogFragment;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

public class ImproveInfoActivity extends BaseActivity implements ImproveInfoPresenter.View, View.OnClickListener {
    /**
     * Fragment tag used to find and dismiss the one loading dialog.
     */
    public static final String TAG_LOADING = "tag_loading";
    private ImproveInfoPresenter mPresenter;

    private EditText mEtPhoneNumber;
    private EditText mEtMessageNumber;
    /**
     * The get-code text's label from the layout, saved so it can be restored after countdown text
     * replaces it.
     */
    private String mGetMessage;
    private TextView mTvGetMessage;
    /**
     * The label's original color from the layout, reused as the look of the disabled state.
     */
    private int mTvGetMessageTextColor;
    private Button mBtnSubmit;
    private TextWatcher mPhoneNumberWatcher = new TextWatcher() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A phone edit affects both controls: the get-code state depends on the phone alone,
            // and submit needs both fields to be valid.
            String phoneNumber = s.toString().trim();
            mPresenter.checkGetMessageState(phoneNumber);
            mPresenter.checkSubmitButtonState(mEtMessageNumber.getText().toString().trim(), phoneNumber);
        }
    };
    private TextWatcher mMessageNumberWatcher = new TextWatcher() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A code edit only affects submit; the phone value is read fresh from its field.
            mPresenter.checkSubmitButtonState(s.toString().trim(), mEtPhoneNumber.getText().toString().trim());
        }
    };

    public ImproveInfoActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ImproveInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's setContentView also finds the toolbar, so it must run before setHeadTitle
        // and before setupView's findViewById calls.
        setContentView(R.layout.improveinfo_activity_improve_info);
        setHeadTitle(ImproveInfo.instance.getTitle());
        // The presenter is created before setupView attaches the watchers, so no edit can reach a
        // null mPresenter.
        mPresenter = new ImproveInfoPresenterImpl(this);
        setupView();
    }

    private void setupView() {
        TextView tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        tvPrompt.setText(ImproveInfo.instance.getPrompt());
        mEtPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        mEtMessageNumber = (EditText) findViewById(R.id.et_message_number);
        mTvGetMessage = (TextView) findViewById(R.id.tv_get_message);
        // Captured before any countdown can overwrite the text.
        mGetMessage = mTvGetMessage.getText().toString();
        mTvGetMessageTextColor = mTvGetMessage.getCurrentTextColor();
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);

        // No initial check runs here, so both controls keep their layout state until the first
        // edit.
        mEtPhoneNumber.addTextChangedListener(mPhoneNumberWatcher);
        mEtMessageNumber.addTextChangedListener(mMessageNumberWatcher);

        mBtnSubmit.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter dismiss the dialog and unsubscribe its timer and requests.
        mPresenter.onViewDestroy();
    }

    //-------------------------------impl View-----------------------
    @Override
    public void setSubmitButtonEnable(boolean pEnable) {
        mBtnSubmit.setEnabled(pEnable);
    }

    @Override
    public void setGetMessageEnable(boolean pEnable) {
        // Enabling restores the label, the primary color and the click handler. Disabling keeps
        // the current text, so countdown numbers stay visible, and drops the handler so taps are
        // ignored.
        if (pEnable) {
            mTvGetMessage.setText(mGetMessage);
            mTvGetMessage.setTextColor(getResources().getColor(R.color.improveinfo_colorPrimary));
            mTvGetMessage.setOnClickListener(this);
        } else {
            mTvGetMessage.setTextColor(mTvGetMessageTextColor);
            mTvGetMessage.setOnClickListener(null);
        }
    }

    @Override
    public void setGetMessageTimeOut(int pTimeOut) {
        // Called once per tick with the seconds left, which are formatted into the retry string.
        mTvGetMessage.setText(getString(R.string.improveinfo_re_get_message, pTimeOut));
    }

    @Override
    public void toast(@StringRes int pHint) {
        toast(getString(pHint));
    }

    @Override
    public void toast(String pHint) {
        Toast.makeText(this, pHint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void pending(@StringRes int pHint) {
        pending(getString(pHint));
    }

    @Override
    public void pending(String pHint) {
        // Any shown dialog is dismissed first, so a new hint replaces it instead of stacking.
        clearPending();
        LoadingDialogFragment.newInstance(pHint).show(getSupportFragmentManager(), TAG_LOADING);
    }

    @Override
    public void clearPending() {
        LoadingDialogFragment fragment = (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_LOADING);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void finishView(String pUrl) {
        // Opens the given page through AppFactory only when the URL is non-empty, then closes this
        // screen in either case.
        if (!TextUtils.isEmpty(pUrl)) {
            AppFactory.instance().goPage(this, pUrl);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this listener, so they are told apart by identity.
        if (v == mBtnSubmit) {
            mPresenter.submit(mEtPhoneNumber.getText().toString().trim(),
                    mEtMessageNumber.getText().toString().trim());
        } else if (v == mTvGetMessage) {
            mPresenter.getMessage(mEtPhoneNumber.getText().toString().trim());
        }
    }
    //----------------------impl(end) View------------------------------
}
