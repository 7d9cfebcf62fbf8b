package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each private method writes one component entry into the caller's root map under the keys
 * "component", "event", "properties", "version" and "versionNumber". Keys already present in root
 * are overwritten. A null root fails with NullPointerException on the first put.
 */
public class G_en_components_build implements IJsonListCreator
{
    /**
     * exam-center 组件配置
     *
     * @param root 组件根节点
     */
    private void func_40(Map<String, Object> root)
    {
        // The stack holds the chain of open containers, and its top is always the map or list
        // being filled. Each method creates its own stack, so calls share no state.
        Stack<Object> stack = new Stack<>();
        // In each put below, stack.peek() is evaluated before the argument, so the put targets the
        // current top. Stack.push returns the new map, so that map is both stored under the key
        // and made the new top. Root must be back on top after the last pop, because "version" and
        // "versionNumber" belong to root.
        stack.push(root);
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "exam-center");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.elearning");
        // Closing "component" here makes the next put land on root. A missing pop would nest the
        // remaining keys inside "component".
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("event", stack.push(new LinkedHashMap<String, Object>(0)));
        // The empty "event" map is still written, so the key is always present even when the
        // component has no handlers.
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(0)));
        // "properties" is likewise written even when empty. The push and pop pair keeps every
        // section in the same shape.
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("version","release");
        ((Map<String, Object>) stack.peek()).put("versionNumber","5.9.1");
    }

    /**
     * ele-fine 组件配置
     *
     * @param root 组件根节点
     */
    private void func_41(Map<String, Object> root)
    {
        // Same layout as func_40: component, empty event, empty properties, then version keys on
        // root.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "ele-fine");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component.fine");
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("event", stack.push(new LinkedHashMap<String, Object>(0)));
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(0)));
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("version","release");
        ((Map<String, Object>) stack.peek()).put("versionNumber","");
    }

    /**
     * e-exam 组件配置
     *
     * @param root 组件根节点
     */
    private void func_42(Map<String, Object> root)
    {
        // Same layout as func_40, except that "properties" holds one entry.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "e-exam");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.hy");
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("event", stack.push(new LinkedHashMap<String, Object>(0)));
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(1)));
        ((Map<String, Object>) stack.peek()).put("is_webview_debug","false");
        // The flag is stored as the string "false", not as a Boolean, so readers must compare or
        // parse text.
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("version","release");
        ((Map<String, Object>) stack.peek()).put("versionNumber","5.8.8");
    }

    /**
     * elearning-coin-certificate 组件配置
     *
     * @param root 组件根节点
     */
    private void func_43(Map<String, Object> root)
    {
        // Same layout as func_40, with two string flags under "properties".
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-coin-certificate");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("event", stack.push(new LinkedHashMap<String, Object>(0)));
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("lazy_init","false");
        ((Map<String, Object>) stack.peek()).put("lazy_init_android","true");
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("version","release");
        ((Map<String, Object>) stack.peek()).put("versionNumber","5.9.2");
    }

    /**
     * elearn-enroll 组件配置
     *
     * @param root 组件根节点
     */
    private void func_44(Map<String, Object> root)
    {
        // Same layout as func_40, with empty "event" and "properties".
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearn-enroll");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("event", stack.push(new LinkedHashMap<String, Object>(0)));
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(0)));
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("version","release");
        ((Map<String, Object>) stack.peek()).put("versionNumber","5.9.3");
    }

    /**
     * elearning-course 组件配置
     *
     * @param root 组件根节点
     */
    private void func_45(Map<String, Object> root)
    {
        // This is the deepest build in the class: root > event map > one list per event > handler
        // map > component map.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        // The capacity 14 matches the fourteen event keys below. It is only a sizing hint, so
        // adding an event needs no change here. LinkedHashMap keeps the events in the order they
        // are put.
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("event", stack.push(new LinkedHashMap<String, Object>(14)));

        ((Map<String, Object>) stack.peek()).put("ELENROLL_STATE_CHANGE", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        // Each event block pushes three containers and pops them in reverse order. Here the stack
        // holds root, event, list, handler and component, so five entries; after the third pop
        // only root and event remain. This pop closes the component map so "handler" and "sync" go
        // into the handler map.
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        // This closes the handler map, which leaves the list on top.
        stack.pop();

        // Without this pop the next event's put would cast the ArrayList to Map and throw
        // ClassCastException.
        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("add_note_top_biz_view_course_biz_view", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        // Every event in this method registers the same single handler, pointing back at
        // elearning-course with the same handler string and sync "1". Only the event key differs
        // between blocks.
        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("all_note_biz_view_course_biz_view", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("change_before_action_event", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("edit_note_top_biz_view_course_biz_view", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("ele.measure.ON_EXERCISE_START", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        // Same three-level close as above, returning to the event map for the next key.
        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("ele.measure.ON_EXERCISE_SUBMIT", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("ele.measure.ON_SAVE_VIDEO_EXERCISE_ANSWER", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("event_e_vr_learning_project", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("my_note_biz_view_course_biz_view", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("uc_on_login_success", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        stack.pop(); // handler list

        ((Map<String, Object>) stack.peek()).put("uc_on_logout", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        stack.pop();

        // This closes the last handler list, so the event map is on top again.
        stack.pop(); // handler list

        // This closes the event map, leaving root on top. Without it "properties" and the version
        // keys would end up inside "event".
        stack.pop(); // event

        ((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(4)));
        ((Map<String, Object>) stack.peek()).put("courseId", "");
        ((Map<String, Object>) stack.peek()).put("course_id", "");
        ((Map<String, Object>) stack.peek()).put("lazy_init", "false");
        ((Map<String, Object>) stack.peek()).put("lazy_init_android", "true");
        // All four properties are strings. Readers must treat lazy_init and lazy_init_android as
        // text values, not booleans.
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("version", "release");
        ((Map<String, Object>) stack.peek()).put("versionNumber", "5.9.3.2");
    }

    /**
     * ele-my-study 组件配置
     *
     * @param root 组件根节点
     */
    private void func_46(Map<String, Object> root)
    {
        // Same layout as func_40, but "properties" holds ten string entries.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "ele-my-study");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("event", stack.push(new LinkedHashMap<String, Object>(0)));
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(10)));
        ((Map<String, Object>) stack.peek()).put("hide_study_exam", "false");
        ((Map<String, Object>) stack.peek()).put("hide_study_statistic", "false");
        ((Map<String, Object>) stack.peek()).put("hide_top_fun", "false");
        ((Map<String, Object>) stack.peek()).put("learning_delete_support", "false");
        ((Map<String, Object>) stack.peek()).put("show_require", "false");
        ((Map<String, Object>) stack.peek()).put("show_task", "false");
        ((Map<String, Object>) stack.peek()).put("tab_title_completed", "");
        ((Map<String, Object>) stack.peek()).put("tab_title_learning", "");
        ((Map<String, Object>) stack.peek()).put("tab_title_obligations", "");
        ((Map<String, Object>) stack.peek()).put("tab_title_require", "");
        // The capacity 10 equals the number of entries put above. The hide and show flags are the
        // strings "false", not Booleans.
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("version","release");
        ((Map<String, Object>) stack.peek()).put("versionNumber","8.3.0");
    }
}
