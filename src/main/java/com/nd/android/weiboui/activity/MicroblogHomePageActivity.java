/*
 * Shows a user's microblogs in a list and opens a detail screen for the one tapped. onCreate works
 * out the user id from the intent, connects an ArrayAdapter to the shared microblogs list, then
 * starts LoadTask. The task fetches in the background. Back on the main thread, it either refills
 * microblogs and refreshes the adapter, or shows an error toast. The adapter and the click handler
 * both read microblogs, which changes only in onPostExecute.
 */
package com.nd.android.weiboui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.weiboui.ErrorMessageHelper;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's microblogs ("TA's weibo"), newest first, from the timeline service; the user is the
 * extra "uid" (a number, or its text from a page address). A microblog opens its detail.
 */
public class MicroblogHomePageActivity extends WeiboBaseActivity {
    /**
     * Backing list given to the ArrayAdapter. It is refilled in place (clear, then addAll), so the
     * adapter keeps seeing the same list object.
     */
    private final List<MicroblogInfoExt> microblogs = new ArrayList<>();
    private ArrayAdapter<MicroblogInfoExt> adapter;
    /**
     * User whose timeline is loaded. It is 0 when the extra is missing or its text does not parse,
     * and the load still runs with 0.
     */
    private long uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_homepage);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.weibo_ta_weibo);
        // hideHomeAsUp is set in the base class's onCreate, so super.onCreate has to run before
        // this line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!hideHomeAsUp);
        // If the extra was put as a String, getLongExtra returns the default 0 and the branch
        // below parses the text, e.g. "12345" gives 12345 while "abc" leaves 0.
        uid = getIntent().getLongExtra("uid", 0);
        if (uid == 0 && getIntent().getStringExtra("uid") != null) {
            try {
                uid = Long.parseLong(getIntent().getStringExtra("uid"));
            } catch (NumberFormatException e) {
                uid = 0;
            }
        }
        ListView list = (ListView) findViewById(R.id.lvHomePage);
        list.setEmptyView(findViewById(R.id.tvHomePageEmpty));
        // The text view id lets the stock ArrayAdapter binding find the row's text; getView then
        // overwrites the toString text it set.
        adapter = new ArrayAdapter<MicroblogInfoExt>(this, R.layout.weibo_homepage_item, R.id.tvHomePageItem, microblogs) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // The row shows the article when it is non-null and non-empty, and the content
                // otherwise.
                MicroblogInfoExt info = getItem(position);
                ((TextView) row.findViewById(R.id.tvHomePageItem)).setText(
                        info.getArticle() == null || info.getArticle().isEmpty() ? info.getContent() : info.getArticle());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detail = new Intent(MicroblogHomePageActivity.this, MicroblogDetailActivity.class);
                // position indexes microblogs directly, because the adapter is backed by that same
                // list and no header rows are added.
                detail.putExtra("tweet_id", microblogs.get(position).getId());
                startActivity(detail);
            }
        });
        // Runs on the thread pool, so it does not wait behind other AsyncTasks on the default
        // serial executor.
        new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The result type is Object so that either the loaded page or the caught DaoException can come
     * back, and onPostExecute tells them apart with instanceof.
     */
    private class LoadTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... voids) {
            try {
                // Makes a single request; nothing on this screen asks for a further page.
                return MicroblogManager.INSTANCE.getMBTimeLineService().getUserTimeline(uid, Long.MAX_VALUE, MicroblogManager.PAGE_SIZE);
            } catch (DaoException e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof MicroblogInfoExtList) {
                microblogs.clear();
                // Replaces the rows rather than appending, so a repeated load does not duplicate
                // them.
                microblogs.addAll(((MicroblogInfoExtList) result).getItems());
                adapter.notifyDataSetChanged();
            } else {
                // Any result that is not a MicroblogInfoExtList is taken to be the DaoException
                // returned by doInBackground.
                ToastUtils.showMessage(MicroblogHomePageActivity.this,
                        ErrorMessageHelper.getMessage(MicroblogHomePageActivity.this, (DaoException) result));
            }
        }
    }
}
