// Stands in for the data-binding compiler's per-app generated mapper: which binding class a
// data-bound layout gets, and the names of the BR ids.
package android.databinding;

import android.view.View;

import com.nd.ele.android.note.databinding.IncludeEleNoteListItemNoteBinding;

/**
 * Maps the one data-bound layout, include_ele_note_list_item_note, to its binding class by
 * checking the view's tag, maps that tag back to the layout id, and names BR ids from a fixed
 * table; other layouts, tags and view arrays give null or 0.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == com.nd.hy.android.course.R.layout.include_ele_note_list_item_note) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/include_ele_note_list_item_note_0".equals(tag)) {
                return new IncludeEleNoteListItemNoteBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for include_ele_note_list_item_note is invalid. Received: " + tag);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        return "layout/include_ele_note_list_item_note_0".equals(tag)
                ? com.nd.hy.android.course.R.layout.include_ele_note_list_item_note : 0;
    }

    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
                "_all", "actionHandler", null, "content", null, "createTime", null, "iExcerpted", "iPraised",
                "myNote", "myNoteAndFromExcerpted", null, null, "noteItem", "num", null, "praiseText",
                "startStudyYet", null, "viewPraise", "viewPraiseMyNote"};
    }
}
