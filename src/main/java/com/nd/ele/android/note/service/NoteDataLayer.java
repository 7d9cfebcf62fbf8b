/*
 * Builds note service URLs and wraps each request in a deferred observable. host gives the
 * configured base with a trailing slash, and uid gives the signed-in user's id. page fetches and
 * parses a PageResult of notes, while call posts or deletes and returns the raw body.
 * GateWayService makes the two list requests and NoteService makes praise, cancel and excerpt.
 * Nothing is sent until a returned observable is subscribed, and the subscriber chooses the thread
 * it runs on.
 */
package com.nd.ele.android.note.service;

import android.net.Uri;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The note service's calls: the gateway lists notes, the note service praises and excerpts. The
 * host comes from the note component's service settings (key "host"); the API version is a path
 * segment.
 */
public class NoteDataLayer {
    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-note";
    /**
     * Unknown JSON keys are ignored, matching the model classes' own annotation.
     */
    private static final ObjectMapper JSON = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final GateWayService mGateWayService = new GateWayService();
    private final NoteService mNoteService = new NoteService();

    public GateWayService getGateWayService() {
        return mGateWayService;
    }

    public NoteService getNoteService() {
        return mNoteService;
    }

    static String host() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        String host = bean == null ? "" : bean.getProperty("host", "");
        return host.endsWith("/") ? host : host + "/";
    }

    static long uid() {
        // Returns 0 when no user is signed in, so requests still go out, carrying uid=0.
        return UCManager.getInstance().getCurrentUser() == null ? 0
                : UCManager.getInstance().getCurrentUser().getUser().getUid();
    }

    private static Observable<PageResult<NoteVo>> page(final String url) {
        return Observable.fromCallable(new Callable<PageResult<NoteVo>>() {
            @Override
            public PageResult<NoteVo> call() throws Exception {
                String text = new ClientResource(url).get(String.class);
                // The generic type is built explicitly because PageResult<NoteVo>.class cannot be
                // written; without it Jackson would return the items as maps rather than NoteVo
                // objects.
                return JSON.readValue(text, TypeFactory.defaultInstance()
                        .constructParametricType(PageResult.class, NoteVo.class));
            }
        });
    }

    private static Observable<Object> call(final String url, final boolean delete) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ClientResource resource = new ClientResource(url);
                // delete sends DELETE; otherwise a POST goes out with an empty JSON object as the
                // body. Either way the response body comes back as a string.
                return delete ? resource.delete(String.class) : resource.post("{}", String.class);
            }
        });
    }

    public static class GateWayService {
        /** the user's notes of a target, a page (from 0) at a time */
        public Observable<PageResult<NoteVo>> getMyNotes(String apiVersion, String targetId, int page, int size) {
            // The API version is inserted as given, with no separator added after it. For example,
            // host "h/", version "v2", target "c 1", uid 42, page 0 and size 20 give
            // "h/v2/notes/mine?target_id=c%201&uid=42&page=0&size=20".
            return page(host() + apiVersion + "/notes/mine?target_id=" + Uri.encode(targetId) + "&uid=" + uid()
                    + "&page=" + page + "&size=" + size);
        }

        /** the open notes of a target containing the keyword; type 1 is all users' notes */
        public Observable<PageResult<NoteVo>> searchNotes(String apiVersion, String targetId, String keyword, int type,
                                                          int page, int size) {
            return page(host() + apiVersion + "/notes/search?target_id=" + Uri.encode(targetId) + "&keyword="
                    + Uri.encode(keyword) + "&type=" + type + "&uid=" + uid() + "&page=" + page + "&size=" + size);
        }
    }

    public static class NoteService {
        public Observable<Object> doPraise(String noteId) {
            // Praise and cancel share this URL and differ only in the method: POST praises and
            // DELETE cancels. Unlike the list calls, the version segment here is fixed.
            return call(host() + "v1/notes/" + Uri.encode(noteId) + "/praise?uid=" + uid(), false);
        }

        public Observable<Object> cancelPraise(String noteId) {
            return call(host() + "v1/notes/" + Uri.encode(noteId) + "/praise?uid=" + uid(), true);
        }

        /** copies the note into the user's notes */
        public Observable<Object> doNoteExcerpt(String noteId) {
            return call(host() + "v1/notes/" + Uri.encode(noteId) + "/excerpt?uid=" + uid(), false);
        }
    }
}
