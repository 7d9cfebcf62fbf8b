package com.nd.setting.module.about;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.setting.base.BaseActivity;
import com.nd.setting.guide.ComponentConfig;
import com.nd.setting.helper.utils.PackageInfoUtils;
import com.sdp.nd.social.settingui.R;

import utils.AfWebViewUtils;

/**
 * 关于设置界面
 */
public class SettingAboutActivity extends BaseActivity {

    /**
     * 给我好评
     */
    private RelativeLayout mGoScoreRv;
    /**
     * 用户协议
     */
    private RelativeLayout mTermsOfUseRv;
    /**
     * Logo
     */
    private ImageView mAboutUsLogoTv;

    /**
     * 应用程序名称
     */
    private TextView mAppNameTv;
    /**
     * 当前版本
     */
    private TextView mCurrentVersionTv;

    /**
     * 版权信息
     */
    private TextView mCopyRightCnTv;
    /**
     * 版权信息
     */
    private TextView mCopyRightEnTv;


    /**
     * 标题
     */
    private String mTitle;
    /**
     * 版本信息
     */
    private String mVersionName;

    /**
     * 中文版权信息
     */
    private String mCopyRightCn;

    /**
     * 英文版权信息
     */
    private String mCopyRightEn;

    /**
     * Logo 资源
     */
    private int mAboutUsLogo;

    /**
     * 评论 URL
     */
    private String mAboutUsCommentUrl;

    /**
     * 使用条款 URL
     */
    private String mAboutUsUsageUrl;


    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_about_activity;
    }

    @Override
    protected String getPageTitle() {
        // Returns the title resolved in initIntent; it is null until initIntent has run.
        return mTitle;
    }

    @Override
    protected void initIntent() {
        // The title comes from the intent first, then from ComponentConfig, then from the built-in
        // string, each step taken only when the one before gave null or an empty string.
        mTitle     = getIntent().getStringExtra("SETTING.INTENT_KEY_TITLE");
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = ComponentConfig.INSTANCE.getAboutUsText();
        }

        if(TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.setting_about_str);
        }
    }

    @Override
    protected void initView() {
        mGoScoreRv         = (RelativeLayout) findViewById(R.id.goScore_layout);
        mTermsOfUseRv      = (RelativeLayout) findViewById(R.id.termsOfUse_layout);
        mAboutUsLogoTv     = (ImageView) findViewById(R.id.aboutUsLogo_image);
        mAppNameTv         = (TextView) findViewById(R.id.about_appName_tv);
        mCurrentVersionTv  = (TextView) findViewById(R.id.currentVersion_text);
        mCopyRightCnTv     = (TextView) findViewById(R.id.copyRight_cn_text);
        mCopyRightEnTv     = (TextView) findViewById(R.id.copyRight_en_text);
    }

    @Override
    protected void initListener() {

        mGoScoreRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at click time, and showView hides this row when the URL is
                // empty.
                AfWebViewUtils.startAfWebView(SettingAboutActivity.this, mAboutUsCommentUrl);
            }
        });

        mTermsOfUseRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AfWebViewUtils.startAfWebView(SettingAboutActivity.this, mAboutUsUsageUrl);
            }
        });
    }


    @Override
    protected void initData() {
        mCopyRightCn    = ComponentConfig.INSTANCE.getAboutUsCopyRight();
        mCopyRightEn    = ComponentConfig.INSTANCE.getAboutUsCopyRightEn();
        mAboutUsLogo   = ComponentConfig.INSTANCE.getAboutUsLogo();
        mAboutUsCommentUrl = ComponentConfig.INSTANCE.getAboutUsCommentUrl();
        mAboutUsUsageUrl   = ComponentConfig.INSTANCE.getAboutUsUsageUrl();

        // The version name is read before showView, which skips the version line when it is null.
        mVersionName    = PackageInfoUtils.getVersionName(this);
        showView();
    }

    /**
     * 根据版权信息的判断是否需要展示
     */
    private void showView() {
        mAppNameTv.setText(PackageInfoUtils.getApplicationName());
        // Only a positive resource id replaces the logo; zero or less keeps whatever image the
        // layout sets.
        if(0 < mAboutUsLogo) {
            mAboutUsLogoTv.setImageResource(mAboutUsLogo);
        }
        if(null != mVersionName) {
            String currentVersionStr = getString(R.string.setting_currentVersion_str);
            // No separator is added here, so a version "1.2.0" is appended directly after the
            // prefix text.
            currentVersionStr        = currentVersionStr + mVersionName;
            mCurrentVersionTv.setText(String.valueOf(currentVersionStr));
        }

        // Each link row is shown only when its URL is non-empty, so an unset URL leaves no
        // clickable row.
        if (TextUtils.isEmpty(mAboutUsCommentUrl)) {
            mGoScoreRv.setVisibility(View.GONE);
        } else {
            mGoScoreRv.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mAboutUsUsageUrl)) {
            mTermsOfUseRv.setVisibility(View.GONE);
        } else {
            mTermsOfUseRv.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(mCopyRightCn)) {
            mCopyRightCnTv.setText(mCopyRightCn);
        }

        if(!TextUtils.isEmpty(mCopyRightEn)) {
            mCopyRightEnTv.setText(mCopyRightEn);
        }
    }

}
