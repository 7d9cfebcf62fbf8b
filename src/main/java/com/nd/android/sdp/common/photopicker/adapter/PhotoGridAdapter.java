/*
 * Keeps two lists: photos, the grid's items, and selectedPhotos, the chosen ones, which the owner
 * may replace whole. When the camera cell is shown, grid positions are shifted by one, and whether
 * it is shown is fixed when the adapter is built. Checking a box runs addSelected; if it fails,
 * the box is unchecked and a toast shows the reason. Every real change to the selection redraws
 * the grid and tells the choose listener. The owner sets the limits and the original flag after
 * construction.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.listener.OnPreviewItemClickListener;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.OverMaxCountException;
import com.nd.android.sdp.common.photopicker.utils.VideoOverMaxCountException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid: the camera cell first (when the host shows it), then a thumbnail with a check box per item.
 * Holds the selection and its rules: at most maxCount items, at most videoMaxCount videos, files that exist and
 * are not too big.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** biggest file that may be picked */
    public static final long MAX_FILE_SIZE = 50L * 1024 * 1024;
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;

    public interface OnChooseListener {
        void onChoose(Photo photo, boolean isChecked);
    }

    private final Context context;
    private final List<Photo> photos = new ArrayList<>();
    /**
     * Not final: setSelectedPhotos replaces it with the caller's list, which is then shared rather
     * than copied.
     */
    private List<Photo> selectedPhotos = new ArrayList<>();
    /**
     * The same defaults as the picker config, 9 items and no video cap, until the setters are
     * called.
     */
    private int maxCount = 9;
    private int videoMaxCount = Integer.MAX_VALUE;
    private boolean originalChecked;
    private final boolean showCamera;
    private OnPreviewItemClickListener previewListener;
    private View.OnClickListener cameraListener;
    private OnChooseListener chooseListener;

    public PhotoGridAdapter(Context context) {
        this.context = context;
        // Decided once: a host that is not PhotoPickerActivity never gets a camera cell, and later
        // changes to the host's config are not seen.
        showCamera = context instanceof PhotoPickerActivity && ((PhotoPickerActivity) context).isShowCamera();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void clear() {
        photos.clear();
        notifyDataSetChanged();
    }

    public void addPhotos(List<Photo> list) {
        // Unlike clear, this does not redraw, so the caller must call notifyDataSetChanged after
        // adding.
        photos.addAll(list);
    }

    /** drops chosen items whose file is gone */
    public void refresh() {
        // Loops over a copy so that removing from selectedPhotos does not raise a
        // ConcurrentModificationException.
        for (Photo photo : new ArrayList<>(selectedPhotos)) {
            if (!new File(photo.getPath()).exists()) {
                // Removed silently; the choose listener is not told.
                selectedPhotos.remove(photo);
            }
        }
        notifyDataSetChanged();
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public int getPhotoCount() {
        return photos.size();
    }

    public void setSelectedPhotos(ArrayList<Photo> selected) {
        selectedPhotos = selected;
    }

    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    public boolean hasSelected() {
        return !selectedPhotos.isEmpty();
    }

    public boolean isSelected(Photo photo) {
        return selectedPhotos.contains(photo);
    }

    public void addSelected(Photo photo) throws FileTooBigException, OverMaxCountException, VideoOverMaxCountException, FileNotFoundException {
        // An item already chosen returns without error, so a repeated check does nothing.
        if (isSelected(photo)) {
            return;
        }
        File file = new File(photo.getPath());
        // Checks run in a fixed order: missing file, size, total count, then video count. The
        // first check that fails decides which exception, and so which toast, the user gets.
        if (!file.exists()) {
            throw new FileNotFoundException(photo.getPath());
        }
        // Only files over 50 MiB fail; a file of exactly 52,428,800 bytes passes.
        if (file.length() > MAX_FILE_SIZE) {
            throw new FileTooBigException();
        }
        // Counts every chosen item, pictures and videos alike: with maxCount 9 and 9 already
        // chosen, a tenth fails even if it is a video under its own cap.
        if (selectedPhotos.size() >= maxCount) {
            throw new OverMaxCountException();
        }
        if (photo.isVideo()) {
            // Videos are counted afresh on each call: with videoMaxCount 1 and one video chosen, a
            // second video fails.
            int videos = 0;
            for (Photo p : selectedPhotos) {
                if (p.isVideo()) {
                    videos++;
                }
            }
            if (videos >= videoMaxCount) {
                throw new VideoOverMaxCountException();
            }
        }
        // Reached only when every check passes; the redraw keeps the check boxes in step before
        // the listener hears of the change.
        selectedPhotos.add(photo);
        notifyDataSetChanged();
        if (chooseListener != null) {
            chooseListener.onChoose(photo, true);
        }
    }

    public void removeSelected(Photo photo) {
        // Redraws and tells the listener only when the item was really chosen, so removing an
        // unchosen item has no effect.
        if (selectedPhotos.remove(photo)) {
            notifyDataSetChanged();
            if (chooseListener != null) {
                chooseListener.onChoose(photo, false);
            }
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setVideoMaxCount(int videoMaxCount) {
        this.videoMaxCount = videoMaxCount;
    }

    public int getVideoMaxCount() {
        return videoMaxCount;
    }

    public void setOriginalChecked(boolean originalChecked) {
        this.originalChecked = originalChecked;
    }

    public boolean isOriginalChecked() {
        return originalChecked;
    }

    /**
     * Shows the plain preview text when nothing is chosen, and otherwise the text with the count,
     * such as 3 when three are chosen.
     */
    public String getPreviewText(Context ctx) {
        return selectedPhotos.isEmpty() ? ctx.getString(R.string.picker_preview)
                : ctx.getString(R.string.picker_preview_count, selectedPhotos.size());
    }

    public void setOnPreviewItemClickListener(OnPreviewItemClickListener listener) {
        previewListener = listener;
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        cameraListener = listener;
    }

    public void setOnChooseListener(OnChooseListener listener) {
        chooseListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the camera only when the camera cell is shown; otherwise every position is
        // a photo.
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // One extra cell for the camera, so 10 photos make 11 positions.
        return photos.size() + (showCamera ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is a third of the screen width tall: 360 pixels on a screen 1080 wide.
        int side = parent.getResources().getDisplayMetrics().widthPixels / 3;
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        if (viewType == TYPE_CAMERA) {
            TextView camera = new TextView(parent.getContext());
            camera.setGravity(Gravity.CENTER);
            camera.setText(R.string.picker_camera);
            cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The camera cell needs no fields, so a bare anonymous holder is enough;
            // onBindViewHolder tells the two kinds apart by checking for PhotoHolder.
            return new RecyclerView.ViewHolder(cell) {
            };
        }
        return new PhotoHolder(cell);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof PhotoHolder)) {
            // Camera clicks go straight to the owner's listener; if no listener is set, the cell
            // has no click action.
            holder.itemView.setOnClickListener(cameraListener);
            return;
        }
        final PhotoHolder h = (PhotoHolder) holder;
        // Undoes the camera offset: with the camera shown, position 1 is photos index 0.
        final Photo photo = photos.get(showCamera ? position - 1 : position);
        h.image.setTag(photo.getPath());
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(photo.getPath()), h.image, null);
        // Any checked-change listener on a reused box is cleared before setChecked, so restoring
        // the state fires none.
        h.check.setOnCheckedChangeListener(null);
        h.check.setChecked(isSelected(photo));
        // An item marked cannot-select shows a disabled box, so it can be neither checked nor
        // unchecked here.
        h.check.setEnabled(!photo.isCannotSelect());
        // A click listener runs after the box has already toggled, so isChecked gives the new
        // state, and a refused add must set it back.
        h.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (h.check.isChecked()) {
                    try {
                        addSelected(photo);
                    } catch (FileTooBigException e) {
                        refuse(h, context.getString(R.string.picker_file_too_big));
                    } catch (OverMaxCountException e) {
                        refuse(h, context.getString(R.string.picker_over_max_count_tips, maxCount));
                    } catch (VideoOverMaxCountException e) {
                        refuse(h, context.getString(R.string.picker_video_over_max_count_tips, videoMaxCount));
                    } catch (FileNotFoundException e) {
                        refuse(h, context.getString(R.string.picker_file_not_exist));
                    }
                } else {
                    removeSelected(photo);
                }
            }
        });
        h.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewListener != null) {
                    // Passes the adapter position together with the camera flag, so the listener
                    // can allow for the camera cell itself.
                    previewListener.onPreviewItemClick(v, h.getAdapterPosition(), showCamera);
                }
            }
        });
    }

    private void refuse(PhotoHolder h, String message) {
        // The box toggled on before addSelected failed; unchecking it keeps it in line with
        // selectedPhotos.
        h.check.setChecked(false);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    static final class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;

        PhotoHolder(FrameLayout cell) {
            super(cell);
            image = new ImageView(cell.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFDDDDDD);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            check = new CheckBox(cell.getContext());
            // The check box is added after the image, so it draws over the thumbnail at the top
            // end corner.
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }
}
