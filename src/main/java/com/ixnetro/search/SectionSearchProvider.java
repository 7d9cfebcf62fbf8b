/*
 * Supplies forum section results to the search widget and draws each as a list row with icon, name
 * and intro. getSearchObservable saves the keyword and the application context in fields, then
 * returns an Observable that searches sections on subscription and emits the item list.
 * onBindViewHolder casts each item to ForumSectionInfo, and bindSection fills the row, highlights
 * the keyword in the name and makes a tap open that section's community home screen. The fields
 * are read while binding and on tap, so a search must be requested before any row is bound.
 */
package com.ixnetro.search;

import android.content.Context;
import android.content.Intent;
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

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.schoollife.ui.common.util.ImageLoader;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import lib.dependency.nd.com.forumui.R;

import rx.Observable;
import rx.Subscriber;

import utils.ContentUtils;
import utils.SearchUtil;

public class SectionSearchProvider implements ISearchProvider {

    /**
     * Both fields are set only in getSearchObservable; until then binding would use a null
     * context.
     */
    private Context context;
    private String keyword;

    public SectionSearchProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getItemViewType(Object obj) {
        // The cast throws ClassCastException for anything but a ForumSectionInfo.
        ForumSectionInfo data = (ForumSectionInfo) obj;
        return resolveViewType(data);
    }

    /**
     * Every section maps to view type 0, so the single default layout is always inflated.
     */
    public int resolveViewType(ForumSectionInfo data) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_search_section_item, parent, false);
                break;
        }
        return new SectionViewHolder(view);
    }

    /**
     * There is no null check here: a null sectionInfo throws as soon as its image id is read.
     */
    public void bindSection(RecyclerView.ViewHolder localHolder,final ForumSectionInfo sectionInfo) {

        SectionViewHolder holder = (SectionViewHolder) localHolder;

        ImageLoader.displayImage(0L, sectionInfo.getImageId(), holder.icon);
        // This plain title is replaced at the end of the method by the highlighted text, or hidden
        // if that text is empty.
        holder.title.setText(sectionInfo.getName());
        holder.content.setText(sectionInfo.getIntro());
        // The listener captures this row's sectionInfo, so each bind replaces the previous
        // listener and a tap opens the section shown now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommunityHomeActivity.class);
                intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", sectionInfo.getId());
                // The application context is used, so a new task is required to start the
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // A one-line budget, always reduced by icon size and right margin, since every section row
        // shows an icon.
        int keyContentWidth = getContentWidth(context);
        // Only the name is trimmed and highlighted; the intro is shown unchanged.
        String richText = SearchUtil.getFilterRichText(holder.title, keyContentWidth, sectionInfo.getName(), keyword);
        SpannableString spannableString = ContentUtils.resolveSmiley(context, richText);
        highlightKeyword(context, holder.title, spannableString);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder localHolder, Object obj) {
        ForumSectionInfo data = (ForumSectionInfo) obj;
        bindSection(localHolder, data);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder localHolder) {
    }

    @Override
    public String getSearchSourceCode() {
        return "social_forum_section";
    }

    @Override
    public Observable<List<ForumSectionInfo>> getSearchObservable(ISearchCondition searchCondition) {
        // Assigned before the Observable exists, so a later search overwrites them for rows that
        // are still on screen.
        context = AppFactory.instance().getApplicationContext();
        keyword = searchCondition.getKeyword();

        return Observable.create(new Observable.OnSubscribe<List<ForumSectionInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<ForumSectionInfo>> subscriber) {
                try {
                    // Called inside call, on the subscribing thread, with the widget's offset and
                    // count for paging.
                    ForumSectionList forumSectionList = ForumServiceFactory.INSTANCE.getForumSectionService().searchSectionList(
                            "",
                            keyword,
                            searchCondition.getOffset(),
                            searchCondition.getCount(),
                            true
                    );
                    // A null list from the service throws NullPointerException here, which is
                    // passed on through onError.
                    subscriber.onNext(forumSectionList.getItems());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                // Sent after both onNext and onError.
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.forum_section;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.forum_section_more;
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String keyword) {
        // No custom empty-result view is provided.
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
     * Holds the row's views, found once when the holder is created.
     */
    private class SectionViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView content;
        private View itemView;

        public SectionViewHolder(View convertView) {
            super(convertView);
            icon = (ImageView) convertView.findViewById(R.id.iv_forum_section_item_icon);
            title = (TextView) convertView.findViewById(R.id.tv_forum_section_item_title);
            content = (TextView) convertView.findViewById(R.id.tv_forum_section_item_content);
            itemView = convertView;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Hides the title when the resolved text is empty, else colours each keyword occurrence and
     * sets the text.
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

                // One new span per match; reusing a span instance would only move it.
                newText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.forum_search_item_high_light)), lastIndex, lastIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                lastIndex = textStr.indexOf(keyword, lastIndex + 1);
            }
            textView.setText(newText);
        }
    }

    /**
     * Full display width in pixels from the window manager's default display.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Example: screen 1080, left margin 32, icon 144, right margin 24 leaves 1080 − 64 − 144 − 24
     * = 848 px for the title.
     */
    private int getContentWidth(Context context) {
        return getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_margin_left) * 2 -
                context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_icon) - context.getResources().getDimensionPixelSize(R.dimen.forum_search_section_item_margin_right);
    }
}
