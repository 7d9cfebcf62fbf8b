/*
 * Shows a list of Photos as fixed-size square thumbnails read from their files, and reports each
 * tap as an adapter position to one optional listener. The list is held by reference. setPhotos
 * swaps in a whole new list and redraws every cell, so the item count always follows whichever
 * list is current.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

/**
 * The strip of chosen items under the grid; tapping one tells its position (to unchoose it).
 */
public class PreviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnPreviewItemChildClickListener {
        void onPreviewItemChildClick(int position);
    }

    private final Context context;
    private List<Photo> photos;
    /**
     * Null means taps are ignored; it can be set or replaced at any time because it is read when
     * the tap happens.
     */
    private OnPreviewItemChildClickListener listener;

    public PreviewListAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void setOnPreviewItemChildClickListener(OnPreviewItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; both the constructor and setPhotos store it as given, without
        // a check.
        return photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 56 dp converted to pixels, e.g. density 2.0 gives a 112 by 112 px cell.
        int side = (int) (56 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFDDDDDD);
        image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // The path is wrapped in the file scheme so the image loader reads it as a local file.
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(photos.get(position).getPath()), image, null);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from bind time, so it is
                // still correct after items are inserted or removed. NO_POSITION means the cell is
                // being removed or the data changed before the next layout, so the tap is dropped.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onPreviewItemChildClick(holder.getAdapterPosition());
                }
            }
        });
    }
}
