/*
 * Shows one forum section. Its header is fetched once and bound to the icon, name and intro views.
 * Its posts are fetched a page at a time on the io scheduler and handed to the adapter on the main
 * thread. Scrolling to the last row requests the next page at the offset the adapter's page info
 * tracks, and mLoading keeps only one post request running. Every subscription joins one
 * composite, which is unsubscribed in onDestroy.
 */
package com.nd.schoollife.ui.community.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.forum.bean.post.ForumPost;
import com.nd.android.forum.bean.post.ForumPostItemList;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.android.skin.base.BaseActivity;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.common.util.ImageLoader;
import com.nd.schoollife.ui.common.view.widget.pagination.ActivePageInfo;
import com.nd.schoollife.ui.post.adapter.SubscribePostListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lib.dependency.nd.com.forumui.R;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A section's (community's) home: its icon, name and intro over its posts, paged as the list
 * scrolls to the end.
 */
public class CommunityHomeActivity extends BaseActivity {
    /**
     * Used both for the request and for the page info, which treats a shorter page as the last; a
     * page of 12, for example, sets hasMore to false.
     */
    public static final int PAGE_SIZE = 20;

    private String mSectionId;
    private ForumSectionInfo mSection;
    private SubscribePostListAdapter mAdapter;
    /**
     * True while a post request runs; it is set and cleared only on the main thread.
     */
    private boolean mLoading;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_activity_community_home);
        mSectionId = getIntent().getStringExtra("LONG_TEAM_OR_COMMUNITY_ID");
        mAdapter = new SubscribePostListAdapter(this, new ActivePageInfo(PAGE_SIZE), new InputContentViewManager(),
                true, true, "com.nd.social.forum", true);
        ListView list = (ListView) findViewById(R.id.lv_community_home_posts);
        list.setAdapter(mAdapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // onScroll fires repeatedly while the list moves, so this can hold many times in a
                // row, and loadPosts drops the extra calls. total > 0 keeps an empty list from
                // triggering a load.
                if (total > 0 && first + visible >= total && mAdapter.getPageInfo().hasMore()) {
                    loadPosts(mAdapter.getPageInfo().getOffset());
                }
            }
        });
        loadSection();
        // Both requests start together; if the section arrives after the first page, those posts
        // carry a null section.
        loadPosts(0);
    }

    private void loadSection() {
        mSubscriptions.add(Observable.fromCallable(new Callable<ForumSectionInfo>() {
            @Override
            public ForumSectionInfo call() throws Exception {
                return ForumServiceFactory.INSTANCE.getForumSectionService().getSection(mSectionId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ForumSectionInfo>() {
            @Override
            public void call(ForumSectionInfo section) {
                mSection = section;
                ((TextView) findViewById(R.id.tv_community_home_name)).setText(section.getName());
                ((TextView) findViewById(R.id.tv_community_home_intro)).setText(section.getIntro());
                ImageLoader.displayImage(0L, section.getImageId(), (ImageView) findViewById(R.id.iv_community_home_icon));
            }
        }, mOnError));
    }

    /** loads the page of posts from offset; offset 0 reloads the list */
    public void loadPosts(final int offset) {
        // Calls made while a request is running are ignored, not queued.
        if (mLoading) {
            return;
        }
        mLoading = true;
        Subscription s = Observable.fromCallable(new Callable<List<PostInfoBean>>() {
            @Override
            public List<PostInfoBean> call() throws Exception {
                ForumPostItemList page = ForumServiceFactory.INSTANCE.getForumPostService()
                        .getSectionPostList(mSectionId, offset, PAGE_SIZE);
                List<PostInfoBean> posts = new ArrayList<>();
                for (ForumPost item : page.getItems()) {
                    // Each post is paired with mSection as it stands when this runs on the
                    // background thread.
                    posts.add(new PostInfoBean(item.getPost(), mSection));
                }
                return posts;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<PostInfoBean>>() {
            @Override
            public void call(List<PostInfoBean> posts) {
                mLoading = false;
                // The adapter replaces its rows for offset 0 and appends otherwise. After a full
                // first page of 20 the next offset is 20. A row skipped as a duplicate still
                // counts toward the offset.
                mAdapter.onPageLoaded(offset, posts);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The flag is cleared on failure too, so a later scroll can retry the same offset.
                mLoading = false;
                mOnError.call(throwable);
            }
        });
        mSubscriptions.add(s);
    }

    public SubscribePostListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Shared error handler of both requests: it shows a short toast and leaves the list as it was.
     */
    private final Action1<Throwable> mOnError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            Toast.makeText(CommunityHomeActivity.this, R.string.forum_load_failed, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels pending requests so no callback touches the views after the activity is gone.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
