package com.nd.ele.android.note.pages.course;

import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;

/**
 * The course notes tab: its view shows pages of notes, its presenter loads them and acts on them.
 */
public interface CourseNoteContract {

    interface View {
        int getPageIndex();

        int getPageSize();

        void showNotes(PageResult<NoteVo> data, boolean isFirstPage);

        void showNetError();

        void setViewStatusCompleted();
    }

    interface Presenter extends NotePresenter {
        void setHasStudyYet(boolean hasStudyYet);

        void doPraise(String sourceId);

        void cancelPraise(String sourceId);

        void start();

        void getMyNotes();

        void fetchAllNotes();
    }
}
