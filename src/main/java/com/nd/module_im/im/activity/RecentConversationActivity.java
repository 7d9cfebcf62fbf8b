/*
 * Runs in one of two modes chosen by EXTRA_FOLDED. In the normal mode it subscribes to the SDK's
 * conversation stream and turns each emitted list into sorted rows on an io thread, merging
 * no-disturb agents into a single FoldedRow. The main thread then replaces the adapter's rows. In
 * folded mode it passes itself as the view to AgentConversationPresenter, which reads current rows
 * through getList and pushes diffed changes through updateList. onDestroy releases whichever of
 * the two the mode created.
 */
package com.nd.module_im.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.presenter.IFoldedConversationPresenter;
import com.nd.module_im.im.presenter.impl.AgentConversationPresenter;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.module_im.viewInterface.menu.ConversationMenuDialog;
import com.nd.module_im.viewInterface.menu.ConversationMenuItem;
import com.nd.module_im.viewInterface.menu.DeleteConversationItem;
import com.nd.module_im.viewInterface.menu.MarkReadConversationItem;
import com.nd.module_im.viewInterface.menu.OfficialAccountItem;
import com.nd.module_im.viewInterface.menu.TopConversationItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The recent conversations (page chat_list): pinned ones first, then by latest activity. A tap
 * opens the chat, a long press the conversation's menu. Agents set to no-disturb are folded into
 * one row, which opens this screen with EXTRA_FOLDED: their list, from AgentConversationPresenter.
 */
public class RecentConversationActivity extends AppCompatActivity implements IFoldedConversationPresenter.IView {
    /**
     * Intent flag: true shows only the folded agents, false or absent shows all conversations.
     */
    public static final String EXTRA_FOLDED = "folded";
    /** the conversation id of the folded agents' row */
    public static final String FOLDED_ID = "folded_agents";
    /**
     * Shared by both modes; in folded mode the presenter reads and replaces its rows list through
     * getList and updateList.
     */
    private final Adapter adapter = new Adapter();
    private Subscription subscription;
    private IFoldedConversationPresenter foldedPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.im_chat_IMModuleTheme);
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.im_chat_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        // Folded mode returns before the conversation subscription, so subscription stays null and
        // only foldedPresenter is set.
        if (getIntent().getBooleanExtra(EXTRA_FOLDED, false)) {
            setTitle(R.string.im_chat_agent_notification);
            foldedPresenter = new AgentConversationPresenter(this);
            foldedPresenter.getFoldedConversations();
            return;
        }
        setTitle(R.string.im_chat_recent_conversation);
        // The first observeOn moves row building off the stream's thread; the second returns to
        // the main thread before the adapter is touched.
        subscription = _IMManager.instance.getObservableConversations()
                .observeOn(Schedulers.io())
                .map(new Func1<List<IConversation>, List<IRecentConversation>>() {
                    @Override
                    public List<IRecentConversation> call(List<IConversation> conversations) {
                        return toRows(conversations);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<IRecentConversation>>() {
                    @Override
                    public void call(List<IRecentConversation> rows) {
                        adapter.setRows(rows);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed; the stream then ends, so the list keeps its
                        // last rows and receives no more updates.
                        throwable.printStackTrace();
                    }
                });
    }

    /** the rows of the conversations, sorted; agents set to no-disturb are folded into one row */
    static List<IRecentConversation> toRows(List<IConversation> conversations) {
        // A conversation the factory cannot turn into a row is printed and skipped, so it never
        // appears in the list.
        RecentConversationFactory factory = new RecentConversationFactory();
        List<IRecentConversation> rows = new ArrayList<>();
        List<IRecentConversation> folded = new ArrayList<>();
        for (IConversation c : conversations) {
            // Each conversation goes to exactly one list, the visible rows or the folded agents.
            try {
                (ConversationUtils.isAgentAndDisturb(c) ? folded : rows).add(factory.create(c));
            } catch (RecentConversationFactory.CreateRecentConversationException e) {
                e.printStackTrace();
            }
        }
        // The folded row is added only when at least one agent was folded, so FoldedRow never gets
        // an empty list.
        if (!folded.isEmpty()) {
            rows.add(new FoldedRow(folded));
        }
        // Sorting uses each row's compareTo, so the folded row's place depends on its own
        // compareTo and on that of the rows from the factory.
        Collections.sort(rows);
        return rows;
    }

    @Override
    public List<IRecentConversation> getList() {
        // Returns the adapter's live list, which the presenter reads to compute its diff.
        return adapter.rows;
    }

    @Override
    public void updateList(Pair<DiffUtil.DiffResult, List<IRecentConversation>> diff) {
        // Rows are replaced before dispatchUpdatesTo, so the adapter already reports the new
        // contents when the diff's notifications arrive.
        adapter.rows.clear();
        adapter.rows.addAll(diff.second);
        diff.first.dispatchUpdatesTo(adapter);
    }

    /** the entries of a row's menu */
    static List<ConversationMenuItem> menuItems(IRecentConversation row) {
        // Entries run pin, mark read, the official-account entry only when the conversation has
        // one, then delete last.
        List<ConversationMenuItem> items = new ArrayList<>();
        items.add(new TopConversationItem(row));
        items.add(new MarkReadConversationItem(row));
        // The folded row never reaches here, because it gets no long-press menu.
        OfficialAccountDetail psp = ConversationUtils.getPsp(row.getConversation());
        if (psp != null) {
            items.add(new OfficialAccountItem(psp));
        }
        items.add(new DeleteConversationItem(row));
        return items;
    }

    @Override
    protected void onDestroy() {
        // In folded mode subscription is null, and in the normal mode foldedPresenter is null, so
        // each check skips the part that mode never created.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (foldedPresenter != null) {
            foldedPresenter.quit();
        }
        super.onDestroy();
    }

    private static final class Adapter extends RecyclerView.Adapter<Holder> {
        private final List<IRecentConversation> rows = new ArrayList<>();

        /**
         * Used by the normal mode: a full refresh through notifyDataSetChanged, unlike
         * updateList's diff.
         */
        void setRows(List<IRecentConversation> list) {
            rows.clear();
            rows.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final IRecentConversation row = rows.get(position);
            final Context context = holder.itemView.getContext();
            String title = row.getTitle(context);
            // A positive top time marks the row pinned, and the pinned mark is prefixed to its
            // title.
            if (row.getTopTime() > 0) {
                title = context.getString(R.string.im_chat_pinned_mark) + title;
            }
            holder.title.setText(title);
            int unread = row.getUnreadCount();
            // Example: 3 unread with content "hi" shows "(3) hi"; zero unread shows "hi" alone.
            holder.content.setText(unread > 0 ? "(" + unread + ") " + row.getContent() : row.getContent());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FoldedRow returns null here, and a null conversation opens this screen again
                    // in folded mode.
                    IConversation c = row.getConversation();
                    if (c == null) {
                        context.startActivity(new Intent(context, RecentConversationActivity.class).putExtra(EXTRA_FOLDED, true));
                    } else if (ConversationUtils.isAgent(c) && !ChatFragment.FILE_ASSISTANT_ID.equals(c.getChatterURI())) {
                        // Agent chats other than the file assistant launch with
                        // ChatFragment_System named as the fragment class.
                        context.startActivity(ActivityUtil.getChatIntent(context, c.getChatterURI(), c.getConversationId(),
                                row.getTitle(context), ChatFragment_System.class));
                    } else {
                        // Every other conversation, including the file assistant, uses the usual
                        // chat launch, with the group flag taken from its entity group type.
                        ActivityUtil.goChatActivity(context, c.getChatterURI(), c.getConversationId(), row.getTitle(context),
                                c.getEntityGroupType() == EntityGroupType.GROUP);
                    }
                }
            });
            // Holders are reused, so the listener is set on every bind; null clears a menu left by
            // an earlier row for the folded row.
            holder.itemView.setOnLongClickListener(row instanceof FoldedRow ? null : new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ConversationMenuDialog.show(context, menuItems(row));
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /** the one row of the agents set to no-disturb: their unread messages and the latest one's text */
    private static final class FoldedRow implements IRecentConversation {
        /**
         * Starts at the first agent and is replaced only by an agent with a strictly greater time,
         * so on a tie the earlier agent stays.
         */
        private IRecentConversation latest;
        private int unread;

        /**
         * Example: agents with times 100, 300, 300 and unread 1, 0, 2 give latest as the first
         * agent at 300 and unread 3.
         */
        FoldedRow(List<IRecentConversation> agents) {
            latest = agents.get(0);
            for (IRecentConversation agent : agents) {
                latest = agent.getTime() > latest.getTime() ? agent : latest;
                unread += agent.getUnreadCount();
            }
        }

        @Override
        public String getConversationId() {
            // One fixed id, because this row stands for several conversations.
            return FOLDED_ID;
        }

        @Override
        public IConversation getConversation() {
            // Null is how the adapter's click handler recognises this row and opens the folded
            // list.
            return null;
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(R.string.im_chat_agent_notification);
        }

        @Override
        public String getContent() {
            return latest.getContent();
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public long getTopTime() {
            // Never pinned, so the adapter adds no pinned mark.
            return 0;
        }

        @Override
        public long getTime() {
            return latest.getTime();
        }

        /** the row has no menu, so it is never deleted */
        @Override
        public void delete() {
        }

        @Override
        public int compareTo(@NonNull IRecentConversation other) {
            // Against a pinned row it returns 1, so this row sorts after it; otherwise
            // Long.compare(other, this) puts the later time first. Example: this at 500 against
            // another at 700 gives 1, so this row goes after it.
            return other.getTopTime() > 0 ? 1 : Long.compare(other.getTime(), getTime());
        }
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        Holder(Context context) {
            // The item view is a new vertical LinearLayout with the title above the content.
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            // MATCH_PARENT width makes each row span the full list width; the height wraps the two
            // text lines.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(context);
            content = new TextView(context);
            root.addView(title);
            root.addView(content);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.nd.module_im.appFactoryComponent.IMComponent.startSync();
    }

    @Override
    protected void onPause() {
        // Sync stops before super.onPause, mirroring onResume, which starts it after
        // super.onResume.
        com.nd.module_im.appFactoryComponent.IMComponent.stopSync();
        super.onPause();
    }
}
