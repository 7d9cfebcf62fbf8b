/*
 * Supplies banner pages for a ViewPager from a list of recommended items, inflating one card view
 * per page up front. With two or more items the pages are padded for looping: a copy of the last
 * item comes first and a copy of the first item comes last, so n items give n+2 pages. A single
 * item gives one page with no padding. Each card loads its image with Glide when there is a URL
 * and reports its item to the listener on click. setData rebuilds the views for a new list.
 */
package nd.sdp.elearning.studytasks.view.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.studytasks.R;
import nd.sdp.elearning.studytasks.module.RecommendsBannerItemV2;

/**
 * 推荐列表的广告栏的ViewPager适配器
 */
public class RecommendPagerAdapter extends PagerAdapter {

    /**
     * 推荐数据列表
     */
    List<RecommendsBannerItemV2> mCourseList;

    /**
     * Inflated pages in pager order; for items A, B, C it holds the cards C, A, B, C, A.
     */
    private List<View> mViews;
    Context mContext;
    ImageCycleViewListener mImageCycleViewListener; // 图片传递消息激活推荐资源的打开

    /**
     * 配置图片加载及点击事件
     *
     * @param context
     * @param datas
     * @param imageCycleViewListener
     */
    public RecommendPagerAdapter(Context context, List<RecommendsBannerItemV2> datas, ImageCycleViewListener imageCycleViewListener) {
        mContext = context;
        mCourseList = datas;
        this.mImageCycleViewListener = imageCycleViewListener;

        // A null or empty list leaves mViews null, and getCount then reports 0 pages.
        if (mCourseList == null || mCourseList.isEmpty()) {
            return;
        }
            mViews = new ArrayList<>();
            if (1 == mCourseList.size()) {
                addView(mCourseList.get(0));
            } else {
                // Padding for looping: for A, B, C this adds C first, then A, B, C, then A at the
                // end.
                addView(mCourseList.get(mCourseList.size() - 1));
                for (RecommendsBannerItemV2 item : mCourseList) {
                    addView(item);
                }
                addView(mCourseList.get(0));
            }

    }

    @Override
    public int getCount() {
        // Returns 1 for one item, 0 for a null or empty list, and size+2 otherwise; for example, 3
        // items give 5 pages, the same as the size of mViews.
        return mCourseList != null && (mCourseList.size() == 1) ? 1 : (mCourseList == null || mCourseList.size() == 0 ? 0 : mCourseList.size() + 2);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        //View是否相同，Object是instantiateItem方法返回的一个Object对象
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A cached view can still be attached from an earlier instantiation, and a View cannot
        // have two parents, so it is detached first. The modulo keeps the index inside mViews.
        if (mViews.get(position % mViews.size()).getParent() != null) {
            ((ViewPager) mViews.get(position % mViews.size()).getParent()).removeView(mViews.get(position % mViews.size()));
        }
        // Inserted at child index 0; the view itself is returned as the page key that
        // isViewFromObject compares by identity.
        container.addView(mViews.get(position % mViews.size()), 0);
        return mViews.get(position % mViews.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be cast and removed directly.
        container.removeView((View) object);
    }

    /**
     * 数据变化时让所有页面重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * 每个推荐的实际的显示卡片布局
     * @param course
     */
    private void addView(RecommendsBannerItemV2 course) {
        // Inflated with a null parent, so the root's XML layout params are not applied until the
        // pager adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.el_task_list_item_recommend_course, null);
        ImageView mIvRecommend = (ImageView) view.findViewById(R.id.iv_recommend);
        LinearLayout mLlRoot = (LinearLayout) view.findViewById(R.id.ll_root);

        // Without an image URL no Glide request is made, and the ImageView keeps whatever the
        // layout gives it.
        if (course != null && !TextUtils.isEmpty(course.getAppStoreObjectUrl())) {
            Glide.with(mContext.getApplicationContext())
                    .load(FixedEbpUrl.from(course.getAppStoreObjectUrl()))
                    .placeholder(R.drawable.el_task_recommend_default)
                    .into(mIvRecommend);
        }

        // Each card captures its own item, so a padded copy reports the same item as the card it
        // duplicates.
        mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                mImageCycleViewListener.onImageClick(course);
            }
        });
        mViews.add(view);
    }

    /**
     * 图片跳转点击事件
     */
    public interface ImageCycleViewListener<T> {

        /**
         * 单击图片事件
         *
         * @param course
         */
        void onImageClick(T course);
    }

    /**
     * Rebuilds only the cached views; the caller still has to call notifyDataSetChanged. A null or
     * empty list returns before clearing, leaving the old views in place while getCount drops to
     * 0.
     */
    public void setData(List<RecommendsBannerItemV2> course) {
        mCourseList = course;
        if (mCourseList == null || mCourseList.isEmpty()) {
            return;
        }
        if (mViews==null) {
            mViews = new ArrayList<>();
        }else{
            // The old cards are cleared so that the rebuilt list starts again at page 0.
            mViews.clear();
        }

        if (1 == mCourseList.size()) {
            addView(mCourseList.get(0));
        } else {
            addView(mCourseList.get(mCourseList.size() - 1));
            for (RecommendsBannerItemV2 item : mCourseList) {
                addView(item);
            }
            addView(mCourseList.get(0));
        }
    }
}
