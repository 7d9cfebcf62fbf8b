/*
 * Holds the state behind a course notes tab header for Android data binding: the note count and
 * whether the course has been studied are exposed as bindable getters, and two actions either post
 * a bus event asking the course to add a note or open the all-notes screen for the target. The
 * setters only store values and never notify, so callers must call notifyPropertyChanged()
 * afterwards for bound views to update. The context falls back to the application context whenever
 * none is supplied.
 */
package com.nd.ele.android.note.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.ele.android.note.BR;
import com.nd.ele.android.note.pages.myAndAll.all.AllNoteActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class CourseTabHeaderViewModel extends BaseObservable {
    private String mTargetId;
    private String mBizUrl;
    private boolean hasStartStudy;
    private int mNum;
    private String mApiVersion;

    private Context mContext;

    public CourseTabHeaderViewModel() {
        hasStartStudy = false;
        mNum = 0;
        mContext = AppContextUtil.getContext();
    }

    public CourseTabHeaderViewModel(Context context, String targetId, String bizUrl,
            boolean hasStartStudy, String apiVersion) {
        this.hasStartStudy = false;
        this.mNum = 0;

        setContext(context);
        mTargetId = targetId;
        mBizUrl = bizUrl;
        this.hasStartStudy = hasStartStudy;

        mApiVersion = apiVersion;
    }

    /**
     * A null context is replaced by the application context, so mContext stays non-null as long as
     * AppContextUtil can supply one.
     */
    public void setContext(Context context) {
        this.mContext = context;
        if (mContext == null) {
            mContext = AppContextUtil.getContext();
        }
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public void setBizUrl(String bizUrl) {
        mBizUrl = bizUrl;
    }

    public void setNum(int num) {
        mNum = num;
    }

    @Bindable
    public int getNum() {
        return mNum;
    }

    public void setStartStudyYet(boolean hasStartStudy) {
        this.hasStartStudy = hasStartStudy;
    }

    @Bindable
    public boolean isStartStudyYet() {
        return hasStartStudy;
    }

    /**
     * The event is posted only when a context exists, re-resolving it here in case none was
     * available at construction; the course side that receives the event does the actual adding.
     */
    public void addNote() {
        if (mContext == null) {
            mContext = AppContextUtil.getContext();
        }
        if (mContext != null) {
            EventBus.postEvent("ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE");
        }
    }

    /**
     * Passes the stored target, biz URL and API version together with a fixed source tag, so these
     * must be set before this is called.
     */
    public void jumpToAllNotesActivity() {
        AllNoteActivity.launch(mContext, mTargetId, "from_course_to_show_activity", mBizUrl,
            mApiVersion);
    }

    /**
     * BR._all makes every bound property re-read at once, because no setter notifies on its own.
     */
    public void notifyPropertyChanged() {
        notifyPropertyChanged(BR._all);
    }
}
