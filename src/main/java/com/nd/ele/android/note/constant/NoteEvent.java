package com.nd.ele.android.note.constant;

import com.nd.ele.android.note.model.NoteVo;

/**
 * Payload of the note-change event: what happened ("ele_note_cmp.add_note", "...edit_note",
 * "...del_note") to which note.
 */
public class NoteEvent {
    private NoteVo mNote;
    private String mType;

    public NoteVo getNote() {
        return mNote;
    }

    public NoteEvent setNote(NoteVo note) {
        mNote = note;
        return this;
    }

    public String getType() {
        return mType;
    }

    public NoteEvent setType(String type) {
        mType = type;
        return this;
    }
}
