package com.nd.ele.android.note.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;

import com.nd.ele.android.note.BR;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A note row's state for its binding: text, time, whose it is, and the user's praise and excerpt.
 */
public class NoteItemViewModel extends BaseObservable {
    private final Context mContext;
    private final NoteVo mData;

    public NoteItemViewModel(Context context, NoteVo data) {
        mContext = context;
        mData = data;
    }

    public NoteVo getData() {
        return mData;
    }

    public String getNoteId() {
        return mData.getId();
    }

    @Bindable
    public String getContent() {
        return mData.getContent();
    }

    @Bindable
    public String getCreateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(mData.getCreateTime()));
    }

    /** the note was written by the signed-in user */
    @Bindable
    public boolean isMyNote() {
        return UCManager.getInstance().getCurrentUser() != null
                && UCManager.getInstance().getCurrentUser().getUser().getUid() == mData.getUserId();
    }

    /** the user's own note that was excerpted from someone else's */
    @Bindable
    public boolean isMyNoteAndFromExcerpted() {
        return isMyNote() && mData.getExcerptNoteId() != null;
    }

    @Bindable
    public boolean isIPraised() {
        return mData.getiPraised();
    }

    @Bindable
    public boolean isIExcerpted() {
        return mData.getiExcerpted();
    }

    @Bindable
    public String getPraiseText() {
        return String.valueOf(mData.getPraiseCount());
    }

    /** flips the user's praise and the count shown */
    public void switchIPraisedAndUpdateNum() {
        boolean praised = !mData.getiPraised();
        mData.setiPraised(praised);
        mData.setPraiseCount(Math.max(0, mData.getPraiseCount() + (praised ? 1 : -1)));
        notifyPropertyChanged(BR.iPraised);
        notifyPropertyChanged(BR.praiseText);
    }

    /** marks the note excerpted by the user; excerpting also praises it */
    public void switchIExceptedAndUpdateUI() {
        mData.setiExcerpted(true);
        if (!mData.getiPraised()) {
            switchIPraisedAndUpdateNum();
        }
        notifyPropertyChanged(BR.iExcerpted);
    }

    /** opens the note's detail page of the note component */
    public void jumpToNoteDetail() {
        AppFactory.instance().goPage(mContext,
                "cmp://com.nd.sdp.component.ele-note/note_detail?note_id=" + Uri.encode(getNoteId()));
    }
}
