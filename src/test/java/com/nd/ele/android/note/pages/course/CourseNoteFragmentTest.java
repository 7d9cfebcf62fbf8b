/*
 * Tests the course note fragment and its tab header against a local note server. Helpers seed
 * notes over HTTP, read lists back as user 10001, host the fragment in a bare FragmentActivity,
 * force a RecyclerView layout so rows bind, and fake a scroll stop so the next page loads. The
 * cases cover paging and praise toggling in my-notes mode, excerpting in all-notes mode, the
 * switch on the study event, local add and delete events, a failed excerpt, the empty state, and
 * the header's ask event and all-notes screen. Because every test runs I/O on an immediate
 * scheduler, server calls finish before each assertion.
 */
package com.nd.ele.android.note.pages.course;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.ele.android.note.R;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.databinding.IncludeEleNoteListItemNoteBinding;
import com.nd.ele.android.note.model.CourseTabHeaderViewModel;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.pages.myAndAll.NoteAdaptor;
import com.nd.ele.android.note.pages.myAndAll.all.AllNoteActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.smartcan.core.restful.ClientResource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseNoteFragmentTest {
    /**
     * Notes endpoint base on a server started once per class; all tests share its data, so each
     * uses its own course id.
     */
    private static String notes;

    @BeforeClass
    public static void startServers() {
        notes = "http://127.0.0.1:" + LocalServer.start() + "/note/v1/notes";
    }

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates a note and returns the server's id; content goes into the JSON raw, so it must not
     * contain double quotes or backslashes.
     */
    private static String post(String target, long uid, String content) throws Exception {
        return new JSONObject(new ClientResource(notes).post("{\"target_id\":\"" + target + "\",\"user_id\":" + uid
                + ",\"content\":\"" + content + "\"}", String.class)).getString("id");
    }

    /**
     * First item of the named list for a target as user 10001 sees it, taken from page 0 of size
     * 10; an empty list makes getJSONObject throw.
     */
    private static JSONObject firstOf(String list, String target) throws Exception {
        return new JSONObject(new ClientResource(notes + "/" + list + "?target_id=" + target + "&uid=10001&page=0&size=10")
                .get(String.class)).getJSONArray("items").getJSONObject(0);
    }

    /**
     * commitNow attaches the fragment synchronously so its view exists on return, and idle lets
     * its first load finish; studied true opens my-notes mode, false opens all-notes mode.
     */
    private static CourseNoteFragment open(String target, boolean studied) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        CourseNoteFragment fragment = CourseNoteFragment.newInstance(target, studied, "cmp://biz");
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Views get no real layout under Robolectric, so the list is measured and laid out at
     * 1080×20000; that height leaves room for every row to bind, which getChildAt and getBinding
     * depend on.
     */
    private static RecyclerView list(CourseNoteFragment fragment) {
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /**
     * RecyclerView exposes no getter for its scroll listeners, so the private list is read
     * reflectively and each is told scrolling went idle, as at the end of a real fling. Iterating
     * a copy avoids concurrent modification if a listener changes the list.
     */
    @SuppressWarnings("unchecked")
    private static void scrollStopped(RecyclerView rv) throws Exception {
        Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
        f.setAccessible(true);
        for (RecyclerView.OnScrollListener l : new ArrayList<>((List<RecyclerView.OnScrollListener>) f.get(rv))) {
            l.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        }
        idle();
    }

    @Test
    public void myNotesArePagedTenAtATimeAndPraisedFromTheRow() throws Exception {
        // Twelve notes by user 10001 plus one by 10002: mine shows only the 12, 10 on the first
        // page and 2 after the next load.
        for (int i = 0; i < 12; i++) {
            post("course-1", 10001L, "my note " + i);
        }
        post("course-1", 10002L, "someone else's");
        CourseNoteFragment fragment = open("course-1", true);
        RecyclerView rv = list(fragment);
        NoteAdaptor adaptor = (NoteAdaptor) rv.getAdapter();
        assertEquals(10, adaptor.getItemCount());
        assertFalse(adaptor.isNoMorePage());
        scrollStopped(rv);
        assertEquals(12, adaptor.getItemCount());
        assertTrue(adaptor.isNoMorePage());

        IncludeEleNoteListItemNoteBinding row = (IncludeEleNoteListItemNoteBinding) android.databinding.DataBindingUtil.getBinding(rv.getChildAt(0));
        // Row 0 holds "my note 11", the last one posted, so newest notes come first.
        assertEquals("my note 11", row.tvContent.getText().toString());
        assertEquals(View.VISIBLE, row.tvPraiseMyNote.getVisibility());
        row.tvPraiseMyNote.performClick();
        assertTrue(adaptor.getItem(0).isIPraised());
        assertEquals("1", adaptor.getItem(0).getPraiseText());
        // The praise reaches the server as well as the local item.
        assertTrue(firstOf("mine", "course-1").getBoolean("i_praised"));
        // Advances the main clock 500 ms so delayed work from the first click runs before the
        // second click, which should undo the praise on the server.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        row.tvPraiseMyNote.performClick();
        assertFalse(firstOf("mine", "course-1").getBoolean("i_praised"));
    }

    @Test
    public void allNotesModeExcerptsAndStudyEventSwitchesToMyNotes() throws Exception {
        post("course-2", 10002L, "a good point");
        CourseNoteFragment fragment = open("course-2", false);
        RecyclerView rv = list(fragment);
        NoteAdaptor adaptor = (NoteAdaptor) rv.getAdapter();
        // Environment 1 is all-notes mode, the mode a fragment opened with studied false starts
        // in.
        assertEquals(1, adaptor.getEnviroment());
        assertEquals(1, adaptor.getItemCount());
        IncludeEleNoteListItemNoteBinding row = (IncludeEleNoteListItemNoteBinding) android.databinding.DataBindingUtil.getBinding(rv.getChildAt(0));
        assertEquals(View.VISIBLE, row.tvConcerpt.getVisibility());
        assertEquals("Excerpt", row.tvConcerpt.getText().toString());
        row.tvConcerpt.performClick();
        // Searching as user 10001 should now return two items, with 10002's original at index 1,
        // flagged excerpted and praised for this user.
        org.json.JSONArray items = new JSONObject(new ClientResource(notes + "/search?target_id=course-2&uid=10001&page=0&size=10")
                .get(String.class)).getJSONArray("items");
        assertEquals(2, items.length());
        JSONObject note = items.getJSONObject(1);
        assertEquals(10002, note.getLong("user_id"));
        assertTrue(note.getBoolean("i_excerpted"));
        assertTrue(note.getBoolean("i_praised"));

        // The study event with true moves the adaptor to environment 2 and reloads my notes, which
        // now holds only the excerpt copy of "a good point".
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_COURSE_STUDY", true);
        idle();
        assertEquals(2, adaptor.getEnviroment());
        assertEquals(1, adaptor.getItemCount());
        assertEquals("a good point", adaptor.getItem(0).getContent());
        assertTrue(adaptor.getItem(0).isMyNoteAndFromExcerpted());

        NoteVo added = new NoteVo();
        added.setId("local-1");
        added.setContent("just written");
        // Add and delete events change the list locally without a server round trip: 1 becomes 2,
        // then back to 1.
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(added).setType("ele_note_cmp.add_note"));
        idle();
        assertEquals(2, adaptor.getItemCount());
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(added).setType("ele_note_cmp.del_note"));
        idle();
        assertEquals(1, adaptor.getItemCount());
    }

    @Test
    public void aFailedExcerptLeavesTheNoteNotExcerpted() throws Exception {
        post("course-4", 10002L, "removed by its author");
        CourseNoteFragment fragment = open("course-4", false);
        RecyclerView rv = list(fragment);
        NoteAdaptor adaptor = (NoteAdaptor) rv.getAdapter();
        // Changing the id makes the excerpt request fail, so the flag must stay false once its
        // result is handled.
        adaptor.getItem(0).getData().setId("no-such-note"); // the server answers 404 for the excerpt
        IncludeEleNoteListItemNoteBinding row = (IncludeEleNoteListItemNoteBinding) android.databinding.DataBindingUtil.getBinding(rv.getChildAt(0));
        row.tvConcerpt.performClick();
        idle();
        assertFalse(adaptor.getItem(0).isIExcerpted());
    }

    @Test
    public void emptyCourseShowsTheEmptyState() {
        // No note is ever posted for "course-empty", so the first load returns nothing.
        CourseNoteFragment fragment = open("course-empty", true);
        View state = fragment.getView().findViewById(R.id.note_state_layout);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("No notes yet", ((com.nd.ele.android.note.view.stateview.NoteStateView)
                fragment.getView().findViewById(R.id.note_state_view)).getTip());
    }

    @Test
    public void tabHeaderAsksTheCourseToAddANoteAndOpensAllNotes() throws Exception {
        final List<String> asked = new ArrayList<>();
        // Records each event name received; the receiver is unregistered before asserting so it
        // cannot count events from later tests.
        EventReceiver receiver = (name, data) -> asked.add(name);
        EventBus.registerReceiver(receiver, "ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseTabHeaderViewModel header = new CourseTabHeaderViewModel(activity, "course-3", "cmp://biz", true, "v1");
        // addNote should post exactly one ask event and nothing else to this receiver.
        header.addNote();
        idle();
        EventBus.unregisterReceiver(receiver);
        assertEquals(1, asked.size());

        // Posted after the header exists so the all-notes screen must fetch it when it is created.
        post("course-3", 10003L, "third user's note");
        header.jumpToAllNotesActivity();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllNoteActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent, so its extras carry the course id the
        // header was given.
        AllNoteActivity all = Robolectric.buildActivity(AllNoteActivity.class, intent).setup().get();
        idle();
        RecyclerView rv = all.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("third user's note", ((NoteAdaptor) rv.getAdapter()).getItem(0).getContent());
    }
}
