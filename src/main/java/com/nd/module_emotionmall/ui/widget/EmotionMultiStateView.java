/*
 * Renders one emoticon package's download button as either a label (download, installing,
 * completed, a privilege requirement or a price) or a rounded progress bar. setPackage must be
 * called first, since setStatus silently does nothing without a package. setStatus maps the
 * record's state to a view: no record or state 1 restores the enabled blue label, state 2 shows
 * progress, and states 3 and 4 show a gray disabled label. initViewStatus then replaces the
 * download label with privilege or price text when the package calls for it.
 */
package com.nd.module_emotionmall.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.Privilege;
import com.nd.module_emotionmall.sdk.model.mall_record.EmotionDownloadRecord;
import com.nd.module_emotionmall.sdk.payment.PaymentHelper;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.module_emotionmall.ui.widget.RoundCornerProgressBar.RoundCornerProgressBar;
import com.nd.module_emotionmall.utils.PackageUtils;

/**
 * 多状态表情包下载状态
 */
public class EmotionMultiStateView extends FrameLayout {
    private RoundCornerProgressBar mRoundPro;
    private UnitTextView mUnitTextView;
    /**
     * The last chosen label persists across calls. initViewStatus shows whatever is stored here.
     * A null record or state 1 resets it to the download label.
     */
    private String mStrDownload;
    private Resources mResources;
    private com.nd.module_emotionmall.sdk.bean.Package mPackage;

    public EmotionMultiStateView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Shared by all three constructors; inflates the layout into this view itself and starts with
     * the plain download label.
     */
    private void initView(Context context){
        View inflate = View.inflate(context, R.layout.emotionmall_layout_multi_state, this);
        mResources = getResources();
        mStrDownload = mResources.getString(R.string.emotionmall_download);
        mRoundPro = (RoundCornerProgressBar) inflate.findViewById(R.id.progressbar_round);
        mUnitTextView = (UnitTextView) inflate.findViewById(R.id.unit_textview);
    }

    public EmotionMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmotionMultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setPackage(com.nd.module_emotionmall.sdk.bean.Package pack) {
        this.mPackage = pack;
    }

    /**
     * 加载进度条
     * @param progress  progress
     */
    public void setProgress(int progress){
        // Scaled by 100 as in setStatus; showing the bar hides the text and disables the view
        // until a later status re-enables it.
        mRoundPro.setProgress(progress * 100);
        mRoundPro.setVisibility(VISIBLE);
        mUnitTextView.setVisibility(View.GONE);
        setEnabled(false);
    }

    /**
     * 状态
     * @param record  表情包下载记录
     */
    public void setStatus(EmotionDownloadRecord record){
        if (mPackage == null)
            return;
        if (record == null){
            mStrDownload = mResources.getString(R.string.emotionmall_download);
            initViewStatus();
            return;
        }
        switch (record.getState()){
            case 1:
                mStrDownload = mResources.getString(R.string.emotionmall_download);
                initViewStatus();
                break;
            case 2:
                // A fraction such as 0.42f becomes 42 on the bar. Unlike setProgress, this branch
                // leaves the bar's visibility as it was.
                float progress = record.getDownloadProgress();
                mRoundPro.setProgress(progress * 100);
                mUnitTextView.setVisibility(View.GONE);
                setEnabled(false);
                break;
            // Both states share the gray, disabled look and differ only in label text; a state
            // other than 1 to 4 leaves the view untouched.
            case 3:
            case 4:
                int state = record.getState();
                if (state == 3) {
                    mStrDownload = mResources.getString(R.string.emotionmall_installing);
                } else if (state == 4) {
                    mStrDownload = mResources.getString(R.string.emotionmall_download_completed);
                }
                mUnitTextView.setVisibility(View.VISIBLE);
                mUnitTextView.setText(mStrDownload);
                mUnitTextView.setViewGray();
                setEnabled(false);
                break;
        }
    }

    /**
     * Resets the view to the enabled blue label, then overwrites the text when the package is
     * privilege-gated or priced; a package that is neither keeps the stored label.
     */
    private void initViewStatus(){
        mUnitTextView.setVisibility(View.VISIBLE);
        mUnitTextView.setText(mStrDownload);
        mUnitTextView.setViewBlue();
        setEnabled(true);
        if(PackageUtils.isTypePrivilege(mPackage)){
            // Only the first privilege is considered. A level above zero is put into the label;
            // otherwise an empty string fills the slot.
            Privilege privilege = mPackage.getPrivileges().get(0);
            if (PaymentChannel.VIP.value.equals(privilege.getName())){
                String strVip;
                Privilege.ExtBean ext = privilege.getExt();
                if(ext != null && ext.getLevel() > 0){
                    strVip = String.format(
                            getResources().getString(R.string.emotionmall_vip, ext.getLevel()));
                } else {
                    strVip = String.format(getResources().getString(R.string.emotionmall_vip, ""));
                }
                mUnitTextView.setText(strVip);
            } else if (PaymentChannel.UC_RANK.value.equals(privilege.getName())){
                String strLever;
                Privilege.ExtBean ext = privilege.getExt();
                if(ext != null && ext.getLevel() > 0){
                    strLever = String.format(
                            getResources().getString(R.string.emotionmall_level, ext.getLevel()));
                } else {
                    strLever = String.format(getResources().getString(R.string.emotionmall_level, ""));
                }

                mUnitTextView.setText(
                        strLever, getResources().getString(R.string.emotionmall_level_use));
            }
        } else if(PackageUtils.isTypeShowMoney(mPackage)) {
            // Cash shows the price as is after the ¥ sign; the other channels truncate it to an
            // int, so 12.9 shows as 12, followed by the channel's unit name. A pay type matching
            // none keeps the download label.
            if(mPackage.getPayType().equals(PaymentChannel.CASH.value)){
                mUnitTextView.setText("¥"+mPackage.getPrice());
            } else if (mPackage.getPayType().equals(PaymentChannel.EMONEY.value)){
                mUnitTextView.setText((int) mPackage.getPrice()+"", PaymentHelper.INSTANCE().getEmoneyName());
            } else if (mPackage.getPayType().equals(PaymentChannel.GOLD.value)){
                mUnitTextView.setText((int) mPackage.getPrice()+"", "积分");
            } else if (mPackage.getPayType().equals(PaymentChannel.GUARDCOIN.value)){
                mUnitTextView.setText((int) mPackage.getPrice()+"", "守护币");
            }
        }
    }
}
