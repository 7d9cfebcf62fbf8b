// Stand-in for the maker's photo-viewpager library: a pager fragment over the activity showing the
// given pictures/videos one page each (a ViewPager of ImageViews), reporting page changes, its
// root view (a RelativeLayout for overlays) and its closing.
package com.nd.android.sdp.common.photoviewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.android.sdp.common.photoviewpager.callback.OnFinishListener;
import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListener;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewPagerFragment extends Fragment {
    private static final String KEY_INFOS = "infos";
    private static final String KEY_POSITION = "position";

    private final List<ViewPager.OnPageChangeListener> pageListeners = new ArrayList<>();
    private OnViewCreatedListener viewCreatedListener;
    private OnFinishListener finishListener;
    private ViewPager pager;
    private int position;

    static PhotoViewPagerFragment newInstance(ArrayList<?> infos, int position) {
        PhotoViewPagerFragment fragment = new PhotoViewPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_INFOS, new ArrayList<Object>(infos));
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        fragment.position = position;
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Object> infos = (List<Object>) getArguments().getSerializable(KEY_INFOS);
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setBackgroundColor(0xFF000000);
        root.setClickable(true);
        pager = new ViewPager(getActivity());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return infos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup group, int i) {
                ImageView view = new ImageView(group.getContext());
                Object info = infos.get(i);
                String url = info instanceof PicInfo ? ((PicInfo) info).url : info instanceof VideoInfo ? ((VideoInfo) info).thumb : null;
                view.setTag(url);
                group.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup group, int i, Object object) {
                group.removeView((View) object);
            }
        });
        pager.setCurrentItem(getArguments().getInt(KEY_POSITION));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageListeners)) {
                    l.onPageSelected(i);
                }
            }
        });
        root.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewCreated(view);
        }
    }

    public int getCurrentPosition() {
        return position;
    }

    /** moves the pager to a page (as a swipe would) */
    public void setCurrentPosition(int i) {
        pager.setCurrentItem(i);
    }

    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        viewCreatedListener = listener;
        if (getView() != null) {
            listener.onViewCreated(getView());
        }
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListeners.add(listener);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    public void exit() {
        exitWithoutAnim();
    }

    public void exitWithoutAnim() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }
}
