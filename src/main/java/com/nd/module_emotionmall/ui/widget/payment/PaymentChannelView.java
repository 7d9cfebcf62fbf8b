/*
 * Lists payment channels as ChannelItemView rows and tracks which one is selected. bind replaces
 * the progress bar with one row per channel and copies the current price info into each. If no
 * EMONEY channel is present the first one is selected at once; otherwise selection waits for the
 * balance callback through notifyWhenSelfUpdate, which picks the first enabled row until the user
 * clicks one. Selection maps the channel string to a PaymentChannel for getSelectedPaymentChannel
 * and checks only the row that holds that same channel object.
 */
package com.nd.module_emotionmall.ui.widget.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannelInfo;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentPriceInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 支付通道选择
 *
 */
public class PaymentChannelView extends LinearLayout implements View.OnClickListener
,ChannelItemViewParent{
    private ProgressBar mProgressBar;
    private ViewGroup mLayoutContent;

    /**
     * Null until a channel is selected, either automatically or by a click.
     */
    private PaymentChannel mSelectedChannel;
    /**
     * Copied into the rows only during bind, so it must be set before bind to affect them.
     */
    private PaymentPriceInfo mPriceInfo ;
    private View mDividerContentBottom;
    /**
     * Once the user clicks a row, balance callbacks no longer change the selection.
     */
    private boolean mUserSelected = false;

    public PaymentChannelView(Context context) {
        super(context);
        setupViews(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public PaymentChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public PaymentChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        setOrientation(VERTICAL);
        View view = inflate(context, R.layout.emotionmall_layout_payment_channel, this);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pb);
        mLayoutContent = (ViewGroup) view.findViewById(R.id.layout_content);
        mDividerContentBottom = view.findViewById(R.id.content_bottom_divider);
    }

    public void setPriceInfo(PaymentPriceInfo info){
        mPriceInfo = info ;
    }

    public void bind(List<PaymentChannelInfo> channels) {
        if (mProgressBar.getVisibility() == VISIBLE) {
            mProgressBar.setVisibility(GONE);
        }
        if (mLayoutContent.getVisibility() != VISIBLE) {
            mLayoutContent.setVisibility(VISIBLE);
        }

        // Old rows are dropped on each bind; an empty or null list leaves the content area empty
        // with no row checked.
        mLayoutContent.removeAllViews();

        if ((null == channels) || channels.isEmpty()) {
            return;
        }

        boolean hadEMoney = false;
        for (int i = 0; i < channels.size(); i ++) {
            PaymentChannelInfo c = channels.get(i);

            // Remembers whether any channel is EMONEY; once true it stays true.
            if(!hadEMoney)
            hadEMoney = PaymentChannel.EMONEY.value.equals(c.getPayment_channel()) ;

            ChannelItemView itemView = createItemView();
            mLayoutContent.addView(itemView, createItemLayoutParams());

            // Every row gets a divider except the last.
            itemView.showDividerView(i != channels.size() - 1);

            // Price info is set before loadChannel, because loadChannel starts the balance query
            // whose result reads it.
            itemView.setPriceInfo(mPriceInfo);
            itemView.loadChannel(c);
            itemView.setOnClickListener(this);
        }

        //bottom
        if(channels.size() > 0) {
            mDividerContentBottom.setVisibility(VISIBLE);
        }
        else {
            mDividerContentBottom.setVisibility(GONE);
        }

        if(!hadEMoney)
        { //without an emoney channel, the first one is selected
            // This is skipped when EMONEY is present: that row starts disabled, and the first
            // enabled row is chosen once its balance arrives.
            selectPaymentChannel(channels.get(0));
        }
    }

    private ChannelItemView createItemView() {
        Context context = getContext();
        ChannelItemView itemView = new ChannelItemView(context);

        //attach the parent for notice
        itemView.attachItemParent(this);
        return itemView;
    }

    private LayoutParams createItemLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return layoutParams;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ChannelItemView) {
            ChannelItemView itemView = (ChannelItemView) v;
            // Rows carry their channel as a tag set by loadChannel; a row without one selects
            // nothing but still counts as a user choice.
            if (itemView.getTag(R.id.view_tag_key_channel) instanceof PaymentChannelInfo) {
                PaymentChannelInfo c = (PaymentChannelInfo) itemView.getTag(R.id.view_tag_key_channel);
                selectPaymentChannel(c);
            }

            mUserSelected = true ;
        }
    }

    /**
     * auto select and update selected status
     */
    private void selectPaymentChannel(PaymentChannelInfo channel) {

        // update current selected channel
        mSelectedChannel = PaymentChannel.channel(channel.getPayment_channel());

        //redispatch the state
        dispatchChannelItemViews(channel);
    }

    /**
     * 更新item视图的状态
     */
    private void dispatchChannelItemViews(PaymentChannelInfo channel) {
        // Tags are compared by reference, so only the row built from this exact PaymentChannelInfo
        // instance is checked and all the others are unchecked.
        for (int i = 0; i < mLayoutContent.getChildCount(); i++) {
            if (mLayoutContent.getChildAt(i) instanceof ChannelItemView) {
                ChannelItemView itemView = (ChannelItemView) mLayoutContent.getChildAt(i);
                itemView.setSelected(itemView.getTag(R.id.view_tag_key_channel) == channel);
            }
        }
    }


    public PaymentChannel getSelectedPaymentChannel() {
        return mSelectedChannel ;
    }

    @Override
    public void notifyWhenSelfUpdate(final ChannelItemView itemView) {

        //if user hadn't selected,we select the first satisfied condition
        if( ! mUserSelected ) {
            // Scans every row, not just the one that reported, and selects the first enabled one:
            // with EMONEY first but short of the price, the next enabled row is chosen. Each child
            // is cast to ChannelItemView, which holds because bind adds only those.
            for (int i = 0; i < mLayoutContent.getChildCount(); i++) {
                ChannelItemView checkView = (ChannelItemView)mLayoutContent.getChildAt(i);
                if (checkView.isEnabled()
                        && checkView.getTag(R.id.view_tag_key_channel) instanceof PaymentChannelInfo) {
                    PaymentChannelInfo info = (PaymentChannelInfo) checkView.getTag(R.id.view_tag_key_channel);
                    selectPaymentChannel(info);

                    return ;
                }
            }
        }
    }
}
