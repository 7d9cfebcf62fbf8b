/*
 * Reads the mode, the microblog, the reply id, the starting text and the show-source flag from the
 * launching intent, then waits for the send button. In comment mode nothing goes to the network
 * here. The trimmed text becomes a PostParam stamped with the local time, which the caller sends
 * and later matches against the broadcast result. In forward mode the post runs on the thread
 * pool, and the forwarding flag makes taps do nothing until the post ends.
 */
package com.nd.android.weiboui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.weiboui.ErrorMessageHelper;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.common.NetworkUtils;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Writing a comment on a microblog (or a reply to one of its comments) or a forward of it. A
 * comment is handed back to the detail screen ("postParam", and "can_send" when there is a network
 * to send it), which shows it at once and sends it. A forward is posted here; the new microblog
 * comes back as "retweet".
 */
public class MicroblogComposeActivity extends WeiboBaseActivity {
    public static final String EXTRA_MODE = "compose_mode";
    public static final String EXTRA_MICROBLOG = "microblog";
    public static final String EXTRA_REPLY_ID = "reply_id";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_SHOW_SOURCE = "show_source";
    public static final int MODE_COMMENT = 0;
    public static final int MODE_FORWARD = 1;

    private EditText input;
    private MicroblogInfoExt microblog;
    private int mode;
    private boolean forwarding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_compose);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // A missing mode means comment.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_COMMENT);
        microblog = (MicroblogInfoExt) getIntent().getSerializableExtra(EXTRA_MICROBLOG);
        getSupportActionBar().setTitle(mode == MODE_FORWARD ? R.string.weibo_forward : R.string.weibo_comment);
        input = (EditText) findViewById(R.id.etComposeContent);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        if (content != null) {
            input.setText(content);
            // The cursor is put after the prefilled text, so typing continues it.
            input.setSelection(content.length());
        }
        TextView source = (TextView) findViewById(R.id.tvComposeSource);
        // The source is shown only for a forward that asked for it and has a microblog; a comment
        // never shows it.
        boolean showSource = mode == MODE_FORWARD && getIntent().getBooleanExtra(EXTRA_SHOW_SOURCE, false) && microblog != null;
        source.setVisibility(showSource ? View.VISIBLE : View.GONE);
        if (showSource) {
            source.setText(microblog.getContent());
        }
        findViewById(R.id.btnComposeSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // Trimmed, so a text of only spaces counts as empty for a comment.
        final String text = input.getText().toString().trim();
        if (mode == MODE_COMMENT) {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(this, R.string.weibo_compose_empty);
                return;
            }
            PostParam param = new PostParam();
            param.setContent(text);
            // Comment mode reads the microblog's id without a null check, so the launching intent
            // must carry the microblog.
            param.setObjectId(microblog.getId());
            param.setReplyId(getIntent().getStringExtra(EXTRA_REPLY_ID));
            // This local time is the key that the later sendCommentResult broadcast carries as
            // "localCreateAt".
            param.setLocalCreateAt(System.currentTimeMillis());
            Intent data = new Intent().putExtra("postParam", param)
                    .putExtra("can_send", NetworkUtils.isNetworkAvailable(this));
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        // Taps while a forward is running are ignored.
        if (forwarding) {
            return;
        }
        forwarding = true;
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    return MicroblogManager.INSTANCE.getMicroBlogService().forward(microblog.getId(), text);
                } catch (DaoException e) {
                    // The exception is returned rather than thrown, so onPostExecute tells success
                    // from failure by the result's type.
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof MicroblogInfoExt) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("retweet", (MicroblogInfoExt) result));
                    finish();
                } else {
                    // The flag is cleared only on failure, so the user can retry with the text
                    // still in place.
                    forwarding = false;
                    ToastUtils.showMessage(MicroblogComposeActivity.this,
                            ErrorMessageHelper.getMessage(MicroblogComposeActivity.this, (DaoException) result));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
