package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Builds the configuration maps of the components. Each builder fills in the map of one
 * component, using a stack to track the nesting level.
 */
public class G_en_components_build implements IJsonListCreator {

    /**
     * Fills topLvMap with the component, event and properties maps, plus the two version keys.
     * topLvMap sits at the bottom of the stack, and every nested map is pushed, filled through
     * peek and popped, so the depth returns to one after each section. A null topLvMap fails with
     * a NullPointerException at the first put, and existing keys with the same names are replaced.
     */
    private void func_47(Map<String, Object> topLvMap) {

        //公开课component
        Stack<Object> lvStack = new Stack<Object>();

        lvStack.push(topLvMap);
        // The constructor argument is only an initial capacity hint, not a limit on entries.
        // LinkedHashMap keeps insertion order, so each map's key order follows the order of the
        // put calls.
        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            // component
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "open-courses");
            lvMap.put("namespace", "com.nd.sdp.component");

        }
        // The top-level sections are added through topLvMap.put directly, so they land in topLvMap
        // whatever the stack holds. The pops only matter for later peek calls, above all the
        // version block at the end, which relies on topLvMap being back on top.
        lvStack.pop();
        // This event map stays empty but is still added, so topLvMap carries an "event" key for
        // every component, even one with no handlers.
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            // event
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();

        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(1));
        topLvMap.put("properties", lvStack.peek());
        {
            // properties
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            // Property values are stored as strings such as "false", not as Boolean objects.
            lvMap.put("hasSearchCourse", "false");
        }
        lvStack.pop();
        {
            // versions
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            // This block writes into whatever the stack holds once the properties map is popped,
            // which is topLvMap itself. So "version" and "versionNumber" become top-level keys
            // beside "component", "event" and "properties", not a separate map. Without the pop
            // above, they would land inside the properties map.
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "5.9.2.2");
        }
    }

    /**
     * Same layout as func_47, but both the event and properties maps stay empty.
     */
    private void func_48(Map<String, Object> topLvMap) {
        //学习component
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);

        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "ele-compulsory-learning-business");
            lvMap.put("namespace", "com.nd.sdp.component");
        }
            lvStack.pop();
            lvStack.push(new LinkedHashMap<String, Object>(0));
            topLvMap.put("event", lvStack.peek());
            {
                Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            }
            lvStack.pop();
            lvStack.push(new LinkedHashMap<String, Object>(0));
            topLvMap.put("properties", lvStack.peek());
            {
                Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            }
            lvStack.pop();
            {
                Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
                lvMap.put("version", "release");
                lvMap.put("versionNumber", "8.3.14");
            }
    }

    private void func_49(Map<String, Object> topLvMap) {
        //notice
        Stack<Object> lvStack = new Stack<Object>();

        lvStack.push(topLvMap);
        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            // component
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "notice");
            lvMap.put("namespace", "com.nd.social");

        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            // event
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();

        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(1));
        topLvMap.put("properties", lvStack.peek());
        {
            // properties
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("title", "");
        }
        lvStack.pop();
        {
            // versions
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "");
        }
    }

    private void func_50(Map<String, Object> topLvMap) {
        //cscom
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);

        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "cscom");
            lvMap.put("namespace", "com.nd.sdp.library");
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("properties", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "android-0.0.4.3.39");
        }
    }



    /**
     * Same layout as the other builders, except the event map holds one handler list. Its entry
     * nests a component map, so the stack peaks at five levels: topLvMap, event map, list, entry,
     * component map.
     */
    private void func_51(Map<String, Object> topLvMap) {
        //uv
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);

        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
                Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
                lvMap.put("name", "userinfo-view-single-app");
                lvMap.put("namespace", "com.nd.sdp.component");
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(1));
        topLvMap.put("event", lvStack.peek());
        {
                Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
                // Each event key maps to a list of handler entries. The list is pushed so its
                // entries can be built one level deeper. The pop at the end of this block must
                // leave the event map on top before anything else is read through peek.
                lvStack.push(new ArrayList<Object>(1));
                lvMap.put("uv_on_click_person_avatar", lvStack.peek());
                {
                    // This cast holds only because the list pushed just above is still on top.
                    // peek returns Object, and a map on top would raise a ClassCastException here.
                    List<Object> lvList = (List<Object>) lvStack.peek();
                    lvStack.push(new LinkedHashMap<String, Object>(4));
                    lvList.add(lvStack.peek());
                    {
                        // From here on, lvMap is reused for the deeper maps instead of declaring
                        // new variables. Each pop below is followed by a peek that points it back
                        // at the enclosing level.
                        lvMap = (Map<String, Object>) lvStack.peek();
                        lvStack.push(new LinkedHashMap<String, Object>(3));
                        lvMap.put("component", lvStack.peek());
                        {
                                lvMap = (Map<String, Object>) lvStack.peek();
                                lvMap.put("desc", "进入他人主页");
                                lvMap.put("name", "weibo");
                                lvMap.put("namespace", "com.nd.social");
                        }
                        lvStack.pop();
                        // Popping the nested component map leaves the list entry on top again, so
                        // handler, sync and type sit beside "component" inside that entry.
                        lvMap = (Map<String, Object>) lvStack.peek();
                        lvMap.put("handler", "goPersonHomePage");
                        // sync is stored here as the Integer 1, while the video handlers store the
                        // String "1", so readers of these maps see both types.
                        lvMap.put("sync", 1);
                        lvMap.put("type", "handler");
                    }
                    lvStack.pop();
                    lvList = (List<Object>) lvStack.peek();
                }
                lvStack.pop();
                lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(1));
        topLvMap.put("properties", lvStack.peek());
        {
                Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
                lvMap.put("uv_cache_expiration_second", "");
        }
        lvStack.pop();
        {
                Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
                lvMap.put("version", "release");
                lvMap.put("versionNumber", "2.0.2");
        }
    }

    private void func_52(Map<String, Object> topLvMap) {
        //note
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);

        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "ele-note");
            lvMap.put("namespace", "com.nd.sdp.component");
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("properties", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("lazy_init", "false");
            lvMap.put("lazy_init_android", "false");
        }
        lvStack.pop();
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "8.0.3");
        }
    }

    private void func_53(Map<String, Object> topLvMap) {
        //video
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);
        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            // component
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "video");
            lvMap.put("namespace", "com.nd.hy.android.video");
        }
        lvStack.pop();
        // The event map gets four keys, each built by the same push, fill and pop sequence. The
        // stack again peaks at five levels, and it is back to the event map after each key.
        lvStack.push(new LinkedHashMap<String, Object>(4));
        topLvMap.put("event", lvStack.peek());
        {
            // event
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            // Each event gets its own freshly built list, entry and component map. Nothing is
            // shared between events, so changing one event's entry leaves the other three
            // unchanged.
            lvStack.push(new ArrayList<Object>(1));
            lvMap.put("sdp_event_fullscreen_close", lvStack.peek());
            {
                List<Object> lvList = (List<Object>) lvStack.peek();
                lvStack.push(new LinkedHashMap<String, Object>(3));
                lvList.add(lvStack.peek());
                {
                    lvMap = (Map<String, Object>) lvStack.peek();
                    lvStack.push(new LinkedHashMap<String, Object>(2));
                    lvMap.put("component", lvStack.peek());
                    {
                        lvMap = (Map<String, Object>) lvStack.peek();
                        lvMap.put("name", "video");
                        lvMap.put("namespace", "com.nd.hy.android.video");
                    }
                    lvStack.pop();
                    lvMap = (Map<String, Object>) lvStack.peek();
                    lvMap.put("handler", "not-ios://doStuff");
                    lvMap.put("sync", "1");
                }
                lvStack.pop();
                lvList = (List<Object>) lvStack.peek();
            }
            lvStack.pop();
            // Points lvMap back at the event map, which is on top again after the list is popped.
            // The inner blocks reassigned lvMap to the handler entry and then its component map.
            // Without this, the next event key would go into the handler entry instead of the
            // event map.
            lvMap = (Map<String, Object>) lvStack.peek();
            lvStack.push(new ArrayList<Object>(1));
            lvMap.put("sdp_event_play_video", lvStack.peek());
            {
                List<Object> lvList = (List<Object>) lvStack.peek();
                lvStack.push(new LinkedHashMap<String, Object>(3));
                lvList.add(lvStack.peek());
                {
                    lvMap = (Map<String, Object>) lvStack.peek();
                    lvStack.push(new LinkedHashMap<String, Object>(2));
                    lvMap.put("component", lvStack.peek());
                    {
                        lvMap = (Map<String, Object>) lvStack.peek();
                        lvMap.put("name", "video");
                        lvMap.put("namespace", "com.nd.hy.android.video");
                    }
                    lvStack.pop();
                    lvMap = (Map<String, Object>) lvStack.peek();
                    lvMap.put("handler", "not-ios://doStuff");
                    lvMap.put("sync", "1");
                }
                lvStack.pop();
                lvList = (List<Object>) lvStack.peek();
            }
            lvStack.pop();
            lvMap = (Map<String, Object>) lvStack.peek();
            lvStack.push(new ArrayList<Object>(1));
            lvMap.put("sdp_event_stop_video", lvStack.peek());
            {
                List<Object> lvList = (List<Object>) lvStack.peek();
                lvStack.push(new LinkedHashMap<String, Object>(3));
                lvList.add(lvStack.peek());
                {
                    lvMap = (Map<String, Object>) lvStack.peek();
                    lvStack.push(new LinkedHashMap<String, Object>(2));
                    lvMap.put("component", lvStack.peek());
                    {
                        lvMap = (Map<String, Object>) lvStack.peek();
                        lvMap.put("name", "video");
                        lvMap.put("namespace", "com.nd.hy.android.video");
                    }
                    lvStack.pop();
                    lvMap = (Map<String, Object>) lvStack.peek();
                    lvMap.put("handler", "not-ios://doStuff");
                    lvMap.put("sync", "1");
                }
                lvStack.pop();
                lvList = (List<Object>) lvStack.peek();
            }
            lvStack.pop();
            lvMap = (Map<String, Object>) lvStack.peek();
            lvStack.push(new ArrayList<Object>(1));
            lvMap.put("uc_on_login_success", lvStack.peek());
            {
                List<Object> lvList = (List<Object>) lvStack.peek();
                lvStack.push(new LinkedHashMap<String, Object>(3));
                lvList.add(lvStack.peek());
                {
                    lvMap = (Map<String, Object>) lvStack.peek();
                    lvStack.push(new LinkedHashMap<String, Object>(2));
                    lvMap.put("component", lvStack.peek());
                    {
                        lvMap = (Map<String, Object>) lvStack.peek();
                        lvMap.put("name", "video");
                        lvMap.put("namespace", "com.nd.hy.android.video");
                    }
                    lvStack.pop();
                    lvMap = (Map<String, Object>) lvStack.peek();
                    lvMap.put("handler", "not-ios://doStuff");
                    lvMap.put("sync", "1");
                }
                lvStack.pop();
                lvList = (List<Object>) lvStack.peek();
            }
            lvStack.pop();
            lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(3));
        topLvMap.put("properties", lvStack.peek());
        {
            // properties
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            // Three properties go in with insertion order kept, so "VideoUrl" comes first,
            // followed by the two lazy_init flags as strings.
            lvMap.put("VideoUrl", "");
            lvMap.put("lazy_init", "false");
            lvMap.put("lazy_init_android", "true");
        }
        lvStack.pop();
        {
            // versions
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "9.1.8");
        }
    }

    private void func_54(Map<String, Object> topLvMap) {
        //排行榜
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);
        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "ele-rank");
            lvMap.put("namespace", "com.nd.sdp.component");
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("properties", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "");
        }
    }

    private void func_55(Map<String, Object> topLvMap) {
        //elearning-exam-player
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);

        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "elearning-exam-player");
            lvMap.put("namespace", "com.nd.sdp.component");
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("properties", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "5.8.5-hotfix");
        }
    }

    private void func_56(Map<String, Object> topLvMap) {
        //二维码
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);

        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "ui-qrcode");
            lvMap.put("namespace", "com.nd.sdp.component");
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("properties", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "a-0.0.3");
        }
    }

    private void func_57(Map<String, Object> topLvMap) {
        //语音条
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);

        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "mui-audio");
            lvMap.put("namespace", "com.nd.social");
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("properties", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "iOS-fixbug");
        }
    }

    private void func_58(Map<String, Object> topLvMap) {
        //频道
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);

        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "ele-channel");
            lvMap.put("namespace", "com.nd.sdp.component");
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("properties", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "0.8.8");
        }
    }

    private void func_59(Map<String, Object> topLvMap) {
        //flashchat
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);

        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "flashchat");
            lvMap.put("namespace", "com.nd.social");
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("properties", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "i-0.0.5");
        }
    }

    private void func_60(Map<String, Object> topLvMap) {
        //答疑
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);

        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "ele-qa");
            lvMap.put("namespace", "com.nd.sdp.component");
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("properties", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "5.9.0");
        }
    }

    private void func_61(Map<String, Object> topLvMap) {

        //聚合搜索
        Stack<Object> lvStack = new Stack<Object>();
        lvStack.push(topLvMap);

        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "aggregationsearchcomponent");
            lvMap.put("namespace", "com.nd.sdp.component");
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(0));
        topLvMap.put("event", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
        }
        lvStack.pop();
        lvStack.push(new LinkedHashMap<String, Object>(1));
        topLvMap.put("properties", lvStack.peek());
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("lazy_init_android", "true");
        }
        lvStack.pop();
        {
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "1.3.322-andriod");
        }
    }
}
