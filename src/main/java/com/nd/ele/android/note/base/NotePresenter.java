package com.nd.ele.android.note.base;

import android.widget.TextView;

import com.nd.ele.android.note.model.NoteItemViewModel;

/**
 * The actions a note row offers.
 */
public interface NotePresenter {
    void doOrCancelPraise(NoteItemViewModel data, TextView tvPraise);

    void doNoteExcerpt(NoteItemViewModel note);
}
