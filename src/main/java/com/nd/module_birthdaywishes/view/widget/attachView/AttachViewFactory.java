/*
 * Builds tiles for a surprise's attached files. createAttachView makes an AttachView and fills it
 * through setData, which chooses what the tile shows from the file's type: a plus, a duration
 * label, a video thumbnail with a play hint, or a picture loaded through AvatarImageLoader. Taps
 * on the tile body and on its corner button both go to one listener, and each passes the file the
 * tile holds at that moment.
 */
package com.nd.module_birthdaywishes.view.widget.attachView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.view.utils.DisplayUtil;

/**
 * The tiles of a surprise's files: a photo or cover shows its picture, a tape its length, a video
 * its thumbnail, and the "add" tiles a plus. A tap goes to the listener; photos and videos have a
 * delete corner. A selected tile (the chosen cover) is framed.
 */
public final class AttachViewFactory {

    /** told when a tile is tapped or its delete corner is */
    public interface onAttachActionListener {
        /**
         * Called with the tile's file when its delete corner is tapped. The tile ignores the
         * returned value.
         */
        boolean onAttachDelete(BirthdayWishesFile file);

        /**
         * Called with the tile itself and its file when the tile body is tapped. The return value
         * is not used here.
         */
        boolean onAttachItemClick(View view, BirthdayWishesFile file);
    }

    private AttachViewFactory() {
    }

    public static View createAttachView(Context context, BirthdayWishesFile file, onAttachActionListener listener) {
        AttachView view = new AttachView(context, listener);
        view.setData(file);
        return view;
    }

    /** one tile */
    public static class AttachView extends FrameLayout {
        /**
         * A file path equal to this marker stands for the bundled default cover, which is loaded
         * from the asset URI below instead.
         */
        private static final String DEFAULT_COVER = "default_cover";
        private static final String DEFAULT_COVER_ASSET = "assets://birthdaywishes/birthdaywishes_publish_default_image.jpg";
        private final onAttachActionListener listener;
        private final ImageView image;
        private final TextView label;
        private final TextView delete;
        private BirthdayWishesFile file;

        public AttachView(Context context, onAttachActionListener listener) {
            super(context);
            this.listener = listener;
            // Tiles are 96 dp square with 3 dp of padding. The padding lets the background set by
            // setAttachSelected show around the image as a frame.
            int size = DisplayUtil.dp2px(context, 96);
            setLayoutParams(new LayoutParams(size, size));
            int pad = DisplayUtil.dp2px(context, 3);
            setPadding(pad, pad, pad, pad);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            delete = new TextView(context);
            delete.setText("x");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
            delete.setGravity(Gravity.CENTER);
            // The delete corner is a quarter of the tile's side and is pinned to the top end
            // corner, over the image and label.
            addView(delete, new LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both click handlers read the file field at tap time, so a tile re-bound with
                    // setData reports its new file. A tile with no data ignores taps.
                    if (AttachView.this.listener != null && file != null) {
                        AttachView.this.listener.onAttachItemClick(AttachView.this, file);
                    }
                }
            });
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AttachView.this.listener != null && file != null) {
                        AttachView.this.listener.onAttachDelete(file);
                    }
                }
            });
        }

        public BirthdayWishesFile getData() {
            return file;
        }

        public void setData(BirthdayWishesFile file) {
            this.file = file;
            // Clearing the picture and label first stops a re-bound tile from showing the previous
            // file's content. A null file leaves the tile blank.
            image.setImageDrawable(null);
            label.setText("");
            // Only types 0 and 2 get the delete corner. Add tiles, tapes and every other type hide
            // it.
            delete.setVisibility(file != null && (file.type == 0 || file.type == 2) ? VISIBLE : GONE);
            if (file == null) {
                return;
            }
            switch (file.type) {
                // Types -2 and -1 both render as the same plus tile.
                case -2:
                case -1:
                    label.setText("+");
                    image.setBackgroundColor(Color.rgb(0xF0, 0xF0, 0xF0));
                    break;
                case 1:
                    // Shows the duration divided by 1000, followed by a double quote; for example,
                    // 12000 gives 12".
                    label.setText(file.getDura() / 1000 + "\"");
                    image.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0xB2));
                    break;
                case 2:
                    show(file.getVideoThumbPath());
                    label.setText(getContext().getString(R.string.birthdaywishes_recorder_click_to_play));
                    break;
                default:
                    // Every other type, 0 included, shows its path as a picture.
                    show(DEFAULT_COVER.equals(file.getPath()) ? DEFAULT_COVER_ASSET : file.getPath());
                    break;
            }
        }

        private void show(String path) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            String uri = path.contains("://") ? path : "file://" + path;
            AvatarImageLoader.getInstance().display(image, uri);
        }

        public void setAttachSelected(boolean selected) {
            setBackgroundColor(selected ? Color.rgb(0xFF, 0x6A, 0x00) : Color.TRANSPARENT);
        }
    }
}
