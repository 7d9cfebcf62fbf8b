/*
 * Runs a media picker: it loads the device's photos or videos and album list through
 * MediaStoreUtils on background threads and shows them in a three-column grid. The grid adapter
 * holds the selection, and a horizontal preview strip, the preview button and the sort button are
 * refreshed from it after every change. Tapping an item opens a full-screen pager through
 * PhotoViewPagerManager. PickerPageCallback lays title and bottom bars over that pager and keeps
 * their check boxes in step with the selection, and PhotoListPreview does the same for a fixed
 * list. The host Activity must implement IPhotoPickerCallback, is bound in onAttach, and supplies
 * the complete button that moves between the title bar and the pager overlay. onCreate must run
 * before onCreateView because it creates the grid adapter and starts the loads; camera and sort
 * results come back through onActivityResult.
 */
package com.nd.android.sdp.common.photopicker.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.SortImageActivity;
import com.nd.android.sdp.common.photopicker.adapter.DirectoryListAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PreviewListAdapter;
import com.nd.android.sdp.common.photopicker.entity.Album;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.fragment.callback.IPhotoPickerCallback;
import com.nd.android.sdp.common.photopicker.listener.OnPreviewItemClickListener;
import com.nd.android.sdp.common.photopicker.source.DataSource;
import com.nd.android.sdp.common.photopicker.source.ImageDataSource;
import com.nd.android.sdp.common.photopicker.source.ImageVideoDataSource;
import com.nd.android.sdp.common.photopicker.source.VideoDataSource;
import com.nd.android.sdp.common.photopicker.utils.ClickUtils;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.ImageCaptureManager;
import com.nd.android.sdp.common.photopicker.utils.MediaStoreUtils;
import com.nd.android.sdp.common.photopicker.utils.OverMaxCountException;
import com.nd.android.sdp.common.photopicker.utils.RxJavaUtil;
import com.nd.android.sdp.common.photopicker.utils.VideoOverMaxCountException;
import com.nd.android.sdp.common.photopicker.widget.SpaceItemDecoration;
import com.nd.android.sdp.common.photoviewpager.Callback;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerFragment;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.callback.OnFinishListener;
import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListener;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 这里是职责方法分类目录
 * 1 获取相册数据
 * 2 处理用户操作
 * 3 点击专辑和选择图片的回调
 */

public final class PhotoPickerFragment extends Fragment {
    /**
     * Key under which newInstance stores the PickerConfig in the arguments bundle and under which
     * onCreate reads it back.
     */
    public static final String EXTRA_KEY_CONFIG = "CONFIG";
    /**
     * Request code for the sort screen. The camera uses the literal 1 in itemClickListener and
     * onActivityResult, so the two codes must stay different.
     */
    public static final int REQUEST_SORT_IMAGE = 112;
    /**
     * Size of the first page requested here: offset 0 and up to 50 items, shown before the rest of
     * the album is loaded.
     */
    public static final int PAGE_SIZE = 50;
    /**
     * Id given to the Photo built from a fresh camera shot in onActivityResult. updateBottomBar
     * hides the done box for it and OriginalCheckListener skips selecting it, so it must never
     * equal a real media id.
     */
    public static final int PHOTO_ID_BY_CAMERA = -333;
    /**
     * Copied from config in onCreateView. isOriginal in the pager callback reads it to decide
     * whether the original-image check box is offered at all.
     */
    private boolean needOriginal;

    ImageCaptureManager captureManager;
    GridLayoutManager gridLayoutManager;
    PhotoGridAdapter gridAdapter;
    DirectoryListAdapter directoryAdapter;
    /**
     * Set in onCreate from the arguments, or built with default values when none were passed;
     * every later step reads its limits and modes from here.
     */
    PickerConfig config;
    RecyclerView photoRecyclerView;
    ListView directoryListView;
    TextView titleView;
    View completeButton;
    /**
     * Album currently shown. Its value is an album id, or one of the two negative codes passed by
     * initData. loadPhotos writes it before starting a load, so the completion callback can tell
     * whether a newer album was chosen meanwhile. The directory click handler compares against it
     * to skip reloading the same album.
     */
    int directoryId;

    /**
     * Translucent layer behind the album list. Its visibility is the open/closed state read by the
     * title click handler and by isDirectoryGone.
     */
    LinearLayout dismissLayout;
    private RecyclerView previewRecyclerView;
    private PreviewListAdapter previewAdapter;

    private TextView previewButton;
    private LinearLayout doneLayout;
    private TextView sortView;
    /**
     * True only until the first loadPhotos call, so the preset selection from config is applied
     * once and not on later album switches.
     */
    private boolean firstLoad;

    /**
     * Soft reference to the pager opened by onPreviewItemClick; onFinish clears it.
     * getPreviewFragment returns null when it is unset or has been collected, so every user checks
     * for null.
     */
    private SoftReference<PhotoViewPagerFragment> previewFragmentRef;
    /**
     * Live only between a camera return and the first poll that finds a photo path; the poll
     * itself sets it back to null.
     */
    Subscription scanSubscription;
    private Subscription selectSubscription;
    private Subscription photoLoadSubscription;
    private Subscription directorySubscription;
    /**
     * Chosen in onCreate from the config mode. The same source is passed to every photo and album
     * query.
     */
    DataSource dataSource;

    /**
     * The host Activity, bound in onAttach; onCreateView uses it for the complete button and the
     * toolbar.
     */
    IPhotoPickerCallback callback;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them;
     * configuration goes through newInstance and the arguments bundle instead.
     */
    public PhotoPickerFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    //监听Activity是否为PhotoPickerCallback接口，并设置callback为当前Activity
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Fails at attach time, so later uses of callback in onCreateView can rely on the host
        // implementing the interface.
        if (!(context instanceof IPhotoPickerCallback)) {
            throw new IllegalArgumentException("Activity must be implements IPhotoPickerCallback");
        }
        callback = (IPhotoPickerCallback) context;
    }

    /**
     * The config is serialized into the arguments bundle so it survives re-creation of the
     * fragment; onCreate reads it back under EXTRA_KEY_CONFIG.
     */
    public static Fragment newInstance(final PickerConfig config) {
        Fragment pickerFragment = new PhotoPickerFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_KEY_CONFIG, config);
        pickerFragment.setArguments(args);

        return pickerFragment;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取config参数
        config = (PickerConfig) getArguments().getSerializable(EXTRA_KEY_CONFIG);
        if (config == null) {//如果config没有传入，则为默认参数
            config = new PickerConfig.Builder().build();
        }

        // 获取数据源
        if (config.isOnlyVideo()) {
            // Video-only picking uses a source built without the camera flag. The mixed and
            // image-only sources both receive config.isShowCamera().
            dataSource = new VideoDataSource();
        } else if (config.isVideo()) {
            dataSource = new ImageVideoDataSource(config.isShowCamera());
        } else {
            dataSource = new ImageDataSource(config.isShowCamera());
        }

        // Created before initData. Its state is written out in onSaveInstanceState and restored in
        // onViewStateRestored.
        captureManager = new ImageCaptureManager(getActivity());

        // Loading starts here, before any view exists. Results land in the adapters, and views
        // created later in onCreateView attach to them.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh photo grid if necessary
        if (gridAdapter != null) {
            gridAdapter.refresh();
        }
    }

    private void initData() {
        // The grid adapter is made here, not in onCreateView, because loadPhotos writes into it
        // straight away and the retained instance reuses it when the view is rebuilt.
        gridAdapter = new PhotoGridAdapter(getActivity());
        firstLoad = true;
        // -2：全部视频，-1：全部图片
        if (config.isOnlyVideo()) {
            loadPhotos(-2);
        } else {
            loadPhotos(-1);
        }
        // The album list loads alongside the first photo page; the two queries do not wait on each
        // other.
        loadDirectories();
    }


    /**
     * 获取相册信息
     */
    private void loadDirectories() {
        // Queries on the io scheduler and delivers on the main thread. Albums that arrive before
        // onCreateView has created directoryAdapter are dropped. The subscription is kept so
        // onDestroy can cancel it.
        directorySubscription = MediaStoreUtils.getDirectories(getActivity(), dataSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Album>>() {
                    @Override
                    public void call(final List<Album> albums) {
                        if (directoryAdapter != null) {
                            directoryAdapter.setAlbums(albums);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * type is an album id or one of the two negative codes from initData. The grid is cleared and
     * the previous load cancelled first, so pages of an old album are never appended to the new
     * one.
     */
    private void loadPhotos(final int type) {
        // 清空gridAdapter里面的数据
        gridAdapter.clear();
        directoryId = type;
        if (photoLoadSubscription != null) {
            photoLoadSubscription.unsubscribe();
        }

        // 只有第一次加载时带上已选图片
        ArrayList<String> selectImages = null;
        // Only the first load passes the configured preselection; every later call passes null.
        if (firstLoad) {
            selectImages = config.getSelectImages();
            firstLoad = false;
        }

        //这里是第一页
        photoLoadSubscription = MediaStoreUtils.getPhotos(getActivity(), type, config.getCannotSelectImages(), dataSource, 0, PAGE_SIZE)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .zipWith(MediaStoreUtils.getSelectedPhotos(getActivity(), selectImages).observeOn(AndroidSchedulers.mainThread()), new Func2<List<Photo>, List<Photo>, List<Photo>>() {
                    @Override
                    public List<Photo> call(final List<Photo> photos, final List<Photo> selectPhotos) {
                        // zipWith pairs the single first-page list with the single
                        // preselected-photo list. The adapter's selection is therefore set before
                        // the first page is displayed. An empty or null preselection result leaves
                        // the selection unchanged.
                        if (selectPhotos != null && !selectPhotos.isEmpty()) {
                            gridAdapter.setSelectedPhotos(new ArrayList<>(selectPhotos));
                        }
                        // Only the page continues down the chain; setting the selection is a side
                        // effect on the adapter.
                        return photos;
                    }
                })
                // then the rest of the album after the first page, as a second list
                .concatWith(MediaStoreUtils.getPhotos(getActivity(), type, config.getCannotSelectImages(), dataSource, PAGE_SIZE, Integer.MAX_VALUE)
                        .toList().subscribeOn(Schedulers.io()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Photo>>() {
                    @Override
                    public void call(final List<Photo> photos) {
                        // Called twice per load because of the concatWith above: first with the
                        // page at offset 0 of up to PAGE_SIZE items, then with everything from
                        // offset PAGE_SIZE on. The second query starts only after the first
                        // completes. Example: an album of 130 items arrives as 50, then 80, for
                        // 130 grid items.
                        gridAdapter.addPhotos(photos);
                        gridAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // Errors are only printed; whatever pages were already added stay in the
                        // grid.
                        throwable.printStackTrace();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Scrolls to the top only if no other album was chosen while this load
                        // ran. photoRecyclerView is still null when the load finishes before
                        // onCreateView.
                        if (type == directoryId && photoRecyclerView != null) {
                            photoRecyclerView.scrollToPosition(0);
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        // A retained instance keeps config, adapters and subscriptions across configuration
        // changes, and onCreate does not run again then. That is why this method reuses
        // gridAdapter instead of creating it.
        setRetainInstance(true);
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.picker_fragment_photo_picker, container, false);
        needOriginal = config.isNeedOriginal();

        // Limits and the original flag are copied into the adapter before the user can change the
        // selection.
        gridAdapter.setMaxCount(config.getMaxCount());
        gridAdapter.setVideoMaxCount(config.getVideoMaxCount());
        gridAdapter.setOriginalChecked(config.isSelectImagesOriginal());

        directoryAdapter = new DirectoryListAdapter(getActivity());
        doneLayout = (LinearLayout) rootView.findViewById(R.id.picker_title_done_ln);
        // The complete button view belongs to the host. It is moved into the title bar here, into
        // the pager overlay in bindTitleView, and back again in onFinish.
        completeButton = callback.getCompleteButtonView();
        attachCompleteButton(doneLayout);
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // The toolbar is handed to the host, which sets it up.
        callback.setToolbar(toolbar);
        photoRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_photos);
        previewButton = (TextView) rootView.findViewById(R.id.preview);
        sortView = (TextView) rootView.findViewById(R.id.sort_image);
        directoryListView = (ListView) rootView.findViewById(R.id.directory_list);
        previewRecyclerView = (RecyclerView) rootView.findViewById(R.id.photo_choose_preview);
        dismissLayout = (LinearLayout) rootView.findViewById(R.id.ll_click_dismiss);

        directoryListView.setAdapter(directoryAdapter);

        // Opens the pager over a copy of the current selection through PhotoListPreview, so paging
        // there does not move the grid. Nothing happens when the selection is empty.
        RxJavaUtil.clicks(previewButton).subscribe(new Action1<Object>() {
            @Override
            public void call(final Object o) {
                if (gridAdapter.hasSelected()) {
                    PhotoListPreview listPreview = new PhotoListPreview();
                    listPreview.setPhotos(null, gridAdapter.getSelectedPhotos());
                }
            }
        });

        // Sets the initial enabled state and label before any selection change triggers
        // setPreviewBtnState.
        setPreviewBtnState();

        // Three columns with uniform spacing. The item animator is removed so that appending pages
        // with notifyDataSetChanged redraws without item animations.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        int itemOffset = getResources().getDimensionPixelSize(R.dimen.picker_image_item_margin);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        photoRecyclerView.setAdapter(gridAdapter);
        photoRecyclerView.setItemAnimator(null);
        photoRecyclerView.addItemDecoration(new SpaceItemDecoration(itemOffset));


        // The title matches the data source chosen in onCreate: video only, mixed, or images only.
        if (config.isOnlyVideo()) {
            titleView.setText(R.string.picker_all_video);
        } else {
            if (config.isVideo()) {
                titleView.setText(R.string.picker_video_image);
            } else {
                titleView.setText(R.string.picker_all_image);
            }
        }
        // The preview strip reuses the grid's item spacing. bindListeners runs last because its
        // handlers reference all the views found above.
        initPreviewList(itemOffset);
        bindListeners(rootView);
        return rootView;
    }

    /**
     * Every child of the button's current parent is removed, not only the button, so the button
     * must sit alone in each container it visits. Nothing moves once the Activity is gone or
     * finishing.
     */
    private void attachCompleteButton(final ViewGroup targetLayout) {
        if (isActivityAlive()) {
            ViewGroup originLayout = (ViewGroup) completeButton.getParent();
            if (originLayout != null) {
                originLayout.removeAllViews();
            }
            targetLayout.addView(completeButton);
        }
    }

    /**
     * Builds the horizontal strip of selected items, fed from the grid adapter's selected list;
     * refreshPreview passes that list again after each change.
     */
    private void initPreviewList(final int itemOffset) {
        previewRecyclerView.setItemAnimator(null);
        previewRecyclerView.addItemDecoration(new SpaceItemDecoration(itemOffset));
        final LinearLayoutManager previewLayoutManager = new LinearLayoutManager(getActivity());
        previewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewRecyclerView.setLayoutManager(previewLayoutManager);
        previewAdapter = new PreviewListAdapter(getActivity(), gridAdapter.getSelectedPhotos());
        previewAdapter.setOnPreviewItemChildClickListener(new PreviewListAdapter.OnPreviewItemChildClickListener() {
            @Override
            public void onPreviewItemChildClick(final int position) {
                // position indexes the grid adapter's selected list, so the strip must list items
                // in the same order as that list.
                gridAdapter.removeSelected(gridAdapter.getSelectedPhotos().get(position));
            }
        });
        previewRecyclerView.setAdapter(previewAdapter);
    }

    /**
     * 绑定专辑列表、图片列表、标题栏等的监听器
     */

    private void bindListeners(final View rootView) {
        // handle click on directory list
        // 专辑列表的各个item点击事件
        directoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // A different album is loaded and titled; the list closes in either case,
                // including a tap on the current album.
                Album item = (Album) directoryAdapter.getItem(position);
                if (directoryId != item.getId()) {
                    titleView.setText(item.getCategoryName());
                    loadPhotos(item.getId());
                }
                animateDirectory(false);
            }
        });

        subscribeSelectionEvents();

        // Each grid tap goes through a single PickerPageCallback that pages through the whole grid
        // list. The camera cell starts a capture instead.
        gridAdapter.setOnPreviewItemClickListener(new PickerPageCallback());
        gridAdapter.setOnCameraClickListener(itemClickListener);

        gridAdapter.setOnChooseListener(new PhotoGridAdapter.OnChooseListener() {
            @Override
            public void onChoose(final Photo photo, final boolean isChecked) {
                // These three updates run together after every check change, keeping the strip,
                // its visibility and the preview button in step with the selection.
                refreshPreview();
                updatePreviewVisibility();
                setPreviewBtnState();
            }
        });

        // title_bar click to display directory list
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // dismissLayout stays VISIBLE until the close fade ends, so a tap during that fade
                // closes again instead of reopening.
                if (dismissLayout.getVisibility() == View.VISIBLE) {
                    animateDirectory(false);
                } else {
                    animateDirectory(true);
                }
            }
        });
        // click on translucent view to dismiss directory list
        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                animateDirectory(false);
            }
        });

        RxJavaUtil.clicks(sortView).subscribe(new Action1<Object>() {

            @Override
            public void call(final Object o) {
                List<Photo> photoList = gridAdapter.getSelectedPhotos();
                // Sorting needs at least two selected items, the same rule refreshPreview uses to
                // enable the sort view. The result returns under REQUEST_SORT_IMAGE.
                if (photoList != null && photoList.size() > 1) {
                    Intent sortIntent = SortImageActivity.newIntent(getActivity(), photoList);
                    startActivityForResult(sortIntent, REQUEST_SORT_IMAGE);
                }
            }
        });
    }

    final void refreshPreview() {
        previewAdapter.setPhotos(gridAdapter.getSelectedPhotos());
        // Scrolls to the last selected item, so a newly checked photo at the end of the strip
        // comes into view.
        previewRecyclerView.scrollToPosition(gridAdapter.getSelectedPhotos().size() - 1);
        // Enabled only with two or more selected items, matching the check in the sort click
        // handler.
        sortView.setEnabled(gridAdapter.getSelectedPhotos().size() > 1);
    }

    final void updatePreviewVisibility() {
        if (gridAdapter.getSelectedPhotos().isEmpty()) {
            previewRecyclerView.setVisibility(View.GONE);
        } else {
            previewRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Capture results come back under request code 1. Any exception while building or starting the
     * intent is printed and the tap does nothing.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // 拍照，结果在onActivityResult中处理
            try {
                Intent intent = captureManager.dispatchTakePictureIntent();
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    final void subscribeSelectionEvents() {
        // Any earlier subscription is cancelled before being replaced, so repeated calls leave
        // only one live subscription.
        if (selectSubscription != null) {
            selectSubscription.unsubscribe();
        }
        selectSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {

            }
        }).flatMap(new Func1<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(final Integer position) {
                return Observable.just(position);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(final Integer position) {
                refreshPreview();
                updatePreviewVisibility();
                setPreviewBtnState();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                throwable.printStackTrace();
            }
        }, new Action0() {
            @Override
            public void call() {

            }
        });
    }

    public void setPreviewBtnState() {
        // previewButton is null until onCreateView runs, and updates are skipped once the Activity
        // is finishing.
        if (previewButton == null || !isActivityAlive()) {
            return;
        }
        previewButton.setEnabled(gridAdapter.hasSelected());
        previewButton.setText(gridAdapter.getPreviewText(getActivity()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK is handled; a cancelled capture or sort leaves the selection and grid as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            // 1：拍照返回
            if (requestCode == 1) {
                captureManager.galleryAddPic();

                // With nothing selected yet, the new shot opens straight in the pager as a
                // one-item list. It carries PHOTO_ID_BY_CAMERA, so its done box is hidden there.
                if (gridAdapter.getSelectedPhotos().size() == 0) {
                    Photo photo = new Photo(PHOTO_ID_BY_CAMERA, captureManager.getCurrentPhotoPath(), 1);
                    ArrayList<Photo> photoList = new ArrayList<>();
                    photoList.add(photo);
                    PhotoListPreview listPreview = new PhotoListPreview();
                    listPreview.setPhotos(null, photoList);
                }
                // The grid and album list are reloaded by the poll below, not here.
                startPollingMedia();
            } else if (requestCode == REQUEST_SORT_IMAGE) {
                // The sort screen must return its list under this key. A missing or empty list
                // leaves the current selection in place.
                ArrayList<Photo> photoList = data.getParcelableArrayListExtra("photo_list");
                if (photoList != null && !photoList.isEmpty()) {
                    // The sorted list replaces the selection, so its order becomes the returned
                    // order. The preview strip is given the new list.
                    gridAdapter.setSelectedPhotos(photoList);
                    gridAdapter.notifyDataSetChanged();
                    previewAdapter.setPhotos(photoList);
                }
            }
        }
    }

    /**
     * Every 500 ms the current capture path is read. The first non-empty path stops the polling
     * and reloads the current album and the album list once. Example: if the path is already set
     * on return, the first tick at 500 ms does the reload.
     */
    private void startPollingMedia() {
        scanSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(final Long tick) {
                        return captureManager.getCurrentPhotoPath();
                    }
                }).filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(final String path) {
                        return !TextUtils.isEmpty(path);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // get called on the UI thread
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String path) {
                        // stop polling
                        if (scanSubscription != null) {
                            scanSubscription.unsubscribe();
                            scanSubscription = null;
                        }

                        // Reloads the album the user was viewing, with directoryId unchanged.
                        loadPhotos(directoryId);
                        loadDirectories();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        throw new OnErrorNotImplementedException(throwable);
                    }
                });
    }

    public boolean isDirectoryGone() {
        // Closing is a side effect: a false result means the list was open and is now animating
        // closed.
        if (dismissLayout.getVisibility() == View.VISIBLE) {
            animateDirectory(false);
            return false;
        }
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The capture manager writes its state into the same bundle before the superclass saves
        // its own.
        captureManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        // savedInstanceState is null on a fresh start and is passed through unchanged.
        captureManager.onRestoreInstanceState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // All four load and event subscriptions are cancelled so no callback touches the fragment
        // after destruction.
        if (scanSubscription != null) {
            scanSubscription.unsubscribe();
        }

        if (selectSubscription != null) {
            selectSubscription.unsubscribe();
        }

        if (photoLoadSubscription != null) {
            photoLoadSubscription.unsubscribe();
        }
        if (directorySubscription != null) {
            directorySubscription.unsubscribe();
        }

        // A pager still open is closed without animation.
        PhotoViewPagerFragment fragment = getPreviewFragment();
        if (fragment != null) {
            fragment.exitWithoutAnim();
        }
    }

    /**
     * Drives one pager session: it builds the pager's item list, lays the title and bottom bars
     * over it, and maps page changes and check-box clicks onto the grid adapter's selection. The
     * overlay fields stay null until onViewCreated fills them. This base form pages through the
     * whole grid list; PhotoListPreview overrides the list getters.
     */
    class PickerPageCallback implements ViewPager.OnPageChangeListener, OnPreviewItemClickListener, Callback, OnFinishListener, OnViewCreatedListener {
        private TextView countView;
        private TextView bottomSizeView;
        private TextView videoSizeView;

        private RelativeLayout titleOverlay;
        //底部控制显示的布局
        private RelativeLayout bottomOverlay;
        //控制底部是否选择原图的checkbox
        private CheckBox originalCheckBox;
        //控制底部选择是否被多选的checkbox
        private CheckBox doneCheckBox;
        //确定按钮的LinearLayout容器
        private LinearLayout bottomDoneLayout;

        PickerPageCallback() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * 图片点击的回调：
         * 参数v => 被点击的图片，参数i => 点击的位置，参数b => 位置是否包含相机项
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onPreviewItemClick(final View v, int i, final boolean b) {
            // A second tap arriving too quickly is ignored, so two pagers are not stacked.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }

            if (b) {
                // With a camera cell at grid position 0, tapped positions are one higher than
                // photo indices. Example: position 4 with the camera shown opens photo index 3.
                i = i - 1;
            }

            List<Photo> photos = getPhotos();
            // An index past the end of the list is ignored silently.
            if (photos.size() > i) {
                Photo photo = photos.get(i);
                // Only the tapped file is checked for existence; the others are wrapped without a
                // check.
                if (!TextUtils.isEmpty(photo.getPath()) && new File(photo.getPath()).exists()) {
                    ArrayList list = new ArrayList<>();
                    String url;
                    int size = photos.size();
                    // Builds one pager entry per photo in list order, so index i selects the start
                    // page. Videos become VideoInfo and images PicInfo, each using the same file
                    // URL for every field.
                    for (int j = 0; j < size; j++) {
                        photo = photos.get(j);
                        url = ImageDownloader.Scheme.FILE.wrap(photo.getPath());
                        if (photo.isVideo()) {
                            VideoInfo videoInfo = VideoInfo.newBuilder()
                                    .videoUrl(url)
                                    .bigthumb(url)
                                    .thumb(url)
                                    .build();
                            list.add(videoInfo);
                        } else {
                            PicInfo picInfo = PicInfo.newBuilder()
                                    .previewUrl(url)
                                    .origUrl(url)
                                    .url(url)
                                    .build();
                            list.add(picInfo);
                        }

                    }
                    // The tapped ImageView is passed to startView when there is one; otherwise
                    // null is passed.
                    if (v != null && v instanceof ImageView) {
                        previewFragmentRef = new SoftReference<>(PhotoViewPagerManager.startView(getActivity(), (ImageView) v, list, i, this, null, true));
                    } else {
                        previewFragmentRef = new SoftReference<>(PhotoViewPagerManager.startView(getActivity(), null, list, i, this, null, true));
                    }
                    // The page, creation and finish listeners are attached only after startView
                    // returns and the soft reference still resolves.
                    PhotoViewPagerFragment fragment = getPreviewFragment();
                    if (fragment != null) {
                        fragment.setOnViewCreatedListener(this);
                        fragment.addOnPageChangeListener(this);
                        fragment.setOnFinishListener(this);
                    }
                } else {
                    Toast.makeText(PhotoPickerFragment.this.getActivity(), PhotoPickerFragment.this.getActivity().getString(R.string.picker_file_not_exist), Toast.LENGTH_SHORT).show();
                }
            }
        }


        /**
         * 绑定预览大图时的顶部栏：返回按钮、确定按钮和显示张数的TextView
         */
        private void bindTitleView(final RelativeLayout rootView) {

            ImageView backView = (ImageView) rootView.findViewById(R.id.back_iv);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    PhotoViewPagerFragment fragment = getPreviewFragment();
                    if (fragment != null) {
                        fragment.exit();
                    }
                }
            });
            bottomDoneLayout = (LinearLayout) rootView.findViewById(R.id.bottom_done_ln);
            // The complete button moves into the pager overlay and stays there until onFinish
            // moves it back.
            attachCompleteButton(bottomDoneLayout);
            countView = (TextView) rootView.findViewById(R.id.photo_count);
            // Shows "position of total" with the 1-based position from getDisplayPosition.
            countView.setText(getActivity().getString(R.string.picker_image_index, getDisplayPosition(), getPhotoCount()));
        }

        /**
         * PhotoListPreview overrides this and the next two getters to page through its own copy.
         */
        protected List<Photo> getPhotos() {
            return gridAdapter.getPhotos();
        }

        protected int getPhotoCount() {
            return gridAdapter.getPhotoCount();
        }

        /**
         * 1-based for display, and 0 once the pager is gone. Example: current index 2 shows as 3.
         */
        protected int getDisplayPosition() {
            PhotoViewPagerFragment fragment = getPreviewFragment();
            return fragment != null ? fragment.getCurrentPosition() + 1 : 0;
        }

        private void updateBottomBar(final Photo currentItem) {
            // A null photo is a programming error. The call is skipped entirely until
            // onViewCreated has created the boxes.
            if (currentItem == null) {
                throw new IllegalArgumentException("Photo is null");
            }
            if (originalCheckBox == null || doneCheckBox == null) {
                return;
            }

            // Videos show their file size and never offer the original box. Images show that box
            // only when originals are enabled; otherwise the hidden state set in onViewCreated
            // stays.
            if (currentItem.isVideo()) {
                videoSizeView.setVisibility(View.VISIBLE);
                videoSizeView.setText(getActivity().getResources().getString(R.string.picker_video_size, formatPhotoSize(currentItem)));
                originalCheckBox.setVisibility(View.GONE);
            } else {
                if (isOriginal()) {
                    videoSizeView.setVisibility(View.GONE);
                    originalCheckBox.setVisibility(View.VISIBLE);
                } else {
                    videoSizeView.setVisibility(View.GONE);
                }
            }
            updateOriginalSize(currentItem);
            originalCheckBox.setChecked(gridAdapter.isOriginalChecked());
            // Fresh listeners are bound on every page change so the boxes act on the photo
            // currently shown.
            originalCheckBox.setOnClickListener(new OriginalCheckListener(currentItem));
            doneCheckBox.setOnClickListener(new DoneCheckListener(currentItem));
            // Unselectable items get a disabled, unchecked box. The fresh camera shot gets no box
            // at all. Other items mirror their selection state.
            if (currentItem.isCannotSelect()) {
                doneCheckBox.setEnabled(false);
                doneCheckBox.setChecked(false);
            } else {
                doneCheckBox.setEnabled(true);
                if (currentItem.getId() == PHOTO_ID_BY_CAMERA) {
                    doneCheckBox.setVisibility(View.GONE);
                } else {
                    doneCheckBox.setVisibility(View.VISIBLE);
                    if (gridAdapter.isSelected(currentItem)) {
                        doneCheckBox.setChecked(true);
                    } else {
                        doneCheckBox.setChecked(false);
                    }
                }
            }
        }

        /**
         * 原始图片是否开启
         */
        protected boolean isOriginal() {
            return needOriginal;
        }

        protected Photo getPhoto(final int position) {
            // Pager positions index the photo list directly, with no camera-cell offset.
            return gridAdapter.getPhotos().get(position);
        }

        private void setPhotoChecked(final boolean checked, final Photo photo) throws IllegalArgumentException {
            // The box is checked first and reverted when adding fails. The three limit failures
            // show a toast and throw IllegalArgumentException, which skips setPreviewBtnState;
            // both click listeners catch it. A missing file shows a toast but falls through
            // without throwing.
            doneCheckBox.setChecked(checked);
            if (checked) {
                try {
                    gridAdapter.addSelected(photo);
                } catch (FileTooBigException fileException) {
                    doneCheckBox.setChecked(false);
                    showToast(getString(R.string.picker_file_too_big));
                    throw new IllegalArgumentException();
                } catch (OverMaxCountException exception) {
                    doneCheckBox.setChecked(false);
                    showToast(getString(R.string.picker_over_max_count_tips, gridAdapter.getMaxCount()));
                    throw new IllegalArgumentException();
                } catch (VideoOverMaxCountException vp) {
                    doneCheckBox.setChecked(false);
                    showToast(getString(R.string.picker_video_over_max_count_tips, gridAdapter.getVideoMaxCount()));
                    throw new IllegalArgumentException();
                } catch (FileNotFoundException notFoundException) {
                    doneCheckBox.setChecked(false);
                    showToast(getString(R.string.picker_file_not_exist));
                    notFoundException.printStackTrace();
                }
            } else {
                gridAdapter.removeSelected(photo);
            }

            setPreviewBtnState();
        }

        private void showToast(final String msg) {
            if (isActivityAlive()) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }

        //切换页面后更新底部栏和图片数量指示
        public void selectPage(final int position, final boolean mapToPhotoGrid) {
            // Returns early once the fragment is detached or before the grid adapter exists.
            Activity activity = getActivity();
            if (activity == null || gridAdapter == null) {
                return;
            }

            updateBottomBar(getPhoto(position));
            if (countView != null) {
                countView.setText(activity.getString(R.string.picker_image_index, getDisplayPosition(), getPhotoCount()));
            }

            if (mapToPhotoGrid) {
                // The grid follows the pager: the target is position + 1, capped at the last item,
                // plus one more when a camera cell is shown. Example: position 10 with 100 items
                // and a camera scrolls to 12; position 99 of 100 is capped to 99, then 100 with a
                // camera.
                int gridViewPosition;
                if ((position + 1) < gridAdapter.getItemCount()) {
                    gridViewPosition = position + 1;
                } else {
                    gridViewPosition = gridAdapter.getItemCount() - 1;
                }
                if (gridAdapter.isShowCamera()) {
                    photoRecyclerView.scrollToPosition(gridViewPosition + 1);
                } else {
                    photoRecyclerView.scrollToPosition(gridViewPosition);
                }
            }
        }


        private void updateOriginalSize(final Photo currentPhoto) {
            // The size appears only for images, when originals are both offered and checked.
            if (gridAdapter.isOriginalChecked() && isOriginal() && !currentPhoto.isVideo()) {
                bottomSizeView.setVisibility(View.VISIBLE);
                bottomSizeView.setText(String.format("(%s)", formatPhotoSize(currentPhoto)));
            } else {
                bottomSizeView.setVisibility(View.GONE);
            }
        }

        private String formatPhotoSize(final Photo currentItem) {
            // Yields an empty string when the file is missing or the Activity is gone. Otherwise
            // it returns the platform's readable size for the file length, such as a value in KB
            // or MB.
            File photoSize = new File(currentItem.getPath());
            if (photoSize.exists() && isActivityAlive()) {
                return Formatter.formatFileSize(getActivity(), photoSize.length());
            } else {
                return "";
            }
        }

        @Nullable
        @Override
        public ImageView getPreviewView(final String photoPath) {
            // The lookup relies on grid cells being tagged with their file path. It returns null
            // for cells not on screen or for a tagged view that is not an ImageView.
            View view = photoRecyclerView.findViewWithTag(photoPath);
            if (view != null && view instanceof ImageView) {
                final ImageView imageView = (ImageView) view;
                return imageView;
            } else {
                return null;
            }
        }

        //预览大图界面创建完成时，添加顶部栏和底部栏的布局

        @Override
        public void onViewCreated(final View decorView) {
            // Overlays are only added to a RelativeLayout decor. For any other decor, the boxes
            // stay null and updateBottomBar does nothing.
            if (decorView instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) decorView;
                titleOverlay = (RelativeLayout) LayoutInflater.from(getActivity())
                        .inflate(R.layout.picker_override_title, relativeLayout, false);
                relativeLayout.addView(titleOverlay);
                bindTitleView(titleOverlay);
                // The bottom bar spans the full width and is pinned to the bottom right of the
                // decor.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                bottomOverlay = (RelativeLayout) LayoutInflater.from(getActivity())
                        .inflate(R.layout.picker_override_bottom_view, relativeLayout, false);
                relativeLayout.addView(bottomOverlay, layoutParams);

                originalCheckBox = (CheckBox) bottomOverlay.findViewById(R.id.bottom_original);
                if (isOriginal()) {
                    originalCheckBox.setVisibility(View.VISIBLE);
                } else {
                    originalCheckBox.setVisibility(View.GONE);
                }

                doneCheckBox = (CheckBox) bottomOverlay.findViewById(R.id.done_iv);
                bottomSizeView = (TextView) bottomOverlay.findViewById(R.id.bottom_size_tv);
                videoSizeView = (TextView) bottomOverlay.findViewById(R.id.video_size);

                // onPageSelected covers later pages, so the bar for the starting page is filled
                // here.
                PhotoViewPagerFragment fragment = getPreviewFragment();
                if (fragment != null) {
                    final int position = fragment.getCurrentPosition();
                    final Photo currentItem = getPhoto(position);
                    updateBottomBar(currentItem);
                }
            }
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            // When paging the whole grid, the grid also scrolls to follow the pager.
            selectPage(position, true);
        }

        @Override
        public void onPageScrollStateChanged(final int state) {

        }



        /**
         *1 大图显示按下返回时，有两个透明渐变的效果
         * 底部状态及上面的透明渐变效果
         *
         */
        @Override
        public void onFinish() {
            // Clearing the reference makes getPreviewFragment return null from here on. Both
            // overlays fade out over 500 ms and stay transparent because of fillAfter, and the
            // complete button returns to the title bar.
            previewFragmentRef = null;
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);

            titleOverlay.startAnimation(alphaAnimation);
            bottomOverlay.startAnimation(alphaAnimation);
            attachCompleteButton(doneLayout);
        }

        /**
         * 底部的原图CheckBox的点击监听器
         */
        public final class OriginalCheckListener implements View.OnClickListener {
            private Photo photo;

            public OriginalCheckListener(final Photo photo) {
                this.photo = photo;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            /**
             * Turning originals on also selects the current photo if it is not yet selected,
             * except for the fresh camera shot. Turning them off never deselects anything. A limit
             * failure has already shown its toast and is swallowed here.
             */
            @Override
            public void onClick(final View view) {
                if (view instanceof CheckBox) {
                    CheckBox checkBox = ((CheckBox) view);
                    gridAdapter.setOriginalChecked(checkBox.isChecked());
                    if (photo != null) {
                        updateOriginalSize(photo);
                        if (photo.getId() != PHOTO_ID_BY_CAMERA) {
                            try {
                                if (checkBox.isChecked() && !gridAdapter.isSelected(photo)) {
                                    setPhotoChecked(true, photo);
                                }
                            } catch (IllegalArgumentException ignore) {
                            }
                        }
                    }
                }
            }
        }

        /**
         * 底部的DoneCheckBox的点击监听器
         */
        final class DoneCheckListener implements View.OnClickListener {
            private Photo photo;

            public DoneCheckListener(final Photo photo) {
                this.photo = photo;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(final View view) {
                // The box's new checked state decides whether the photo is added to or removed
                // from the selection.
                if (view instanceof CheckBox) {
                    CheckBox checkBox = ((CheckBox) view);
                    try {
                        setPhotoChecked(checkBox.isChecked(), photo);
                    } catch (IllegalArgumentException ignore) {
                    }
                }
            }
        }
    }

    /**
     * Previews a fixed copy of a list, such as the current selection or a single camera shot,
     * instead of the grid. The total is frozen when setPhotos runs, so unchecking items in the
     * pager does not change the count shown.
     */
    class PhotoListPreview extends PickerPageCallback {
        private List<Photo> photos = new ArrayList<>();
        private int count;

        public PhotoListPreview() {
            super();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void setPhotos(final View anchorView, final List<Photo> photos) {
            // The list is copied so later selection changes do not shift the pager's pages. An
            // empty list opens nothing. Otherwise the pager starts at index 0 with no camera
            // offset, anchored on the grid cell of the first photo when one is visible.
            this.photos.clear();
            this.photos.addAll(photos);
            count = this.photos.size();
            if (count != 0) {
                // getPhotos here resolves to the override below, which returns this copy and not
                // the grid list.
                View view = getPreviewView(getPhotos().get(0).getPath());
                onPreviewItemClick(view, 0, false);
            }
        }

        @Override
        protected List<Photo> getPhotos() {
            return photos;
        }

        @Override
        protected Photo getPhoto(final int position) {
            return photos.get(position);
        }

        @Override
        protected int getPhotoCount() {
            return count;
        }

        /**
         * 预览给定的图片列表时，翻页不同步图片列表的位置
         */
        @Override
        public void onPageSelected(final int position) {
            selectPage(position, false);
        }
    }

    final boolean isActivityAlive() {
        Activity activity = getActivity();
        // False both before attachment and while the Activity is finishing.
        return activity != null && !activity.isFinishing();
    }

    final PhotoViewPagerFragment getPreviewFragment() {
        return previewFragmentRef == null ? null : previewFragmentRef.get();
    }

    public ArrayList<IPickerData> getSelectPhotoList() {
        // A new list over the current selection, typed for the host. Adding to or removing from it
        // does not change the adapter's own list.
        return new ArrayList<IPickerData>(gridAdapter.getSelectedPhotos());
    }

    public boolean getOriginal() {
        // Reports the adapter's original flag, which both the pager's original box and the
        // config's initial value can set.
        return gridAdapter.isOriginalChecked();
    }

    private void animateDirectory(final boolean open) {
        // Opening turns the title arrow up and slides the list down from -100% of its own height
        // over 300 ms. It also shows the overlay and fades it to full opacity. Closing reverses
        // the fade and slide and turns the arrow down.
        if (open) {
            Drawable up = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_top);
            assert up != null;
            up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
            // On API 17 and later, the relative form puts the arrow at the end side, which follows
            // right-to-left layouts; older versions use the absolute right.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                titleView.setCompoundDrawablesRelative(null, null, up, null);
            } else {
                titleView.setCompoundDrawables(null, null, up, null);
            }

            //Slide in directory list
            TranslateAnimation slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            slideInAnimation.setDuration(300);
            slideInAnimation.setInterpolator(new FastOutSlowInInterpolator());
            directoryListView.startAnimation(slideInAnimation);
            // The overlay becomes visible before fading in; after an earlier close it sits at
            // alpha 0 and is faded back to 1.
            dismissLayout.setVisibility(View.VISIBLE);
            dismissLayout.animate()
                    .alpha(1)
                    .setDuration(300)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(final Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(final Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(final Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(final Animator animation) {

                        }
                    })
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        } else {
            dismissLayout.animate()
                    .alpha(0)
                    .setDuration(300)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(final Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            // GONE is applied only after the fade ends, so the overlay keeps
                            // taking taps, and reads as open, until then.
                            dismissLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(final Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(final Animator animation) {

                        }
                    })
                    .setInterpolator(new AccelerateInterpolator())
                    .start();

            // The list slides up by its own height over 300 ms, mirroring the slide-in.
            TranslateAnimation slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f);
            slideOutAnimation.setDuration(300);
            slideOutAnimation.setInterpolator(new FastOutSlowInInterpolator());
            directoryListView.startAnimation(slideOutAnimation);
            Drawable down = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_down);
            assert down != null;
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                titleView.setCompoundDrawablesRelative(null, null, down, null);
            } else {
                titleView.setCompoundDrawables(null, null, down, null);
            }
        }
    }

}
