/*
 * Shows one post with the first page of users who praised it, and runs the post's actions through
 * a separate menu activity. load fetches the post, the praises and whether the current user
 * praised it on the io scheduler, then stores mPost and mPraised on the main thread. openMenu
 * builds its labels from that state. onActivityResult maps the returned code to a server call, and
 * praise and flag changes reload afterwards.
 */
package com.nd.schoollife.ui.post.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPraiseInfo;
import com.nd.android.forum.service.ForumPostService;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.android.skin.base.BaseActivity;
import com.nd.schoollife.bussiness.bean.PraiseUser;
import com.nd.schoollife.common.util.TimeFormatter;
import com.nd.schoollife.ui.common.util.ImageLoader;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.schoollife.ui.post.adapter.PraiseListAdapter;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lib.dependency.nd.com.forumui.R;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import utils.UserInfoDisplayManager;

/**
 * A post's detail: author, time, marks, text, first image and the users who praised it. Its menu
 * (PostMenuActivity) praises or cancels the praise, deletes (own posts), sets top / recommend and
 * reports (others' posts).
 */
public class PostDetailActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks to recognise the menu's answer.
     */
    public static final int REQUEST_MENU = 1;
    /**
     * Size of each praise page requested; only the first page is shown in the list.
     */
    public static final int PAGE_SIZE = 20;

    private String mPostId;
    private boolean mNeedTop;
    private boolean mNeedRecommend;
    private ForumPostInfo mPost;
    /**
     * Whether the current user's uid was found among the praises at the last load; it picks the
     * menu label and the direction of the praise toggle.
     */
    private boolean mPraised;
    private PraiseListAdapter mPraiseAdapter;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_activity_post_detail);
        mPostId = getIntent().getStringExtra("INT_POST_ID");
        mNeedTop = getIntent().getBooleanExtra("IS_NEED_TOP", false);
        mNeedRecommend = getIntent().getBooleanExtra("IS_NEED_RECOMMAND", false);
        mPraiseAdapter = new PraiseListAdapter(this, new CommonPageInfo(PAGE_SIZE), null);
        ((ListView) findViewById(R.id.lv_post_detail_praises)).setAdapter(mPraiseAdapter);
        findViewById(R.id.btn_post_detail_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenu();
            }
        });
        load();
    }

    private static long currentUid() {
        // With nobody signed in the uid is 0, so the praise and ownership checks compare against
        // 0.
        return UCManager.getInstance().getCurrentUser() == null ? 0
                : UCManager.getInstance().getCurrentUser().getUser().getUid();
    }

    private ForumPostService service() {
        return ForumServiceFactory.INSTANCE.getForumPostService();
    }

    /** loads the post and its praises */
    private void load() {
        run(new Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                // Runs on the io thread; an exception from any call here goes to run's error
                // handler, which only shows a toast.
                ForumPostInfo post = service().getPost(mPostId);
                List<PraiseUser> praises = new ArrayList<>();
                boolean praised = false;
                for (ForumPraiseInfo p : service().getPraiseList(mPostId, 0, PAGE_SIZE).getItems()) {
                    User user = UCManager.getInstance().getUserById(p.getUid());
                    // A praiser the account client cannot resolve still gets a row, with a User
                    // built from the uid.
                    if (user == null) {
                        user = new User(p.getUid(), "", "");
                    }
                    // Only the uid and the operation time are copied into the interaction.
                    CmtIrtInterAction action = new CmtIrtInterAction();
                    action.setUid(p.getUid());
                    action.setOpTime(p.getOpTime());
                    praises.add(new PraiseUser(user, action));
                    praised |= p.getUid() == currentUid();
                }
                // only the first page is listed, but the user's praise may be on a later one
                for (int offset = PAGE_SIZE; !praised && offset < post.getPraiseCount(); offset += PAGE_SIZE) {
                    // Later pages are only scanned for the user's uid. With a praise count of 45,
                    // the outer loop asks for offsets 20 and 40 and stops at 60, or earlier once
                    // the uid turns up.
                    for (ForumPraiseInfo p : service().getPraiseList(mPostId, offset, PAGE_SIZE).getItems()) {
                        praised |= p.getUid() == currentUid();
                    }
                }
                // The post, the praise rows and the praised flag travel in this order, and the
                // main-thread callback casts by these positions.
                return new Object[]{post, praises, praised};
            }
        }, new Action1<Object[]>() {
            @Override
            @SuppressWarnings("unchecked")
            public void call(Object[] result) {
                mPost = (ForumPostInfo) result[0];
                // mPraised is set before bindPost and keeps this value until the next load.
                mPraised = (Boolean) result[2];
                bindPost();
                mPraiseAdapter.onPageLoaded(0, (List<PraiseUser>) result[1]);
            }
        });
    }

    private void bindPost() {
        UserInfoDisplayManager.getInstance().displayUserName((TextView) findViewById(R.id.tv_post_detail_author), mPost.getUid());
        ((TextView) findViewById(R.id.tv_post_detail_time)).setText(mPost.getCreatedAt() == null ? ""
                : TimeFormatter.format(this, mPost.getCreatedAt().getTime()));
        ((TextView) findViewById(R.id.tv_post_detail_article)).setText(mPost.getArticle());
        StringBuilder flags = new StringBuilder();
        if (mPost.isTop()) {
            flags.append(getString(R.string.forum_top_mark));
        }
        if (mPost.isRecommend()) {
            // A space goes between the marks only when both apply: top and recommend give the top
            // mark, a space, then the recommend mark.
            flags.append(flags.length() == 0 ? "" : " ").append(getString(R.string.forum_recommend_mark));
        }
        ((TextView) findViewById(R.id.tv_post_detail_flags)).setText(flags);
        ((TextView) findViewById(R.id.tv_post_detail_praise_count)).setText(getString(R.string.forum_praise_count, mPost.getPraiseCount()));
        ImageView image = (ImageView) findViewById(R.id.iv_post_detail_image);
        // The image list is a comma-separated string of ids; only the first is shown, and an empty
        // string hides the view.
        if (TextUtils.isEmpty(mPost.getImageList())) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(0L, mPost.getImageList().split(",")[0], image);
        }
    }

    private void openMenu() {
        // Nothing happens until the first load has filled mPost, since the labels and the
        // ownership check read it.
        if (mPost == null) {
            return;
        }
        // The author gets delete and everyone else gets report, never both, since the two extras
        // below are opposites.
        boolean own = mPost.getUid() == currentUid();
        Intent intent = new Intent(this, PostMenuActivity.class);
        // Each label names what a tap will do, so it is the opposite of the current state: a
        // praised post offers cancel praise.
        intent.putExtra("POST_DETAIL_TO_MENU_PRAISESTR", getString(mPraised ? R.string.forum_cancel_praise : R.string.forum_praise));
        intent.putExtra("IS_NEED_TOP", mNeedTop);
        intent.putExtra("POST_DETAIL_TO_MENU_TOP", getString(mPost.isTop() ? R.string.forum_cancel_top : R.string.forum_top));
        intent.putExtra("IS_NEED_RECOMMAND", mNeedRecommend);
        intent.putExtra("POST_DETAIL_TO_MENU_RECOMMAND", getString(mPost.isRecommend() ? R.string.forum_cancel_recommend : R.string.forum_recommend));
        intent.putExtra("ROLE_POSTDETAIL_DELETE_POST", own);
        intent.putExtra("ROLE_POSTDETAIL_REPORT_POST", !own);
        startActivityForResult(intent, REQUEST_MENU);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but a confirmed answer from the menu is ignored, as is an answer that arrives
        // before the post is loaded.
        if (requestCode != REQUEST_MENU || resultCode != RESULT_OK || data == null || mPost == null) {
            return;
        }
        // A missing code defaults to 3, which falls to the default branch and does nothing.
        switch (data.getIntExtra("POST_DETAIL_TO_MENU_BUSICODE", 3)) {
            case 1:
                // The state is copied before the background call, so the toggle follows what the
                // menu showed.
                final boolean praised = mPraised;
                act(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        if (praised) {
                            service().cancelPraise(mPostId);
                        } else {
                            service().praise(mPostId);
                        }
                        return true;
                    }
                });
                break;
            case 2:
                run(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        service().deletePost(mPostId);
                        return true;
                    }
                }, new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The screen closes only after the delete succeeds; on failure it stays
                        // open with the error toast.
                        finish();
                    }
                });
                break;
            case 4:
                // The flag is sent inverted: a post that is on top now is sent top false.
                final boolean top = !mPost.isTop();
                act(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        return service().setFlag(mPostId, "top", top);
                    }
                });
                break;
            case 7:
                final boolean recommend = !mPost.isRecommend();
                act(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        return service().setFlag(mPostId, "recommend", recommend);
                    }
                });
                break;
            case 5:
                // A report is not followed by a reload; a toast confirms the call.
                run(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        service().report(mPostId, "");
                        return true;
                    }
                }, new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Toast.makeText(PostDetailActivity.this, R.string.forum_reported, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                // 3 dismisses the menu; 6 (send post) and 8 (share) belong to screens not in this build.
                break;
        }
    }

    /** runs a change on the server, then reloads the post */
    private void act(Callable<Object> change) {
        // The reload takes mPost and mPraised from the server instead of changing them locally, so
        // the counts, marks and labels match the server.
        run(change, new Action1<Object>() {
            @Override
            public void call(Object o) {
                load();
            }
        });
    }

    private <T> void run(Callable<T> work, Action1<T> onDone) {
        // Every background job goes through here: work on the io scheduler, then result and error
        // on the main thread. The subscription is kept so onDestroy can cancel it.
        mSubscriptions.add(Observable.fromCallable(work).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onDone, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Loads and actions share one failure toast; no state field is changed.
                        Toast.makeText(PostDetailActivity.this, R.string.forum_load_failed, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Reports the praise state from the last load, not a change still in flight.
     */
    public boolean isPraised() {
        return mPraised;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending callbacks from binding views or finishing the activity after
        // it is destroyed.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
