/*
 * Supplies forum post results to the search widget and draws each result as a list row.
 * getSearchObservable stores the keyword and the application context in fields, then returns an
 * Observable that queries the post service when it is subscribed and emits the item list.
 * onBindViewHolder casts each item to ForumPost, and bindPost fills the author name, time, first
 * image and trimmed, highlighted article text, and wires a tap to open the post detail screen.
 * Binding and tap handling read the two fields, so getSearchObservable must run before any row is
 * bound.
 */
package com.ixnetro.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.forum.bean.post.ForumPost;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostItemList;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.schoollife.common.util.TimeFormatter;
import com.nd.schoollife.ui.common.util.ImageLoader;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Date;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

import rx.Observable;
import rx.Subscriber;

import utils.ContentUtils;
import utils.SearchUtil;
import utils.UserInfoDisplayManager;

public class PostSearchProvider implements ISearchProvider {

    /**
     * Application context, assigned only in getSearchObservable; binding, width measuring and the
     * click intent all use it, so it is null until a search has been requested.
     */
    private Context context;

    /**
     * Keyword of the latest search, used both to trim and to highlight the article text; each new
     * search overwrites it, so rows bound afterwards use the newest keyword.
     */
    private String keyword;

    public PostSearchProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getItemViewType(Object obj) {
        // The cast throws ClassCastException if the widget passes anything but a ForumPost.
        ForumPost data = (ForumPost) obj;
        return resolveViewType(data);
    }

    /**
     * Every post maps to view type 0, so onCreateViewHolder always takes its default branch.
     */
    public int resolveViewType(ForumPost data) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_search_post_item, parent, false);
                break;
        }
        return new PostViewHolder(view);
    }

    /**
     * When the post has no ForumPostInfo nothing is set, so the holder keeps whatever an earlier
     * bind left in it, click listener included.
     */
    public void bindPost(RecyclerView.ViewHolder localHolder, final ForumPost postInfo) {

        PostViewHolder holder = (PostViewHolder) localHolder;
        final ForumPostInfo info = postInfo.getPost();

        if (info != null) {
            String content = info.getArticle();
            UserInfoDisplayManager.getInstance().displayUserName(holder.name, info.getUid());

            // Stays 0 when the post has no creation date, so the name may then take the width the
            // time text would have used.
            float timeTextWidth = 0;
            Date date = info.getCreatedAt();
            if (date != null) {//显示时间
                String time = TimeFormatter.formatTime(context, date.getTime());
                holder.time.setText(time);
                Paint paint = holder.time.getPaint();
                timeTextWidth = paint.measureText(time);
            }

            // Must run before getContentWidth, which decides its width from the icon visibility
            // that bindImage sets.
            bindImage(info, holder.icon);

            int keyContentWidth = getContentWidth(context, holder.icon.getVisibility() == View.VISIBLE);
            int maxLines = 2;

            // The width budget covers two lines of text, for example 2 × 848 = 1696 px when one
            // line is 848 px wide.
            String richText = SearchUtil.getFilterRichText(holder.desc, keyContentWidth * maxLines, content, keyword);

            int forum_search_section_item_margin_left = context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_margin_left);
            // Example: content width 848, time text 90 px and left margin 32 give a name limit of
            // 848 − 90 − 64 = 694 px.
            float nameMaxWidth = keyContentWidth - timeTextWidth - forum_search_section_item_margin_left * 2;
            holder.name.setMaxWidth((int) nameMaxWidth);
            // Smileys are resolved first, so highlightKeyword adds its colour spans on top of the
            // smiley spans.
            SpannableString spannableString = ContentUtils.resolveSmiley(context, richText);
            highlightKeyword(context, holder.desc, spannableString);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    openPostDetail(info, true);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder localHolder, Object obj) {
        ForumPost data = (ForumPost) obj;
        bindPost(localHolder, data);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder localHolder) {
    }

    @Override
    public String getSearchSourceCode() {
        return "social_forum_post";
    }

    @Override
    public Observable<List<ForumPost>> getSearchObservable(ISearchCondition searchCondition) {
        // Both fields are assigned when the Observable is built, before any subscription, and they
        // stay shared with every row bound later.
        this.keyword = searchCondition.getKeyword();
        context = AppFactory.instance().getApplicationContext();
        return Observable.create(new Observable.OnSubscribe<List<ForumPost>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<ForumPost>> subscriber) {

                try {
                    // Runs inside call, on whichever thread subscribes, and uses the widget's
                    // offset and count for paging.
                    ForumPostItemList forumPostInfoList = ForumServiceFactory.INSTANCE.getForumPostService().getPostListByKey(
                            keyword,
                            searchCondition.getOffset(),
                            searchCondition.getCount(),
                            true
                    );
                    // If the service returns null, getItems throws NullPointerException, which the
                    // catch block reports through onError.
                    subscriber.onNext(forumPostInfoList.getItems());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                // Reached on both the success path and the error path.
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.forum_post;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.forum_post_search_more;
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String keyword) {
        // Supplies no custom view for an empty result.
        return null;
    }


    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Caches the row's four views at creation so binding needs no further lookups.
     */
    private class PostViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView desc;
        private TextView name;
        private TextView time;
        private View itemView;

        public PostViewHolder(View convertView) {
            super(convertView);
            icon = (ImageView) convertView.findViewById(R.id.iv_forum_post_item_icon);
            desc = (TextView) convertView.findViewById(R.id.tv_forum_section_item_desc);
            name = (TextView) convertView.findViewById(R.id.tv_forum_section_item_name);
            time = (TextView) convertView.findViewById(R.id.tv_forum_section_item_time);
            itemView = convertView;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Hides the text view when the resolved text is empty; otherwise it colours each keyword
     * occurrence in place and then sets the text.
     */
    private void highlightKeyword(Context context, TextView textView, SpannableString newText) {

        if (TextUtils.isEmpty(newText)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            String textStr = newText.toString();
            // Matching is case-sensitive. The next search starts one past the previous match, so
            // overlapping matches are all colored: "aa" in "aaa" spans 0-2 and 1-3. An empty
            // keyword colors nothing.
            int lastIndex = keyword.isEmpty() ? -1 : textStr.indexOf(keyword);

            while (lastIndex != -1) {

                // A new span object is made for every match, because setting one span instance a
                // second time only moves it to the new range.
                newText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.forum_search_item_high_light)), lastIndex, lastIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                lastIndex = textStr.indexOf(keyword, lastIndex + 1);
            }
            textView.setText(newText);
        }
    }

    /**
     * Any exception while building or starting the intent is printed and swallowed, so a failed
     * tap shows nothing.
     */
    private void openPostDetail(ForumPostInfo item, boolean isNeedShowComment) {
        try {
            Intent intent = new Intent(context, PostDetailActivity.class);
            intent.putExtra("INT_POST_ID", item.getId());
            intent.putExtra("IS_NEED_SHOW_COMMENT", isNeedShowComment);
            intent.putExtra("IS_NEED_TOP", true);
            intent.putExtra("IS_NEED_RECOMMAND", true);

            // Activity flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 是否是赞过的帖子
            intent.putExtra("IS_PRAISE", true);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the default display's full width in pixels, not the width of the list itself.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Width left for text in one row. Example: screen 1080, left margin 32, icon 144, right margin
     * 24 gives 1080 − 64 − 144 − 24 = 848 with an image and 1080 − 64 = 1016 without.
     */
    private int getContentWidth(Context context, boolean isHaveImage) {

        if (isHaveImage) {
            int contentWidth = getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_margin_left) * 2 -
                    context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_icon) - context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_margin_right);
            return contentWidth;
        } else {
            int contentWidth = getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_margin_left) * 2;
            return contentWidth;
        }
    }

    private void bindImage(ForumPostInfo info, ImageView imageView) {
        // Hidden first so that a recycled row showing an image does not keep it when the new post
        // has none.
        imageView.setVisibility(View.GONE);
        boolean isExistImage = !TextUtils.isEmpty(info.getImageList());
        if (isExistImage) {
            imageView.setVisibility(View.VISIBLE);
            String split = ",";
            String[] split1 = info.getImageList().split(split);
            // Only the first id in the comma-separated list is shown; for "a,b" that is "a".
            String imgId = split1[0];
            ImageLoader.displayImage(0L, imgId, imageView);
        }
    }
}
