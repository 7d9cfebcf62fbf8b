/*
 * Feeds the list under a microblog's detail from one of three lists: forwards, comments not marked
 * deleted, or praises, chosen by dataType. The owner fills the lists through the add and append
 * methods, sets dataType, and calls onDataLoaded when a load finishes. Before that, an empty or
 * null list gives zero rows; after it, one placeholder row. A locally written comment is tracked
 * by its PostParam's localCreateAt. addComment puts it first, then onCommentSent swaps in the
 * server copy or onCommentFailed marks it failed. Only onDataLoaded and updatePraise call
 * notifyDataSetChanged; after the other changes the caller must do it.
 */
package com.nd.android.weiboui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.weiboui.R;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInterActionExt;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.bean.PostParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The lists under a microblog: its forwards (data type 0), comments (1) or praises (2), one at a
 * time. Before the first load of the shown list nothing is shown; a loaded empty list shows one
 * "nothing yet" row. Deleted comments are left out; a comment written here shows as sending, or
 * failed, until the server's copy replaces it.
 */
public class MicroblogDetailAdapter extends BaseAdapter {
    /**
     * Values of dataType. The starting value -1 means no type is chosen, and then getCount returns
     * 0.
     */
    public static final int TYPE_FORWARD = 0;
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_PRAISE = 2;

    /**
     * These lists are public and stay null until the first add or append; current() hands
     * forwardList and praiseList out as they are.
     */
    public List<MicroblogInfoExt> forwardList;
    public List<MicroblogCommentExt> commentList;
    public List<MicroblogInterActionExt> praiseList;

    private final Context context;
    private int dataType = -1;
    /**
     * Set by onDataLoaded and never cleared, so after one load, switching to a type whose list is
     * still null already shows the placeholder.
     */
    private boolean loaded;
    private MicroblogUser author;

    public MicroblogDetailAdapter(Context context) {
        this.context = context;
    }

    public void setAuthor(MicroblogUser author) {
        this.author = author;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Does not notify; the caller refreshes the list.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isForwardType() {
        return dataType == TYPE_FORWARD;
    }

    public boolean isCommentType() {
        return dataType == TYPE_COMMENT;
    }

    public boolean isPraiseType() {
        return dataType == TYPE_PRAISE;
    }

    /** a load of the lists finished: an empty list now shows its "nothing yet" row */
    public void onDataLoaded() {
        loaded = true;
        notifyDataSetChanged();
    }

    /**
     * Positions from getItem refer to the list returned here. For comments that is a filtered
     * copy, not commentList itself.
     */
    private List<?> current() {
        switch (dataType) {
            case TYPE_FORWARD:
                return forwardList;
            case TYPE_COMMENT:
                return visibleComments();
            case TYPE_PRAISE:
                return praiseList;
            default:
                return null;
        }
    }

    /**
     * Builds a new list on each call. E.g. for comments [A, B deleted, C], position 1 is C.
     */
    private List<MicroblogCommentExt> visibleComments() {
        if (commentList == null) {
            return null;
        }
        List<MicroblogCommentExt> list = new ArrayList<>();
        for (MicroblogCommentExt comment : commentList) {
            if (comment.getStatus() != MicroblogCommentExt.STATUS_DELETED) {
                list.add(comment);
            }
        }
        return list;
    }

    public boolean isShowingEmpty() {
        List<?> list = current();
        // getView checks this first and draws the placeholder row instead of an item.
        return loaded && (list == null || list.isEmpty());
    }

    @Override
    public int getCount() {
        List<?> list = current();
        if (list == null || list.isEmpty()) {
            // The placeholder counts as one row, but only after a load and with a type chosen.
            return loaded && dataType >= 0 ? 1 : 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        List<?> list = current();
        // Returns null for positions out of range, including position 0 of the placeholder row.
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted at the top.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The placeholder is inflated anew on each call and is not recycled.
        if (isShowingEmpty()) {
            TextView empty = (TextView) LayoutInflater.from(context).inflate(R.layout.weibo_detail_list_empty, parent, false);
            empty.setText(dataType == TYPE_FORWARD ? R.string.weibo_no_forward
                    : dataType == TYPE_COMMENT ? R.string.weibo_no_comment : R.string.weibo_no_praise);
            return empty;
        }
        // convertView is reused only when it is an item row, identified by the root id
        // llDetailItem. A recycled placeholder TextView lacks the item's child views.
        View row = convertView != null && convertView.getId() == R.id.llDetailItem ? convertView
                : LayoutInflater.from(context).inflate(R.layout.weibo_detail_list_item, parent, false);
        TextView name = (TextView) row.findViewById(R.id.tvItemName);
        TextView content = (TextView) row.findViewById(R.id.tvItemContent);
        TextView info = (TextView) row.findViewById(R.id.tvItemInfo);
        Object item = getItem(position);
        if (item instanceof MicroblogCommentExt) {
            MicroblogCommentExt comment = (MicroblogCommentExt) item;
            name.setText(nameOf(comment.getUser(), comment.getUid()));
            content.setVisibility(View.VISIBLE);
            content.setText(comment.getDisplayContent() != null ? comment.getDisplayContent() : comment.getContent());
            // A PostParam together with cmtId still 0 marks a local comment the server copy has
            // not yet replaced. It shows sending or failed instead of the time and praise count.
            if (comment.getPostParam() != null && comment.getCmtId() == 0) {
                info.setText(comment.getPostParam().isFailToSend() ? R.string.weibo_comment_send_fail : R.string.weibo_comment_sending);
            } else {
                // A missing counter counts as 0 praises.
                int praises = comment.getCounter() == null ? 0 : comment.getCounter().getPraise();
                info.setText(time(comment.getCreatedAt()) + "  " + context.getString(R.string.weibo_praise_count, praises));
            }
        } else if (item instanceof MicroblogInfoExt) {
            MicroblogInfoExt forward = (MicroblogInfoExt) item;
            name.setText(nameOf(forward.getUser(), forward.getUid()));
            content.setVisibility(View.VISIBLE);
            content.setText(forward.getDisplayContent() != null ? forward.getDisplayContent() : forward.getContent());
            info.setText(time(forward.getCreatedAt()));
        } else if (item instanceof MicroblogInterActionExt) {
            MicroblogInterActionExt praise = (MicroblogInterActionExt) item;
            name.setText(nameOf(praise.getUser(), praise.getUid()));
            // Praise rows have no text. The other branches make the content view visible again
            // because rows are recycled between types.
            content.setVisibility(View.GONE);
            info.setText(time(praise.getLTimestamp()));
        }
        return row;
    }

    private String nameOf(MicroblogUser user, long uid) {
        // Falls back to the uid as text when there is no user or nickname, e.g. uid 42 shows "42".
        String name = user != null && user.getNickname() != null ? user.getNickname() : String.valueOf(uid);
        // The author's own rows get the author mark wrapped around the name.
        return author != null && author.getUid() == uid ? context.getString(R.string.weibo_author_mark, name) : name;
    }

    private CharSequence time(long millis) {
        // Formats as month-day hour:minute; a time of 0 or less shows as empty text.
        return millis > 0 ? DateFormat.format("MM-dd HH:mm", millis) : "";
    }

    /** a forward written here; false when the list already has it */
    public boolean addForward(MicroblogInfoExt forward) {
        if (forwardList == null) {
            forwardList = new ArrayList<>();
        }
        // Duplicates are matched by id, so a forward with a null id is never treated as already
        // present.
        for (MicroblogInfoExt f : forwardList) {
            if (f.getId() != null && f.getId().equals(forward.getId())) {
                return false;
            }
        }
        // New forwards go to the top.
        forwardList.add(0, forward);
        return true;
    }

    public void appendForwards(List<MicroblogInfoExt> forwards) {
        if (forwardList == null) {
            forwardList = new ArrayList<>();
        }
        // Does not check for duplicates, unlike addForward.
        forwardList.addAll(forwards);
    }

    /** a comment written here, shown first until it is sent */
    public void addComment(MicroblogCommentExt comment) {
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        // Does not check for duplicates. The comment needs a PostParam with its localCreateAt so
        // that onCommentSent and onCommentFailed can find it.
        commentList.add(0, comment);
    }

    public void appendComments(List<MicroblogCommentExt> comments) {
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        commentList.addAll(comments);
    }

    /** the comment written at localCreateAt was sent: the server's copy takes its place */
    public void onCommentSent(MicroblogCommentExt comment, long localCreateAt) {
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        for (int i = 0; i < commentList.size(); i++) {
            PostParam param = commentList.get(i).getPostParam();
            // Matches on the local creation time, and only the first match is replaced.
            if (param != null && param.getLocalCreateAt() == localCreateAt) {
                commentList.set(i, comment);
                return;
            }
        }
        // If no local copy is found, the server copy is still added at the top.
        commentList.add(0, comment);
    }

    /** the comment written at localCreateAt could not be sent */
    public void onCommentFailed(long localCreateAt) {
        if (commentList == null) {
            // Every comment with a matching time is marked; the caller refreshes the list.
            return;
        }
        for (MicroblogCommentExt comment : commentList) {
            PostParam param = comment.getPostParam();
            if (param != null && param.getLocalCreateAt() == localCreateAt) {
                param.setIsFailToSend(true);
            }
        }
    }

    public void appendPraises(List<MicroblogInterActionExt> praises) {
        if (praiseList == null) {
            praiseList = new ArrayList<>();
        }
        praiseList.addAll(praises);
    }

    /** the user praised (the praise goes first) or took the praise back (the user's praise goes) */
    public void updatePraise(boolean praised, long uid, MicroblogInterActionExt praise) {
        if (praiseList == null) {
            praiseList = new ArrayList<>();
        }
        // Removes every praise by this uid, so praising again leaves a single entry.
        for (Iterator<MicroblogInterActionExt> it = praiseList.iterator(); it.hasNext(); ) {
            if (it.next().getUid() == uid) {
                it.remove();
            }
        }
        // When praised is true but praise is null, the user's entry is only removed.
        if (praised && praise != null) {
            praiseList.add(0, praise);
        }
        notifyDataSetChanged();
    }

    /** marks the comment (by id) with the status, e.g. deleted */
    public void setCommentStatus(String commentId, int status) {
        if (commentList == null || commentId == null) {
            return;
        }
        for (MicroblogCommentExt comment : commentList) {
            // Only sets the status. visibleComments hides STATUS_DELETED rows on the next redraw,
            // which the caller triggers.
            if (commentId.equals(comment.getId())) {
                comment.setStatus(status);
            }
        }
    }
}
