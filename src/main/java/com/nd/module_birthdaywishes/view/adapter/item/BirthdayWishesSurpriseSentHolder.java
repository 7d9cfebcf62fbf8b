/*
 * Binds one sent surprise as a RecyclerView item. A BONUS surprise shows only its text row, and
 * every other typed surprise shows the media row with a cover thumbnail sized to the screen, plus
 * its text. A tap on a BONUS item hands the surprise to the SurpriseMakeContract, and a tap on any
 * other type opens BirthdayWishesPlaySurpriseActivity. bind recomputes the size limits before
 * sizing the cover and keeps the surprise in a field that the click handler reads.
 */
package com.nd.module_birthdaywishes.view.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.controller.presenter.SurpriseMakeContract;
import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseContent;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesPlaySurpriseActivity;
import com.nd.module_birthdaywishes.view.utils.DisplayUtil;
import com.nd.module_birthdaywishes.view.utils.FileUtil2;
import com.nd.sdp.imapp.fix.Hack;

@SuppressWarnings("ALL")
public class BirthdayWishesSurpriseSentHolder extends RecyclerView.ViewHolder
{
    private View container;
    private LinearLayout bonusLayout;
    private LinearLayout mediaLayout;
    private TextView bonusText;
    private TextView mediaText;
    private ImageView coverImage;
    private View dividerLine;
    private BirthdayWishesSurprise surprise;
    /**
     * Cover limits in pixels, recomputed on each bind from the current screen width.
     */
    private int maxWidth;
    private int maxHeight;

    public BirthdayWishesSurpriseSentHolder(final View itemView)
    {
        super(itemView);
        this.container = itemView.findViewById(R.id.rl_birthdaywishes_item_sentsurprise_container);
        this.bonusLayout = (LinearLayout)itemView.findViewById(R.id.ll_birthdaywishes_item_sentsurprise_bonus);
        this.mediaLayout = (LinearLayout)itemView.findViewById(R.id.ll_birthdaywishes_item_sentsurprise_media);
        this.bonusText = (TextView)itemView.findViewById(R.id.tv_birthdaywishes_item_sentsurprise_bunusbless);
        this.mediaText = (TextView)itemView.findViewById(R.id.tv_birthdaywishes_item_sentsurprise_mediabless);
        this.coverImage = (ImageView)itemView.findViewById(R.id.iv_birthdaywishes_item_sentsurprise_media_cover);
        this.dividerLine = itemView.findViewById(R.id.v_birthdaywishes_item_divider_line);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private void updateSizes(Context context)
    {
        android.graphics.Point screenSize = DisplayUtil.getScreenSize(context);
        // The width limit leaves 20dp of the screen width unused; the height limit is fixed at
        // 175dp.
        this.maxWidth = screenSize.x - DisplayUtil.dp2px(context, 20.0F);
        this.maxHeight = DisplayUtil.dp2px(context, 175.0F);
    }

    public void bind(final BirthdayWishesSurprise surprise, final Context context, final SurpriseMakeContract contract)
    {
        this.surprise = surprise;
        this.updateSizes(context);
        // surprise must not be null; content may be null, and every use of it below checks for
        // that.
        BirthdayWishesSurpriseContent content = this.surprise.getContent();
        // A null type hides both rows and clears the click listener, so a recycled view shows no
        // old content.
        if (this.surprise.getType() != null)
        {
            // 纯文本红包
            if (this.surprise.getType() == BirthdayWishesSurpriseType.BONUS)
            {
                this.bonusLayout.setVisibility(View.VISIBLE);
                mediaLayout.setVisibility(View.GONE);
                if (content != null)
                {
                    bonusText.setText(content.getText());
                }
            }
            // 其他所有类型红包都用媒体播放器播放
            else
            {
                bonusLayout.setVisibility(View.GONE);
                mediaLayout.setVisibility(View.VISIBLE);

                // Only PHOTO and the three tape types pick a cover file; any other media type
                // leaves file null, so the cover is sized from the placeholder.
                BirthdayWishesFile file = null;
                if (this.surprise.getType() == BirthdayWishesSurpriseType.PHOTO)
                {
                    // PHOTO needs a non-empty image list when content is present; the first image
                    // is the cover.
                    file = content != null ? content.getImages().get(0) : null;
                }
                else if (this.surprise.getType() == BirthdayWishesSurpriseType.VIDEO_TAPE || this.surprise.getType() == BirthdayWishesSurpriseType.FUNNY_TAPE || this.surprise.getType() == BirthdayWishesSurpriseType.WISH_TAPE)
                {
                    // Tape types carry a single cover image in getImage.
                    file = content != null ? content.getImage() : null;
                }

                // Starts empty and is replaced by a download url only when the file has a dentry
                // id; the null check below skips the cover only when getDownloadUrl returned null.
                String thumbnailUrl = "";
                if (file != null && file.getDentry_id() != null)
                {
                    thumbnailUrl = FileUtil2.getDownloadUrl(file.getDentry_id());
                }

                //缩略图
                if (thumbnailUrl != null)
                {
                    AvatarImageLoader.getInstance().display(coverImage, thumbnailUrl);
                    ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
                    int width = 0;
                    int height = 0;
                    if (file != null)
                    {
                        width = file.getWidth();
                        height = file.getHeight();
                    }
                    // 缺少宽高信息时使用占位图尺寸
                    if (width == 0 || height == 0)
                    {
                        // The placeholder bitmap is decoded on each such bind only to read its
                        // size.
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.general_picture_normal);
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                    }

                    // The height is fitted to maxHeight and the width is scaled with it, capped at
                    // maxWidth. Example: a 400x200 file with maxHeight 350 gives scale 1.75 and
                    // width 700, which is kept unless maxWidth is smaller. Only the width is
                    // written back.
                    float scale = ((float)maxHeight) / height;
                    float listScaleWidth = width * scale;
                    layoutParams.width = listScaleWidth > maxWidth ? maxWidth : (int)listScaleWidth;

                    coverImage.setLayoutParams(layoutParams);
                }
                // A null text leaves mediaText empty.
                mediaText.setText("");
                if (content != null && content.getText() != null)
                {
                    mediaText.setText(content.getText());
                }
            }
            container.setOnClickListener(new View.OnClickListener()
            {
                {
                    if (Boolean.FALSE)
                    {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v)
                {
                    // Reads the type from the field at tap time; each bind with a non-null type
                    // installs a new listener, so the field and the captured surprise refer to the
                    // same item.
                    if (BirthdayWishesSurpriseSentHolder.this.surprise.getType() == BirthdayWishesSurpriseType.BONUS)
                    {
                        // Without a contract, a BONUS tap does nothing.
                        if (contract!=null)
                        {
                            contract.sendSurprise(context, surprise);
                        }
                    }
                    else
                    {
                        BirthdayWishesPlaySurpriseActivity.start(context, surprise);
                    }
                }
            });
        }
        else
        {
            bonusLayout.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.GONE);
            container.setOnClickListener(null);
        }
    }

    /**
     * GONE removes the divider from the layout.
     */
    public void setDividerVisible(boolean visible) {
        if(visible){
            dividerLine.setVisibility(View.VISIBLE);
        }else {
            dividerLine.setVisibility(View.GONE);
        }
    }
}
