/*
 * Base activity that stores the current user id when it is created and manages a shared toolbar
 * and shared network-state views. `initBase` binds the toolbar and the error, retry and loading
 * views by id. `loadingFail`, `loadingData` and `loadingSuccess` then switch which of those views
 * are visible. `initBase` must run after a layout containing those ids has been set and before any
 * loading method, or the fields are still null.
 */
package com.nd.module_emotionmall.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

public class EmotionBaseActivity extends CommonBaseCompatActivity {


    public Toolbar mToolbar;
    public View mRLNetError;
    public View mFLNetError;
    public TextView mTVError;
    public TextView mRetry;
    public ProgressBar mNdLoading;

    /**
     * Stays 0 until one of the `onCreate` overloads reads the current user id.
     */
    protected long mCurrentUid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentUid = ImUtil.getCurrentUid();
    }

    /**
     * Android calls this overload only for activities with a persistable mode, so both overloads
     * set the user id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        mCurrentUid = ImUtil.getCurrentUid();
    }

    public void initBase(){
        mToolbar =(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // `getSupportActionBar` returns the toolbar just installed, so it is not null at this
        // point.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mFLNetError = findViewById(R.id.fl_netword_error);
        mRLNetError = findViewById(R.id.rl_networi_error);

        mTVError = (TextView) findViewById(R.id.tv_network_error);
        mRetry = (TextView) findViewById(R.id.btn_retry);
        mNdLoading = (ProgressBar) findViewById(R.id.pr_net_loading);
    }


    /**
     * 数据加载失败
     * @param str 错误信息
     */
    public void loadingFail(String str){
        // The outer frame and the error panel are shown with the message, and the loading spinner
        // is hidden.
        mFLNetError.setVisibility(View.VISIBLE);
        mRLNetError.setVisibility(View.VISIBLE);
        mNdLoading.setVisibility(View.GONE);
        mTVError.setText(str);
    }

    /**
     * 数据加载中
     */
    public void loadingData(){
        // The outer frame stays visible so the spinner inside it shows, while the error panel is
        // hidden.
        mFLNetError.setVisibility(View.VISIBLE);
        mRLNetError.setVisibility(View.GONE);
        mNdLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 数据加载成功
     */
    public void loadingSuccess(){
        mFLNetError.setVisibility(View.GONE);
        mRLNetError.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow behaves like the back key.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The cast is unchecked because of type erasure, so a view of the wrong type fails with a
     * `ClassCastException` where the caller assigns the result.
     */
    public <T extends View> T $(int id){
        return (T) findViewById(id);
    }
}
