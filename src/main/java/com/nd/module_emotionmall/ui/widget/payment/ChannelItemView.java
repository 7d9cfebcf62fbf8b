/*
 * Renders one selectable payment channel row: a check box, an icon resolved by resource name, the
 * channel name, an optional divider and, for the EMONEY channel, a balance line. loadChannel
 * stores the channel as a view tag and picks the icon. For EMONEY it also disables the row and
 * subscribes to the wallet balance, whose result decides whether the row becomes enabled and is
 * then reported to the attached ChannelItemViewParent. setEnabled and setSelected mirror their
 * state into the check box and the text colour.
 */
package com.nd.module_emotionmall.ui.widget.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.payment.PaymentHelper;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannelInfo;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentPriceInfo;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

class ChannelItemView extends RelativeLayout {

    private CheckBox mBtn;
    private ImageView mImgView;
    private TextView mTextView;
    private View mDividerView;

    private int mDrawableIdImageEnable;
    private int mDrawableIdImageDisable;

    private PaymentChannelInfo mChannelInfo;

    private ViewGroup mLayoutBalance;
    private TextView mTextBalance;
    /**
     * The current balance subscription; it is replaced on each EMONEY load and unsubscribed on
     * detach so that a late result does not update this row.
     */
    private Subscriber mQueryTask;
    /**
     * Read when the balance arrives, not when the query starts, so it must be set before that
     * result comes in.
     */
    private PaymentPriceInfo mPriceInfo ;

    // because ChannelItemView is parent' child view,so exist reference for parent's work
    private ChannelItemViewParent mItemParent;

    public ChannelItemView(Context context) {
        super(context);
        setupViews(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ChannelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public ChannelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupViews(context);
    }

    private void setupViews(Context context) {
        View v = View.inflate(context, R.layout.emotionmall_item_payment_channel, this);

        mBtn = (CheckBox) v.findViewById(R.id.btn);
        mImgView = (ImageView) v.findViewById(R.id.img);
        mTextView = (TextView) v.findViewById(R.id.text);

        mDividerView = v.findViewById(R.id.view_divider);
        mLayoutBalance = (ViewGroup)v.findViewById(R.id.layout_balance);
        mTextBalance = (TextView)v.findViewById(R.id.tv_balance);
    }

    /**
     * 使用数据
     */
    public void loadChannel(PaymentChannelInfo channel) {
        mChannelInfo = channel;
        // The parent reads this tag to select a channel on click and to match rows by object
        // identity, so the very instance from its list is stored here.
        setTag(R.id.view_tag_key_channel, channel);

        if (null != mChannelInfo) {
            mTextView.setText(channel.getChannel_name());

            String pkgName = getContext().getPackageName();
            // getIdentifier returns 0 when no drawable has that name, and the > 0 checks in
            // dispatchViewByState then leave the icon unchanged.
            mDrawableIdImageEnable = getResources()
                    .getIdentifier(channel.getChannel_pic_enable(), "drawable", pkgName);

            mDrawableIdImageDisable = getResources()
                    .getIdentifier(channel.getChannel_pic_disable(), "drawable", pkgName);

            dispatchViewByState();
        }
    }

    private void dispatchViewByState() {
        // The icon follows the enabled state at load time; the EMONEY branch below then disables
        // the row without swapping this icon.
        if (isEnabled()) {
            if (mDrawableIdImageEnable > 0) {
                mImgView.setImageResource(mDrawableIdImageEnable);
            }
        } else {
            if (mDrawableIdImageDisable > 0) {
                mImgView.setImageResource(mDrawableIdImageDisable);
            }
        }

        //N积分
        if(mChannelInfo.getPayment_channel().equals(PaymentChannel.EMONEY.value))
        {
          // The row starts disabled with the balance hidden until the query answers, so the parent
          // cannot auto-select it before it is known to be payable.
          setEnabled(false);

          mLayoutBalance.setVisibility(GONE);
          mTextBalance.setText("");

          // Cancels any query from an earlier load so that only the latest result touches the row.
          if(null != mQueryTask)
          {
           mQueryTask.unsubscribe();
           mQueryTask = null ;
          }

          mQueryTask = new Subscriber<Integer>() {
              {
                  if (Boolean.FALSE) {
                      System.out.println(Hack.class);
                  }
              }

              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(final Throwable e) {
                  // On failure the row stays disabled and the parent is not notified.
                  mLayoutBalance.setVisibility(GONE);
              }

              @Override
              public void onNext(Integer value) {
                  mLayoutBalance.setVisibility(VISIBLE);

                  boolean isHasEMoney = (Integer)value > 0;
                  boolean isEnoughPay = (null != mPriceInfo )
                          && (mPriceInfo.channel == PaymentChannel.EMONEY)
                          && ((Integer)value >= mPriceInfo.price);

                  // Enabled only when the balance is positive and covers an EMONEY price: a
                  // balance of 100 with a price of 80 enables the row, while a balance of 50 with
                  // a price of 80, or a price for another channel, leaves it disabled with the
                  // grey icon.
                  boolean enabled = isHasEMoney && isEnoughPay;
                  if( !enabled )
                  {
                      mImgView.setImageResource(R.drawable.general_pay_mall_ndintegral_not) ;
                  }
                  ChannelItemView.this.setEnabled(enabled );

                  // Shows the balance followed by the currency name supplied by PaymentHelper.
                  mTextBalance.setText(value + PaymentHelper.INSTANCE().getEmoneyName());

                  //notice parent
                  if(mItemParent != null) {
                      // Lets the parent re-run its automatic selection now that this row's enabled
                      // state is settled.
                      mItemParent.notifyWhenSelfUpdate(ChannelItemView.this);
                  }
              }
          } ;

          //查询余额
          PaymentHelper.getWalletEmoneyBalance().subscribe(mQueryTask);
        }
        else
        {
            mLayoutBalance.setVisibility(GONE);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is not cleared here; a later loadChannel unsubscribes it again and replaces
        // it.
        if(null != mQueryTask)
        {
            mQueryTask.unsubscribe();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Keeps the check box in step, so the selected row shows as checked.
        mBtn.setChecked(selected);
    }

    /**
     * on select handle by attacher
     * @param enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Also drives the check box, and gives the name text color1 when enabled and color5 when
        // disabled.
        mBtn.setEnabled(enabled);

       if(enabled)
       {
          mTextView.setTextColor(getResources().getColor(R.color.color1));
       }
       else
       {
           mTextView.setTextColor(getResources().getColor(R.color.color5));
       }
    }

    public void showDividerView(boolean show) {
        if (show) {
            mDividerView.setVisibility(VISIBLE);
        } else {
            mDividerView.setVisibility(GONE);
        }
    }

    public void setPriceInfo(PaymentPriceInfo info){
        mPriceInfo = info ;
    }

    public void attachItemParent(ChannelItemViewParent parent) {
        mItemParent = parent;
    }
}
