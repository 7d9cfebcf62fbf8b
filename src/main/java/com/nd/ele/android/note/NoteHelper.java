/*
 * Static pass-throughs to the gateway's two list calls, which let pages ask for the user's notes
 * or for a keyword search as observables. Each returned observable is deferred: nothing is sent
 * until it is subscribed, and the caller chooses the schedulers.
 */
package com.nd.ele.android.note;

import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.service.NoteDataLayer;

import rx.Observable;

/**
 * The note lists as observables.
 */
public final class NoteHelper {
    private NoteHelper() {
    }

    public static Observable<PageResult<NoteVo>> getObservableMyNotes(NoteDataLayer.GateWayService gateWayService,
                                                                      String apiVersion, String targetId,
                                                                      int page, int size) {
        return gateWayService.getMyNotes(apiVersion, targetId, page, size);
    }

    public static Observable<PageResult<NoteVo>> getObservableSearchNotes(NoteDataLayer.GateWayService gateWayService,
                                                                          String apiVersion, String targetId,
                                                                          String keyword, int type, int page, int size) {
        return gateWayService.searchNotes(apiVersion, targetId, keyword, type, page, size);
    }
}
