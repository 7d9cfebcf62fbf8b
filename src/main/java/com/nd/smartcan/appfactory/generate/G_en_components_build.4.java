package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Each private method writes one component's fixed descriptor into a map the caller supplies.
 * Nothing is returned and no state is kept between calls, so every call builds fresh nested maps
 * and lists.
 */
public class G_en_components_build implements IJsonListCreator {

    /**
     * Fills the given map in place with the netdisk descriptor under component, event, properties,
     * version and versionNumber. Existing values under those keys are replaced and other keys are
     * left alone. A null map makes the first put throw NullPointerException.
     */
    private void func_8(Map<String, Object> jsonObjects_new) {

        Stack<Object> stack = new Stack<>();
        stack.push(jsonObjects_new);


        // The root map stays at the bottom of the stack for the whole method. Every push is
        // matched by a pop, so peek never meets an empty stack, and after each pop the top is
        // again the map that owns the next key.
        Map<String, Object> map_mapt0 = (Map<String, Object>) stack.peek();
        // Nested maps are LinkedHashMaps, so their keys serialize in insertion order; the order of
        // the root's keys depends on the map the caller passes. Capacities equal the planned entry
        // counts but are only hints. With the default load factor of 0.75, a map created with 2
        // has a threshold of 1, so its second put still grows the table to 4.
        Map<String, Object> map_mapt1 = new LinkedHashMap<>(2);
        stack.push(map_mapt1);
        // The child map goes into its parent before it is filled. Later puts through map_mapt2
        // show up in the parent because both hold the same reference.
        map_mapt0.put("component", stack.peek());
        Map<String, Object> map_mapt2 = (Map<String, Object>) stack.peek();

        map_mapt2.put("name", "netdisk");

        map_mapt2.put("namespace", "com.nd.social");
        stack.pop();
        // After the pop this is jsonObjects_new itself, not a copy, so the event, properties and
        // version keys land directly in the caller's map.
        Map<String, Object> map_mapt4 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt5 = new LinkedHashMap<>(1);

        stack.push(map_mapt5);
        map_mapt4.put("event", stack.peek());
        Map<String, Object> map_mapt6 = (Map<String, Object>) stack.peek();

        // Each event name maps to a list of handler entries. This list holds a single entry.
        List<Object> list_mapt7 = new ArrayList<>(1);
        stack.push(list_mapt7);
        map_mapt6.put("event_save_to_netdisk", stack.peek());
        List<Object> list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt9 = new LinkedHashMap<>(3);
        stack.push(map_mapt9);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt10 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt11 = new LinkedHashMap<>(2);
        stack.push(map_mapt11);
        map_mapt10.put("component", stack.peek());
        Map<String, Object> map_mapt12 = (Map<String, Object>) stack.peek();

        map_mapt12.put("name", "netdisk");

        map_mapt12.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> map_mapt14 = (Map<String, Object>) stack.peek();

        map_mapt14.put("handler", "not-ios://saveFileToNetdisk");

        // The sync flag is stored as the string "1", not as a number.
        map_mapt14.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();
        stack.pop();
        Map<String, Object> map_mapt18 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt19 = new LinkedHashMap<>(1);
        stack.push(map_mapt19);
        map_mapt18.put("properties", stack.peek());
        Map<String, Object> map_mapt20 = (Map<String, Object>) stack.peek();

        // Property flags are strings such as "true", not Boolean values.
        map_mapt20.put("lazy_init_android", "true");

        stack.pop();
        Map<String, Object> map_mapt22 = (Map<String, Object>) stack.peek();

        map_mapt22.put("version", "release");

        // The version number is stored verbatim, prefix included; nothing here parses it.
        map_mapt22.put("versionNumber", "i-0.4.30");
    }

    /**
     * Same shape as the netdisk method, but event and properties stay empty. Both keys are still
     * written, so they are present with no entries rather than absent.
     */
    private void func_9(Map<String, Object> jsonObjects_new) {

        Stack<Object> stack = new Stack<>();
        stack.push(jsonObjects_new);


        Map<String, Object> map_mapt0 = (Map<String, Object>) stack.peek();
        Map<String, Object> map_mapt1 = new LinkedHashMap<>(2);
        stack.push(map_mapt1);
        map_mapt0.put("component", stack.peek());
        Map<String, Object> map_mapt2 = (Map<String, Object>) stack.peek();

        map_mapt2.put("name", "common_skin_component");

        map_mapt2.put("namespace", "com.nd.sdp");
        stack.pop();
        Map<String, Object> map_mapt4 = (Map<String, Object>) stack.peek();

        // A capacity of 0 still gives a working map; it is stored empty on purpose so the key
        // exists.
        Map<String, Object> map_mapt5 = new LinkedHashMap<>(0);

        stack.push(map_mapt5);
        map_mapt4.put("event", stack.peek());
        Map<String, Object> map_mapt6 = (Map<String, Object>) stack.peek();
        stack.pop();
        Map<String, Object> map_mapt8 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt9 = new LinkedHashMap<>(0);

        stack.push(map_mapt9);
        map_mapt8.put("properties", stack.peek());
        Map<String, Object> map_mapt10 = (Map<String, Object>) stack.peek();
        stack.pop();
        Map<String, Object> map_mapt12 = (Map<String, Object>) stack.peek();

        map_mapt12.put("version", "release");

        map_mapt12.put("versionNumber", "android-0.2.8.5");
    }

    /**
     * Writes the forum descriptor. Its single avatar-click event carries a handler entry with a
     * desc and a type field that the other handler entries here do not have.
     */
    private void func_10(Map<String, Object> jsonObjects_new) {

        Stack<Object> stack = new Stack<>();
        stack.push(jsonObjects_new);


        Map<String, Object> map_mapt0 = (Map<String, Object>) stack.peek();
        Map<String, Object> map_mapt1 = new LinkedHashMap<>(2);
        stack.push(map_mapt1);
        map_mapt0.put("component", stack.peek());
        Map<String, Object> map_mapt2 = (Map<String, Object>) stack.peek();

        map_mapt2.put("name", "forum");

        map_mapt2.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> map_mapt4 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt5 = new LinkedHashMap<>(1);

        stack.push(map_mapt5);
        map_mapt4.put("event", stack.peek());
        Map<String, Object> map_mapt6 = (Map<String, Object>) stack.peek();

        List<Object> list_mapt7 = new ArrayList<>(1);
        stack.push(list_mapt7);
        map_mapt6.put("onClickAvatar", stack.peek());
        List<Object> list_mapt8 = (List<Object>) stack.peek();

        // Capacity 4 matches the component, handler, sync and type keys put into this entry.
        Map<String, Object> map_mapt9 = new LinkedHashMap<>(4);
        stack.push(map_mapt9);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt10 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt11 = new LinkedHashMap<>(3);
        stack.push(map_mapt11);
        map_mapt10.put("component", stack.peek());
        Map<String, Object> map_mapt12 = (Map<String, Object>) stack.peek();

        map_mapt12.put("desc", "打开他人主页");

        map_mapt12.put("name", "pblcomponent");

        map_mapt12.put("namespace", "com.nd.pbl");
        stack.pop();
        Map<String, Object> map_mapt16 = (Map<String, Object>) stack.peek();

        map_mapt16.put("handler", "cmp://com.nd.pbl.pblcomponent/others");

        // Here sync is the Integer 1 rather than the string "1" used by the other handlers, so a
        // JSON serializer writes it as a number, not a string.
        map_mapt16.put("sync", 1);

        map_mapt16.put("type", "handler");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();
        stack.pop();
        Map<String, Object> map_mapt20 = (Map<String, Object>) stack.peek();

        // Capacity 11 matches the eleven properties below. Keys whose value is an empty string are
        // still written, so they are present rather than omitted.
        Map<String, Object> map_mapt21 = new LinkedHashMap<>(11);
        stack.push(map_mapt21);
        map_mapt20.put("properties", stack.peek());
        Map<String, Object> map_mapt22 = (Map<String, Object>) stack.peek();

        map_mapt22.put("ForumAtListIsIMStyle", "");

        map_mapt22.put("approvalJoinSection", "");

        map_mapt22.put("createPostSpacingInterval", "15");

        map_mapt22.put("forumCreateSection", "false");

        map_mapt22.put("forumHotTagHidden", "true");

        map_mapt22.put("forumInfoHide", "");

        map_mapt22.put("forumSortTagHidden", "");

        map_mapt22.put("forum_aggregate_search_enable", "false");

        map_mapt22.put("forum_social_share_weburl", "");

        map_mapt22.put("subscribeButtonHide", "");

        map_mapt22.put("textJoinSection", "");

        stack.pop();
        Map<String, Object> map_mapt34 = (Map<String, Object>) stack.peek();

        map_mapt34.put("version", "release");

        map_mapt34.put("versionNumber", "android-15.6.0");
    }

    /**
     * Writes the news descriptor with an empty event map and seven string properties.
     */
    private void func_11(Map<String, Object> jsonObjects_new) {

        Stack<Object> stack = new Stack<>();
        stack.push(jsonObjects_new);


        Map<String, Object> map_mapt0 = (Map<String, Object>) stack.peek();
        Map<String, Object> map_mapt1 = new LinkedHashMap<>(2);
        stack.push(map_mapt1);
        map_mapt0.put("component", stack.peek());
        Map<String, Object> map_mapt2 = (Map<String, Object>) stack.peek();

        map_mapt2.put("name", "news");

        map_mapt2.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> map_mapt4 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt5 = new LinkedHashMap<>(0);

        stack.push(map_mapt5);
        map_mapt4.put("event", stack.peek());
        Map<String, Object> map_mapt6 = (Map<String, Object>) stack.peek();
        stack.pop();
        Map<String, Object> map_mapt8 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt9 = new LinkedHashMap<>(7);
        stack.push(map_mapt9);
        map_mapt8.put("properties", stack.peek());
        Map<String, Object> map_mapt10 = (Map<String, Object>) stack.peek();

        map_mapt10.put("bgColor", "");

        map_mapt10.put("bgUseColor", "false");

        map_mapt10.put("checkAccess", "false");

        map_mapt10.put("commentable", "true");

        map_mapt10.put("newsDetailUrl", "");

        map_mapt10.put("searchAccess", "false");

        map_mapt10.put("title", "新闻");

        stack.pop();
        Map<String, Object> map_mapt18 = (Map<String, Object>) stack.peek();

        map_mapt18.put("version", "release");

        map_mapt18.put("versionNumber", "iOS-13.7.0");
    }

    /**
     * Writes the qr-code descriptor. Four event names each get a one-entry handler list that
     * points back at the same component.
     */
    private void func_12(Map<String, Object> jsonObjects_new) {

        Stack<Object> stack = new Stack<>();
        stack.push(jsonObjects_new);


        Map<String, Object> map_mapt0 = (Map<String, Object>) stack.peek();
        Map<String, Object> map_mapt1 = new LinkedHashMap<>(2);
        stack.push(map_mapt1);
        map_mapt0.put("component", stack.peek());
        Map<String, Object> map_mapt2 = (Map<String, Object>) stack.peek();

        map_mapt2.put("name", "qr-code");

        map_mapt2.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> map_mapt4 = (Map<String, Object>) stack.peek();

        // Capacity 4 matches the four event names added below.
        Map<String, Object> map_mapt5 = new LinkedHashMap<>(4);

        stack.push(map_mapt5);
        map_mapt4.put("event", stack.peek());
        Map<String, Object> map_mapt6 = (Map<String, Object>) stack.peek();

        List<Object> list_mapt7 = new ArrayList<>(1);
        stack.push(list_mapt7);
        map_mapt6.put("qrcode_decode", stack.peek());
        List<Object> list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt9 = new LinkedHashMap<>(3);
        stack.push(map_mapt9);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt10 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt11 = new LinkedHashMap<>(2);
        stack.push(map_mapt11);
        map_mapt10.put("component", stack.peek());
        Map<String, Object> map_mapt12 = (Map<String, Object>) stack.peek();

        map_mapt12.put("name", "qr-code");

        map_mapt12.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> map_mapt14 = (Map<String, Object>) stack.peek();

        map_mapt14.put("handler", "not-ios://qrcodeDecodeImage");

        map_mapt14.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();

        // The event map is back on top here, so each further event name becomes a sibling key in
        // it. list_mapt8 is reused to refer to the newest list.
        List<Object> list_mapt18 = new ArrayList<>(1);
        stack.push(list_mapt18);
        map_mapt6.put("qrcode_detect", stack.peek());
        list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt19 = new LinkedHashMap<>(3);
        stack.push(map_mapt19);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt20 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt21 = new LinkedHashMap<>(2);
        stack.push(map_mapt21);
        map_mapt20.put("component", stack.peek());
        Map<String, Object> map_mapt22 = (Map<String, Object>) stack.peek();

        map_mapt22.put("name", "qr-code");

        map_mapt22.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> map_mapt24 = (Map<String, Object>) stack.peek();

        map_mapt24.put("handler", "not-ios://qrcodeDetectImage");

        map_mapt24.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();

        List<Object> list_mapt28 = new ArrayList<>(1);
        stack.push(list_mapt28);
        map_mapt6.put("qrcode_encode", stack.peek());
        list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt29 = new LinkedHashMap<>(3);
        stack.push(map_mapt29);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt30 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt31 = new LinkedHashMap<>(2);
        stack.push(map_mapt31);
        map_mapt30.put("component", stack.peek());
        Map<String, Object> map_mapt32 = (Map<String, Object>) stack.peek();

        map_mapt32.put("name", "qr-code");

        map_mapt32.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> map_mapt34 = (Map<String, Object>) stack.peek();

        map_mapt34.put("handler", "not-ios://qrcodeEncodeContent");

        map_mapt34.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();

        List<Object> list_mapt38 = new ArrayList<>(1);
        stack.push(list_mapt38);
        map_mapt6.put("qrcode_scan", stack.peek());
        list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt39 = new LinkedHashMap<>(3);
        stack.push(map_mapt39);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt40 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt41 = new LinkedHashMap<>(2);
        stack.push(map_mapt41);
        map_mapt40.put("component", stack.peek());
        Map<String, Object> map_mapt42 = (Map<String, Object>) stack.peek();

        map_mapt42.put("name", "qr-code");

        map_mapt42.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> map_mapt44 = (Map<String, Object>) stack.peek();

        map_mapt44.put("handler", "not-ios://qrcodeStartScan");

        map_mapt44.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();
        stack.pop();
        Map<String, Object> map_mapt48 = (Map<String, Object>) stack.peek();

        // Capacity 2 matches the two properties below.
        Map<String, Object> map_mapt49 = new LinkedHashMap<>(2);
        stack.push(map_mapt49);
        map_mapt48.put("properties", stack.peek());
        Map<String, Object> map_mapt50 = (Map<String, Object>) stack.peek();

        map_mapt50.put("lazy_init_android", "true");

        map_mapt50.put("qrcode_open", "true");

        stack.pop();
        Map<String, Object> map_mapt52 = (Map<String, Object>) stack.peek();

        map_mapt52.put("version", "release");

        map_mapt52.put("versionNumber", "a-1.2.0");
    }

    /**
     * Writes the elearning descriptor. Eight event names all route to the same handler string.
     */
    private void func_13(Map<String, Object> jsonObjects_new) {

        Stack<Object> stack = new Stack<>();
        stack.push(jsonObjects_new);


        Map<String, Object> map_mapt0 = (Map<String, Object>) stack.peek();
        Map<String, Object> map_mapt1 = new LinkedHashMap<>(2);
        stack.push(map_mapt1);
        map_mapt0.put("component", stack.peek());
        Map<String, Object> map_mapt2 = (Map<String, Object>) stack.peek();

        map_mapt2.put("name", "elearning");

        map_mapt2.put("namespace", "com.nd.hy");
        stack.pop();
        Map<String, Object> map_mapt4 = (Map<String, Object>) stack.peek();

        // Capacity 8 matches the eight event names below.
        Map<String, Object> map_mapt5 = new LinkedHashMap<>(8);

        stack.push(map_mapt5);
        map_mapt4.put("event", stack.peek());
        Map<String, Object> map_mapt6 = (Map<String, Object>) stack.peek();

        // Every event gets its own list and its own component map even though the contents repeat.
        // Changing one entry later does not affect the others.
        List<Object> list_mapt7 = new ArrayList<>(1);
        stack.push(list_mapt7);
        map_mapt6.put("EVENT_APP_UPDATE_DATA", stack.peek());
        List<Object> list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt9 = new LinkedHashMap<>(3);
        stack.push(map_mapt9);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt10 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt11 = new LinkedHashMap<>(2);
        stack.push(map_mapt11);
        map_mapt10.put("component", stack.peek());
        Map<String, Object> map_mapt12 = (Map<String, Object>) stack.peek();

        map_mapt12.put("name", "elearning");

        map_mapt12.put("namespace", "com.nd.hy");
        stack.pop();
        Map<String, Object> map_mapt14 = (Map<String, Object>) stack.peek();

        map_mapt14.put("handler", "not-ios://doLogInOutStuff");

        map_mapt14.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();

        List<Object> list_mapt18 = new ArrayList<>(1);
        stack.push(list_mapt18);
        map_mapt6.put("USERINFO_ROLE_SWITCH_EVENT", stack.peek());
        list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt19 = new LinkedHashMap<>(3);
        stack.push(map_mapt19);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt20 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt21 = new LinkedHashMap<>(2);
        stack.push(map_mapt21);
        map_mapt20.put("component", stack.peek());
        Map<String, Object> map_mapt22 = (Map<String, Object>) stack.peek();

        map_mapt22.put("name", "elearning");

        map_mapt22.put("namespace", "com.nd.hy");
        stack.pop();
        Map<String, Object> map_mapt24 = (Map<String, Object>) stack.peek();

        map_mapt24.put("handler", "not-ios://doLogInOutStuff");

        map_mapt24.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();

        List<Object> list_mapt28 = new ArrayList<>(1);
        stack.push(list_mapt28);
        map_mapt6.put("ele_subscription_state_callback", stack.peek());
        list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt29 = new LinkedHashMap<>(3);
        stack.push(map_mapt29);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt30 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt31 = new LinkedHashMap<>(2);
        stack.push(map_mapt31);
        map_mapt30.put("component", stack.peek());
        Map<String, Object> map_mapt32 = (Map<String, Object>) stack.peek();

        map_mapt32.put("name", "elearning");

        map_mapt32.put("namespace", "com.nd.hy");
        stack.pop();
        Map<String, Object> map_mapt34 = (Map<String, Object>) stack.peek();

        map_mapt34.put("handler", "not-ios://doLogInOutStuff");

        map_mapt34.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();

        List<Object> list_mapt38 = new ArrayList<>(1);
        stack.push(list_mapt38);
        map_mapt6.put("mutual_location", stack.peek());
        list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt39 = new LinkedHashMap<>(3);
        stack.push(map_mapt39);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt40 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt41 = new LinkedHashMap<>(2);
        stack.push(map_mapt41);
        map_mapt40.put("component", stack.peek());
        Map<String, Object> map_mapt42 = (Map<String, Object>) stack.peek();

        map_mapt42.put("name", "elearning");

        map_mapt42.put("namespace", "com.nd.hy");
        stack.pop();
        Map<String, Object> map_mapt44 = (Map<String, Object>) stack.peek();

        map_mapt44.put("handler", "not-ios://doLogInOutStuff");

        map_mapt44.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();

        List<Object> list_mapt48 = new ArrayList<>(1);
        stack.push(list_mapt48);
        map_mapt6.put("notifyAppKeyChange", stack.peek());
        list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt49 = new LinkedHashMap<>(3);
        stack.push(map_mapt49);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt50 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt51 = new LinkedHashMap<>(2);
        stack.push(map_mapt51);
        map_mapt50.put("component", stack.peek());
        Map<String, Object> map_mapt52 = (Map<String, Object>) stack.peek();

        map_mapt52.put("name", "elearning");

        map_mapt52.put("namespace", "com.nd.hy");
        stack.pop();
        Map<String, Object> map_mapt54 = (Map<String, Object>) stack.peek();

        map_mapt54.put("handler", "not-ios://doLogInOutStuff");

        map_mapt54.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();

        List<Object> list_mapt58 = new ArrayList<>(1);
        stack.push(list_mapt58);
        map_mapt6.put("onEleRnCloseInterest", stack.peek());
        list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt59 = new LinkedHashMap<>(3);
        stack.push(map_mapt59);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt60 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt61 = new LinkedHashMap<>(2);
        stack.push(map_mapt61);
        map_mapt60.put("component", stack.peek());
        Map<String, Object> map_mapt62 = (Map<String, Object>) stack.peek();

        map_mapt62.put("name", "elearning");

        map_mapt62.put("namespace", "com.nd.hy");
        stack.pop();
        Map<String, Object> map_mapt64 = (Map<String, Object>) stack.peek();

        map_mapt64.put("handler", "not-ios://doLogInOutStuff");

        map_mapt64.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();

        List<Object> list_mapt68 = new ArrayList<>(1);
        stack.push(list_mapt68);
        map_mapt6.put("uc_on_login_success", stack.peek());
        list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt69 = new LinkedHashMap<>(3);
        stack.push(map_mapt69);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt70 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt71 = new LinkedHashMap<>(2);
        stack.push(map_mapt71);
        map_mapt70.put("component", stack.peek());
        Map<String, Object> map_mapt72 = (Map<String, Object>) stack.peek();

        map_mapt72.put("name", "elearning");

        map_mapt72.put("namespace", "com.nd.hy");
        stack.pop();
        Map<String, Object> map_mapt74 = (Map<String, Object>) stack.peek();

        map_mapt74.put("handler", "not-ios://doLogInOutStuff");

        map_mapt74.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();

        List<Object> list_mapt78 = new ArrayList<>(1);
        stack.push(list_mapt78);
        map_mapt6.put("uc_on_logout", stack.peek());
        list_mapt8 = (List<Object>) stack.peek();

        Map<String, Object> map_mapt79 = new LinkedHashMap<>(3);
        stack.push(map_mapt79);
        list_mapt8.add(stack.peek());
        Map<String, Object> map_mapt80 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt81 = new LinkedHashMap<>(2);
        stack.push(map_mapt81);
        map_mapt80.put("component", stack.peek());
        Map<String, Object> map_mapt82 = (Map<String, Object>) stack.peek();

        map_mapt82.put("name", "elearning");

        map_mapt82.put("namespace", "com.nd.hy");
        stack.pop();
        Map<String, Object> map_mapt84 = (Map<String, Object>) stack.peek();

        map_mapt84.put("handler", "not-ios://doLogInOutStuff");

        map_mapt84.put("sync", "1");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();
        stack.pop();
        Map<String, Object> map_mapt88 = (Map<String, Object>) stack.peek();

        // Capacity 6 matches the six properties below. lazy_init and lazy_init_android are
        // separate keys with different values.
        Map<String, Object> map_mapt89 = new LinkedHashMap<>(6);
        stack.push(map_mapt89);
        map_mapt88.put("properties", stack.peek());
        Map<String, Object> map_mapt90 = (Map<String, Object>) stack.peek();

        map_mapt90.put("ele_menu", "search,qa");

        // Stored as a single string; the separators inside it are not split here.
        map_mapt90.put("ele_tab", "studymain,default|mystudy2,default");

        map_mapt90.put("lazy_init", "false");

        map_mapt90.put("lazy_init_android", "true");

        map_mapt90.put("share_im", "true");

        map_mapt90.put("share_weibo", "true");

        stack.pop();
        Map<String, Object> map_mapt96 = (Map<String, Object>) stack.peek();

        map_mapt96.put("version", "release");

        map_mapt96.put("versionNumber", "5.9.2.3");
    }
}
