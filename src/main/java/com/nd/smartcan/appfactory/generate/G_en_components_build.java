/*
 * Builds a fixed list of 69 component descriptions in memory. Each description is a tree of nested
 * LinkedHashMap, ArrayList, String and Integer values shaped like JSON objects and arrays.
 * createList adds one empty map per component to the result list and passes it to func_0 through
 * func_68 in that order, so list index i holds what func_i wrote. Each func_i keeps its own local
 * Stack whose top is the container being filled: it pushes a new map or list, links it into the
 * parent, fills it, then pops so the parent is on top again. No fields hold state, so every call
 * produces a fresh, independent tree.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;
import java.util.List;

public class G_en_components_build implements IJsonListCreator {

    /**
     * Construction needs no setup, because every builder below works only on its argument and its
     * own locals. An instance can be reused, and createList can be called repeatedly on it.
     */
    public G_en_components_build() {
        // Keeps a reference to Hack without ever running it
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false at run time, so this statement is never reached and
            // construction prints nothing. The class literal is still resolved at compile time, so
            // Hack must stay on the compile classpath for this constructor to build.
            System.out.println(Hack.class);
        }
    }

    /**
     * Implements the interface's list creation. Each call allocates a new result list and 69 new
     * trees, so two calls return equal but unrelated structures, and a caller may change one
     * result without affecting another.
     */
    @Override
    public ArrayList<Object> createList() {
        // This stack only ever holds the result list at the bottom and, briefly, the map being
        // filled. Peeking the list back after each pop mirrors the builders, where the parent
        // container is always found on top.
        Stack<Object> stack = new Stack<>();
        // Capacity 69 matches the 69 add calls below, one for each of func_0 through func_68, so
        // the backing array never has to grow. The number is only a sizing hint: adding a
        // seventieth builder would still work, at the cost of one internal resize.
        ArrayList<Object> arrayList0 = new ArrayList<>(69);
        stack.push(arrayList0);
        arrayList0 = (ArrayList) stack.peek();
        // Capacity 5 fits the five top-level keys that func_0 writes: component, event,
        // properties, version and versionNumber. The map is added to the list before func_0 fills
        // it. The list holds a reference to the map, so the later puts still appear in the
        // returned result.
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        // func_0 receives the same map object that was just added to the list, so everything it
        // writes appears at index 0 of the result. Nothing is copied and no value is returned.
        func_0(((Map) stack.peek()));
        // Popping the filled map leaves only the result list on the stack, so the ArrayList cast
        // on the next line succeeds. If this pop were skipped, a LinkedHashMap would be on top and
        // that cast would throw ClassCastException.
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        // Second slot: func_1 fills index 1. The add-then-fill order is the same for every slot.
        // Moving a call would change that component's index in the returned list.
        func_1(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_2(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_3(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_4(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_5(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        // This slot, and the slots for func_37 and func_67, get capacity 6 because those three
        // builders add a sixth top-level key, providers. Worked count for func_6: component,
        // event, properties, providers, version and versionNumber make 6 keys.
        stack.push(new LinkedHashMap<>(6));
        arrayList0.add(((Map) stack.peek()));
        func_6(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_7(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_8(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_9(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_10(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_11(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_12(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_13(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_14(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_15(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_16(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_17(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_18(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_19(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_20(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_21(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_22(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_23(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_24(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_25(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_26(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_27(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_28(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_29(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_30(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_31(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_32(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_33(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_34(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_35(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_36(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        // Capacity 6 again, because func_37 writes a providers list after properties, in addition
        // to the five keys the other builders write.
        stack.push(new LinkedHashMap<>(6));
        arrayList0.add(((Map) stack.peek()));
        func_37(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_38(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_39(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_40(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_41(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_42(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_43(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_44(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_45(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_46(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_47(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_48(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_49(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_50(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_51(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_52(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_53(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_54(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_55(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_56(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_57(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_58(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_59(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_60(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_61(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_62(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_63(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_64(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_65(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_66(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        // Capacity 6 for func_67, which also writes a providers list, here holding two provider
        // maps.
        stack.push(new LinkedHashMap<>(6));
        arrayList0.add(((Map) stack.peek()));
        func_67(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_68(((Map) stack.peek()));
        stack.pop();
        // The last builder's map has just been popped. This peek returns the result list that was
        // pushed first and never popped.
        arrayList0 = (ArrayList) stack.peek();
        // The stack still holds the list when the method returns. The stack is a local, so leaving
        // it non-empty has no effect. Element order is call order: index 0 is the uc_component
        // entry and index 68 is the pblcomponent entry.
        return arrayList0;
    }

    /**
     * Fills one entry with the uc_component description. The root map is pushed first and stays at
     * the bottom. Each child map is pushed, stored under its key in the root, filled through a
     * typed local, and then popped, so the root is on top again before the next key. On return the
     * stack holds only the root, which is the map createList passed in.
     */
    private void func_0(Map<String, Object> in) {
        Stack<Object> stack = new Stack<>();
        stack.push(in);
        Map<String, Object> root = (Map<String, Object>) stack.peek();
        // Capacity 2 fits the two keys written into component: name and namespace. The map is
        // stored in the root before it is filled, which is safe because the root keeps a
        // reference, not a copy.
        stack.push(new LinkedHashMap<>(2));
        root.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>) stack.peek();

        component.put("name", "uc_component");
        component.put("namespace", "com.nd.sdp");

        // Popping the component map puts the root back on top. The peek on the next line re-reads
        // that same root object, so the event key lands beside component and not inside it.
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // The event map is created with capacity 0 and never filled, so this component registers
        // no event handlers. It is still stored, so the output has an event key mapped to an empty
        // map, not a missing key.
        stack.push(new LinkedHashMap<>(0));
        root.put("event", stack.peek());

        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // Sixteen properties follow, matching the capacity. Every value is a String, including
        // flags such as "false" and the level "0", so a reader of this tree gets text and must
        // parse it if it needs booleans or numbers.
        stack.push(new LinkedHashMap<>(16));
        root.put("properties", stack.peek());
        Map<String, Object> properties = (Map<String, Object>) stack.peek();
        properties.put("choose_identity_org_name_level", "0");
        properties.put("is_india", "false");
        properties.put("lazy_init_android", "false");
        properties.put("lazy_init_ios", "false");
        properties.put("open_choose_identity", "");
        properties.put("open_guest_mode", "false");
        properties.put("open_login_device_manage", "");
        properties.put("open_login_records", "");
        properties.put("open_new_version_sdk", "false");
        properties.put("org", "sampleorg");
        properties.put("org_node_id", "");
        properties.put("uc_app_group_id", "group.com.nd.sampleorg");
        properties.put("use_default_search_sort", "false");
        properties.put("use_orgname_in_vorg_login", "false");
        properties.put("use_sdp_token", "false");
        properties.put("v_org", "");

        // Popping properties leaves only the root on the stack. The two version keys below
        // therefore go directly onto the root.
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // LinkedHashMap keeps insertion order, so version and versionNumber come last when this
        // entry is iterated or serialized, after component, event and properties.
        root.put("version", "release");
        root.put("versionNumber", "0.8.0.8.uccom");
    }

    /**
     * Same layout as func_0, for main_component: a component map, an empty event map, nineteen
     * string properties, then the version fields. Only the name, namespace, property set and
     * versionNumber differ. Because the layout is repeated rather than shared, a change to it has
     * to be made in each builder separately.
     */
    private void func_1(Map<String, Object> in) {
        Stack<Object> stack = new Stack<>();
        stack.push(in);
        Map<String, Object> root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(2));
        root.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>) stack.peek();

        component.put("name", "main_component");
        component.put("namespace", "com.nd.smartcan.appfactory");

        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // As in func_0, the event map is stored empty with capacity 0, so this entry carries an
        // event key and no handler lists.
        stack.push(new LinkedHashMap<>(0));
        root.put("event", stack.peek());

        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // Capacity 19 equals the nineteen puts below. Several values are empty strings, which keep
        // the key present with no content. request_limit is the text "30" and default_tab_index is
        // the text "0", not numbers.
        stack.push(new LinkedHashMap<>(19));
        root.put("properties", stack.peek());
        Map<String, Object> properties = (Map<String, Object>) stack.peek();
        properties.put("AppId", "");
        properties.put("allow_check_update", "false");
        properties.put("bugly_appid_ios", "");
        properties.put("default_tab_index", "0");
        properties.put("dont_remind_update_interval", "");
        properties.put("h5_update_minute", "");
        properties.put("is_activity_start_from_history", "false");
        properties.put("is_show_tab", "true");
        properties.put("lazy_init_android", "false");
        properties.put("request_limit", "30");
        properties.put("set_status_bar_color", "false");
        properties.put("sharedUserId", "");
        properties.put("tabbar_background_color", "");
        properties.put("tabbar_background_image_android", "");
        properties.put("tabbar_background_image_ios", "");
        properties.put("tabbar_item_selected_text_color", "38adffff");
        properties.put("tabbar_item_text_color", "666666ff");
        properties.put("updataGapMinute", "");
        properties.put("window_soft_input_mode", "");

        // After this pop the stack is back to only the root map that was passed in, which is the
        // required state before the version keys are written.
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        root.put("version", "release");
        root.put("versionNumber", "3.2.1.8.7.smartcan.r");
    }


    // ---- from piece 2 ----


    // Fills in the configuration of the backpack component.
    private void func_2(Map<String, Object> config) {
        // Builds the backpack entry. The event map gets four keys, and each holds a one-element
        // list whose single entry names the handling component (backpack itself), a handler string
        // and sync "1". Each event block pushes three levels (list, entry, nested component) and
        // pops three times, so the events map is on top whenever the next event key is added.
        Stack<Object> stack = new Stack();
        stack.push(config);
        Map<String, Object> root = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        root.put("component", stack.peek());
        Map<String, Object> component = (Map) stack.peek();
        component.put("name", "backpack");
        component.put("namespace", "com.nd.social");
        stack.pop();
        // After the component map is popped, peek returns the root again. The new local is just a
        // second name for the same root map, not a new object.
        Map<String, Object> rootForEvent = (Map) stack.peek();
        // Capacity 4 matches the four event keys written below: language changed, cache info, item
        // list refresh and thanks messages.
        stack.push(new LinkedHashMap(4));
        rootForEvent.put("event", stack.peek());
        Map<String, Object> events = (Map) stack.peek();
        stack.push(new ArrayList(1));
        events.put("event_app_language_changed", stack.peek());
        ArrayList languageChangedList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        // The entry map is added to the list and then pushed, so it is both the list's only
        // element and the stack top. The writes that follow therefore fill the stored element
        // directly.
        languageChangedList.add(stack.peek());
        Map<String, Object> languageChangedEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        languageChangedEntry.put("component", stack.peek());
        Map<String, Object> languageChangedComponent = (Map) stack.peek();
        languageChangedComponent.put("name", "backpack");
        languageChangedComponent.put("namespace", "com.nd.social");
        // Popping the nested component map brings the handler entry back on top. handler and sync
        // are siblings of component inside the entry, which is why they are written only after
        // this pop.
        stack.pop();
        Map<String, Object> languageChangedHandler = (Map) stack.peek();
        languageChangedHandler.put("handler", "not-ios://backPackHandler");
        languageChangedHandler.put("sync", "1");
        // The first pop removes the entry and exposes its list. The second pop, two lines down,
        // removes the list and exposes the events map, ready for the next event key. Stack depth
        // at this point: root, events, list.
        stack.pop();
        ArrayList languageChangedDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForCacheInfo = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForCacheInfo.put("event_appsetting_get_cache_info", stack.peek());
        ArrayList cacheInfoList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        cacheInfoList.add(stack.peek());
        Map<String, Object> cacheInfoEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        cacheInfoEntry.put("component", stack.peek());
        Map<String, Object> cacheInfoComponent = (Map) stack.peek();
        cacheInfoComponent.put("name", "backpack");
        cacheInfoComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> cacheInfoHandler = (Map) stack.peek();
        cacheInfoHandler.put("handler", "not-ios://backPackHandler");
        cacheInfoHandler.put("sync", "1");
        stack.pop();
        ArrayList cacheInfoDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForItemListRefresh = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForItemListRefresh.put("event_backpack_my_itemlist_refresh", stack.peek());
        ArrayList itemListRefreshList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        itemListRefreshList.add(stack.peek());
        Map<String, Object> itemListRefreshEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        itemListRefreshEntry.put("component", stack.peek());
        Map<String, Object> itemListRefreshComponent = (Map) stack.peek();
        itemListRefreshComponent.put("name", "backpack");
        itemListRefreshComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> itemListRefreshHandler = (Map) stack.peek();
        itemListRefreshHandler.put("handler", "not-ios://backPackHandler");
        itemListRefreshHandler.put("sync", "1");
        stack.pop();
        ArrayList itemListRefreshDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForThanksMessages = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForThanksMessages.put("event_request_thanks_messages", stack.peek());
        ArrayList thanksMessagesList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        thanksMessagesList.add(stack.peek());
        Map<String, Object> thanksMessagesEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        thanksMessagesEntry.put("component", stack.peek());
        Map<String, Object> thanksMessagesComponent = (Map) stack.peek();
        thanksMessagesComponent.put("name", "backpack");
        thanksMessagesComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> thanksMessagesHandler = (Map) stack.peek();
        thanksMessagesHandler.put("handler", "not-ios://backPackHandler");
        thanksMessagesHandler.put("sync", "1");
        stack.pop();
        ArrayList thanksMessagesDone = (ArrayList) stack.peek();
        stack.pop();
        // After the fourth event's list is popped, the events map is on top. Popping it here
        // returns the root, so properties becomes a sibling of event rather than a child.
        Map eventsDone = (Map) stack.peek();
        stack.pop();
        Map<String, Object> rootForProperties = (Map) stack.peek();
        // Two properties, lazy_init_android "true" and showInvalidItemList "false". The first is
        // "false" in func_0 and func_1; the value is stored as text, and its meaning belongs to
        // whoever reads this configuration.
        stack.push(new LinkedHashMap(2));
        rootForProperties.put("properties", stack.peek());
        Map<String, Object> properties = (Map) stack.peek();
        properties.put("lazy_init_android", "true");
        properties.put("showInvalidItemList", "false");
        stack.pop();
        // With properties popped, the stack holds only the root. The two version keys are written
        // last, after every nested container has been closed.
        Map<String, Object> rootForVersion = (Map) stack.peek();
        rootForVersion.put("version", "release");
        rootForVersion.put("versionNumber", "android-15.6.0");
    }

    // Fills in the configuration of the im component.
    private void func_3(Map<String, Object> config) {
        // Builds the im entry with three event keys. Unlike the backpack handlers, these entries
        // point to other components (ERP and pblcomponent), carry a desc string, and store sync as
        // the Integer 1 rather than the String "1". A consumer that checks types will see a number
        // here.
        Stack<Object> stack = new Stack();
        stack.push(config);
        Map<String, Object> root = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        root.put("component", stack.peek());
        Map<String, Object> component = (Map) stack.peek();
        component.put("name", "im");
        component.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> rootForEvent = (Map) stack.peek();
        stack.push(new LinkedHashMap(3));
        rootForEvent.put("event", stack.peek());
        Map<String, Object> events = (Map) stack.peek();
        stack.push(new ArrayList(1));
        events.put("im_click_placeOrder", stack.peek());
        ArrayList placeOrderList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        placeOrderList.add(stack.peek());
        Map<String, Object> placeOrderEntry = (Map) stack.peek();
        // Capacity 3 because this nested component map holds desc as well as name and namespace.
        // The desc value is plain non-ASCII text stored as given.
        stack.push(new LinkedHashMap(3));
        placeOrderEntry.put("component", stack.peek());
        Map<String, Object> placeOrderComponent = (Map) stack.peek();
        placeOrderComponent.put("desc", "快速下单");
        placeOrderComponent.put("name", "ERP");
        placeOrderComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> placeOrderHandler = (Map) stack.peek();
        placeOrderHandler.put("handler", "goFastPlaceOrder");
        // The int literal 1 is autoboxed to Integer, so this sync value differs in type from the
        // "1" strings used by the self-handled entries in other builders.
        placeOrderHandler.put("sync", 1);
        stack.pop();
        ArrayList placeOrderDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForPortrait = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForPortrait.put("im_click_portrait", stack.peek());
        ArrayList portraitList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(4));
        portraitList.add(stack.peek());
        Map<String, Object> portraitEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        portraitEntry.put("component", stack.peek());
        Map<String, Object> portraitComponent = (Map) stack.peek();
        portraitComponent.put("desc", "打开他人主页");
        portraitComponent.put("name", "pblcomponent");
        portraitComponent.put("namespace", "com.nd.pbl");
        stack.pop();
        Map<String, Object> portraitHandler = (Map) stack.peek();
        portraitHandler.put("handler", "cmp://com.nd.pbl.pblcomponent/others");
        portraitHandler.put("sync", 1);
        portraitHandler.put("type", "handler");
        stack.pop();
        ArrayList portraitDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForOrgUserItem = (Map) stack.peek();
        // im_org_click_user_item gets an empty list of capacity 0. The key exists but has no
        // handler entries, so the list is pushed, stored and popped without anything being added.
        stack.push(new ArrayList(0));
        eventsForOrgUserItem.put("im_org_click_user_item", stack.peek());
        ArrayList orgUserItemList = (ArrayList) stack.peek();
        stack.pop();
        // Popping the empty list left the events map on top. This pop removes it, so the root is
        // on top and properties is written at the top level.
        Map eventsDone = (Map) stack.peek();
        stack.pop();
        Map<String, Object> rootForProperties = (Map) stack.peek();
        // Ten properties. The two sort settings are single comma-separated strings, such as
        // "friend,group,org,official", rather than lists, so splitting them is up to the reader.
        stack.push(new LinkedHashMap(10));
        rootForProperties.put("properties", stack.peek());
        Map<String, Object> properties = (Map) stack.peek();
        properties.put("im_address_nav_sort", "friend,group,org,official");
        properties.put("im_bug_feedback_name", "bug小助手");
        properties.put("im_bug_feedback_uid", "");
        properties.put("im_file_base_path", "jdpxjy");
        properties.put("im_nav_menu_sort", "friend,group,official,aide,qrcode");
        properties.put("im_support_chat_animation", "true");
        properties.put("im_support_msg_priviledge", "false");
        properties.put("im_support_nurturance", "false");
        properties.put("im_support_time_message", "false");
        properties.put("lazy_init_android", "false");
        stack.pop();
        Map<String, Object> rootForVersion = (Map) stack.peek();
        rootForVersion.put("version", "release");
        rootForVersion.put("versionNumber", "13.9.2");
    }

    // Fills in the configuration of the appbox component.
    private void func_4(Map<String, Object> config) {
        // Builds the appbox entry: an empty event map, three string properties and the version
        // fields. The events local is only read from the top and nothing is put into it, so the
        // event map stays empty in the output.
        Stack<Object> stack = new Stack();
        stack.push(config);
        Map<String, Object> root = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        root.put("component", stack.peek());
        Map<String, Object> component = (Map) stack.peek();
        component.put("name", "appbox");
        component.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> rootForEvent = (Map) stack.peek();
        stack.push(new LinkedHashMap(0));
        rootForEvent.put("event", stack.peek());
        Map events = (Map) stack.peek();
        stack.pop();
        Map<String, Object> rootForProperties = (Map) stack.peek();
        // Three properties: two empty strings and showSearchBar set to the text "true". Capacity 3
        // fits them exactly.
        stack.push(new LinkedHashMap(3));
        rootForProperties.put("properties", stack.peek());
        Map<String, Object> properties = (Map) stack.peek();
        properties.put("applist_extern_webviewpage", "");
        properties.put("get_rolelist_url", "");
        properties.put("showSearchBar", "true");
        stack.pop();
        Map<String, Object> rootForVersion = (Map) stack.peek();
        rootForVersion.put("version", "release");
        rootForVersion.put("versionNumber", "android-ios-15.2");
    }

    // Fills in the configuration of the appsetting component.
    private void func_5(Map<String, Object> config) {
        Stack<Object> stack = new Stack();
        stack.push(config);
        Map<String, Object> root = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        root.put("component", stack.peek());
        Map<String, Object> component = (Map) stack.peek();
        component.put("name", "appsetting");
        component.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> rootForEvent = (Map) stack.peek();
        stack.push(new LinkedHashMap(9));
        rootForEvent.put("event", stack.peek());
        Map<String, Object> events = (Map) stack.peek();
        stack.push(new ArrayList(1));
        events.put("cmp://com.nd.smartcan.appfactory.demo.main_component/check_have_new_version", stack.peek());
        ArrayList newVersionCheckList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        newVersionCheckList.add(stack.peek());
        Map<String, Object> newVersionCheckEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        newVersionCheckEntry.put("component", stack.peek());
        Map<String, Object> newVersionCheckComponent = (Map) stack.peek();
        newVersionCheckComponent.put("name", "appsetting");
        newVersionCheckComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> newVersionCheckHandler = (Map) stack.peek();
        newVersionCheckHandler.put("handler", "not-ios://socialSettingHandler");
        newVersionCheckHandler.put("sync", "1");
        // Entry popped, then list popped on the line after next. The events map is on top again,
        // and the following peek gives it the next sibling key.
        stack.pop();
        ArrayList newVersionCheckDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForVersionBadge = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForVersionBadge.put("com.nd.social.appsetting.EVENT_APP_NEW_VERSION_BADGE", stack.peek());
        ArrayList versionBadgeList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        versionBadgeList.add(stack.peek());
        Map<String, Object> versionBadgeEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        versionBadgeEntry.put("component", stack.peek());
        Map<String, Object> versionBadgeComponent = (Map) stack.peek();
        versionBadgeComponent.put("name", "appsetting");
        versionBadgeComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> versionBadgeHandler = (Map) stack.peek();
        versionBadgeHandler.put("handler", "not-ios://socialSettingHandler");
        versionBadgeHandler.put("sync", "1");
        stack.pop();
        ArrayList versionBadgeDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForVersionName = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForVersionName.put("com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME", stack.peek());
        ArrayList versionNameList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        versionNameList.add(stack.peek());
        Map<String, Object> versionNameEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        versionNameEntry.put("component", stack.peek());
        Map<String, Object> versionNameComponent = (Map) stack.peek();
        versionNameComponent.put("name", "appsetting");
        versionNameComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> versionNameHandler = (Map) stack.peek();
        versionNameHandler.put("handler", "not-ios://socialSettingHandler");
        versionNameHandler.put("sync", "1");
        stack.pop();
        ArrayList versionNameDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForCacheSize = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForCacheSize.put("com.nd.social.appsetting.EVENT_GET_CACHE_SIZE", stack.peek());
        ArrayList cacheSizeList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        cacheSizeList.add(stack.peek());
        Map<String, Object> cacheSizeEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        cacheSizeEntry.put("component", stack.peek());
        Map<String, Object> cacheSizeComponent = (Map) stack.peek();
        cacheSizeComponent.put("name", "appsetting");
        cacheSizeComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> cacheSizeHandler = (Map) stack.peek();
        cacheSizeHandler.put("handler", "not-ios://socialSettingHandler");
        cacheSizeHandler.put("sync", "1");
        stack.pop();
        ArrayList cacheSizeDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForLanguageChanged = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForLanguageChanged.put("event_app_language_changed", stack.peek());
        ArrayList languageChangedList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        languageChangedList.add(stack.peek());
        Map<String, Object> languageChangedEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        languageChangedEntry.put("component", stack.peek());
        Map<String, Object> languageChangedComponent = (Map) stack.peek();
        languageChangedComponent.put("name", "appsetting");
        languageChangedComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> languageChangedHandler = (Map) stack.peek();
        languageChangedHandler.put("handler", "not-ios://socialSettingHandler");
        languageChangedHandler.put("sync", "1");
        stack.pop();
        ArrayList languageChangedDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForCacheInfo = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForCacheInfo.put("event_appsettting_get_cache_info", stack.peek());
        ArrayList cacheInfoList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        cacheInfoList.add(stack.peek());
        Map<String, Object> cacheInfoEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        cacheInfoEntry.put("component", stack.peek());
        Map<String, Object> cacheInfoComponent = (Map) stack.peek();
        cacheInfoComponent.put("name", "appsetting");
        cacheInfoComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> cacheInfoHandler = (Map) stack.peek();
        cacheInfoHandler.put("handler", "not-ios://socialSettingHandler");
        cacheInfoHandler.put("sync", "1");
        stack.pop();
        ArrayList cacheInfoDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForTabCount = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForTabCount.put("event_send_new_tab_count", stack.peek());
        ArrayList tabCountList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        tabCountList.add(stack.peek());
        Map<String, Object> tabCountEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        tabCountEntry.put("component", stack.peek());
        Map<String, Object> tabCountComponent = (Map) stack.peek();
        tabCountComponent.put("name", "appsetting");
        tabCountComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> tabCountHandler = (Map) stack.peek();
        tabCountHandler.put("handler", "not-ios://socialSettingHandler");
        tabCountHandler.put("sync", "1");
        stack.pop();
        ArrayList tabCountDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForSettingCacheInfo = (Map) stack.peek();
        // This block uses typed constructors (ArrayList<Object>, LinkedHashMap<String, Object>)
        // while its neighbours use raw types. The objects built are the same at run time because
        // generics are erased.
        stack.push(new ArrayList<Object>(1));
        eventsForSettingCacheInfo.put("event_setting_cache_info", stack.peek());
        ArrayList settingCacheInfoList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        settingCacheInfoList.add(stack.peek());
        Map<String, Object> settingCacheInfoEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        settingCacheInfoEntry.put("component", stack.peek());
        Map<String, Object> settingCacheInfoComponent = (Map) stack.peek();
        settingCacheInfoComponent.put("name", "appsetting");
        settingCacheInfoComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> settingCacheInfoHandler = (Map) stack.peek();
        settingCacheInfoHandler.put("handler", "not-ios://socialSettingHandler");
        settingCacheInfoHandler.put("sync", "1");
        stack.pop();
        ArrayList settingCacheInfoDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForAppUpdate = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForAppUpdate.put("handler_app_update_event", stack.peek());
        ArrayList appUpdateList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        appUpdateList.add(stack.peek());
        Map<String, Object> appUpdateEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        appUpdateEntry.put("component", stack.peek());
        Map<String, Object> appUpdateComponent = (Map) stack.peek();
        appUpdateComponent.put("name", "appsetting");
        appUpdateComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> appUpdateHandler = (Map) stack.peek();
        appUpdateHandler.put("handler", "not-ios://socialSettingHandler");
        appUpdateHandler.put("sync", "1");
        stack.pop();
        ArrayList appUpdateDone = (ArrayList) stack.peek();
        stack.pop();
        // The last list has been popped, so the events map is on top. Popping it exposes the root
        // for the properties key.
        Map eventsDone = (Map) stack.peek();
        stack.pop();
        Map<String, Object> rootForProperties = (Map) stack.peek();
        // Twenty-one properties, matching the capacity. smartCleanCacheTriggerValue is the text
        // "100", and showTabConfig and smartCleanCacheTimeInterval are empty strings.
        stack.push(new LinkedHashMap(21));
        rootForProperties.put("properties", stack.peek());
        Map<String, Object> properties = (Map) stack.peek();
        properties.put("aboutUsCommentUrl", "");
        properties.put("aboutUsCopyRight", "");
        properties.put("aboutUsCopyRightEn", "");
        properties.put("aboutUsLogo", "");
        properties.put("aboutUsText", "");
        properties.put("aboutUsUsageUrl", "");
        properties.put("lazy_init_android", "true");
        properties.put("showAboutUs", "true");
        properties.put("showBindMobile", "false");
        properties.put("showChangePassword", "true");
        properties.put("showCheckUpdate", "true");
        properties.put("showFeedback", "false");
        properties.put("showFontSize", "true");
        properties.put("showHomePage", "false");
        properties.put("showInvitingFriends", "false");
        properties.put("showLanguage", "false");
        properties.put("showShortcut", "true");
        properties.put("showTabConfig", "");
        properties.put("showUploadLog", "false");
        properties.put("smartCleanCacheTimeInterval", "");
        properties.put("smartCleanCacheTriggerValue", "100");
        stack.pop();
        // Only the root remains on the stack here, so the version fields go on the top-level map
        // as in every other builder above.
        Map<String, Object> rootForVersion = (Map) stack.peek();
        rootForVersion.put("version", "release");
        rootForVersion.put("versionNumber", "android-15.0.7");
    }

    // ---- from piece 3 ----

    // Fills in the configuration of the "flower" component.
    private void func_6(Map<String, Object> vRet) {
        {
            // Builds the flower entry. The locals container, container1, container3 and container4
            // are reused for different levels: container1 is first the component map, then the
            // events map, then an entry, then the events map again. Each value is therefore
            // re-read from the stack top instead of being trusted from an earlier step. Ten events
            // are written, matching capacity 10.
            Stack<Object> stack = new Stack<Object>();
            stack.push(vRet);
            Map container = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container.put("component", stack.peek());
            Map container1 = (Map) stack.peek();
            container1.put("name", "flower");
            container1.put("namespace", "com.nd.social");
            stack.pop();
            container = (Map) stack.peek();
            // Capacity 10 matches the ten event keys that follow, from the sendflower
            // task-complete key through sendFlower_onGetAward.
            stack.push(new LinkedHashMap(10));
            container.put("event", stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("com.nd.social.flower_event_sendflower_task_complete", stack.peek());
            ArrayList container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            // container1 now points at the new entry, not the events map. It is reset to the
            // events map by a peek only after the entry and list are popped.
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            Map container4 = (Map) stack.peek();
            container4.put("name", "flower");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://flowerHandler");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            // The two pops above removed the entry and its list. This peek restores container1 to
            // the events map so the next key goes into it.
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("com.nd.social.pack.send_flower", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("name", "flower");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://flowerHandler");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("f_get_flower_circle_view", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("name", "flower");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://flowerHandler");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("f_get_flower_receive_amout", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("name", "flower");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://flowerHandler");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("f_get_send_flower_status", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("name", "flower");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://flowerHandler");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("f_refresh_flower_receive_count", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("name", "flower");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://flowerHandler");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("getFlowerThankMsgData", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(3));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            // The getFlowerThankMsgData entry routes to the im component with desc, handler
            // goChatPage and an Integer sync of 1. The flower-owned entries above use the String
            // "1" instead.
            container4.put("desc", "进入聊天界面");
            container4.put("name", "im");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "goChatPage");
            container1.put("sync", 1);
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("im_on_agent_messages_clear", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("name", "flower");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://flowerHandler");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("sendFlower_onClickAvatar", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(3));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("desc", "进入他人主页");
            container4.put("name", "me");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "me_goToHomePage");
            container1.put("sync", 1);
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("sendFlower_onGetAward", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(3));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("desc", "打开积分领取界面");
            container4.put("name", "ERP");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "goPointReceive");
            container1.put("sync", 1);
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            // Popping the last event list left the events map on top, and it is read into
            // container. The pop on the next line removes it, so the following peek gives the
            // root.
            container = (Map) stack.peek();
            stack.pop();
            // From here container1 is the root, until the provider entry is built further down.
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(4));
            container1.put("properties", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("custoMsgTitle", "使用自定义留言");
            container4.put("lazy_init_android", "true");
            container4.put("sendflowercenter", "");
            container4.put("vipLevelRebateFlower", "5");
            stack.pop();
            container = (Map) stack.peek();
            // providers is a list of one map. That map holds a filter list with one class-name
            // string, and a name string. The pushes go list, map, filter list, and they are undone
            // by three pops, the last of which brings the root back for the version fields.
            stack.push(new ArrayList(1));
            container.put("providers", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(2));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("filter", stack.peek());
            container3 = (ArrayList) stack.peek();
            container3.add("com.nd.social.im.GetAgentChatFunction");
            // Popping the filter list exposes the provider map, so name lands beside filter and
            // not inside the list.
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("name", "com.nd.social.im.GetAgentChatFunction.OneKeyFlower");
            // This pop and the one two lines down remove the provider map and then the providers
            // list. After the second pop only the root is left.
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            // container1 is the root again here, because the provider map and the providers list
            // have both been popped. This entry is one of the three with six top-level keys.
            container1.put("version", "release");
            container1.put("versionNumber", "iOS-fixBug");
        }
    }

    // Fills in the configuration of the "birthdaywishes" component.
    private void func_7(Map<String, Object> vRet) {
        {
            Stack<Object> stack = new Stack<Object>();
            stack.push(vRet);
            Map container = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container.put("component", stack.peek());
            Map container1 = (Map) stack.peek();
            container1.put("name", "birthdaywishes");
            container1.put("namespace", "com.nd.social");
            stack.pop();
            container = (Map) stack.peek();
            // Capacity 8 matches the eight keys: get award, portrait, send flower, bless count,
            // start bless, vip guide, surprise remind, and the flower receive count refresh.
            stack.push(new LinkedHashMap(8));
            container.put("event", stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("birthdaywishes_click_get_award", stack.peek());
            ArrayList container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(3));
            container1.put("component", stack.peek());
            Map container4 = (Map) stack.peek();
            container4.put("desc", "打开积分领取界面");
            container4.put("name", "ERP");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "goPointReceive");
            container1.put("sync", 1);
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("birthdaywishes_click_portrait", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(3));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("desc", "进入他人主页");
            container4.put("name", "me");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "me_goToHomePage");
            container1.put("sync", 1);
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("birthdaywishes_click_sendflower", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(3));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("desc", "进入送花选择界面");
            container4.put("name", "flower");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "goSendFlower");
            container1.put("sync", 1);
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("birthdaywishes_query_blesscount", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("name", "birthdaywishes");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://queryBlessCount");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("birthdaywishes_start_bless", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("name", "birthdaywishes");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://methodname_start_bless");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("birthdaywishes_vip_guide", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("name", "birthdaywishes");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://methodname_vip_guide");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("com.nd.social.birthdaywishes_surpriseremind", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("name", "birthdaywishes");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://methodname_surpriseremind");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            // The same f_refresh_flower_receive_count key is also registered by func_6. Here it is
            // a separate entry in this component's own event map, naming birthdaywishes as the
            // handler.
            container1.put("f_refresh_flower_receive_count", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
            container4.put("name", "birthdaywishes");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://f_refresh_flower_receive_count");
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            // The events map is read and then popped, so the next peek returns the root for the
            // properties key.
            container = (Map) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            // One property, lazy_init_android "true". container1 is switched from the root to the
            // new map so that the put goes inside properties.
            stack.push(new LinkedHashMap(1));
            container1.put("properties", stack.peek());
            container1 = (Map) stack.peek();
            container1.put("lazy_init_android", "true");
            stack.pop();
            // After properties is popped the root is on top again and receives the two version
            // keys.
            container = (Map) stack.peek();
            container.put("version", "release");
            container.put("versionNumber", "i-0.4.35");
        }
    }

    // ---- from piece 4 ----


    private void func_8(Map<String, Object> jsonObjects_new) {

        // Builds the netdisk entry with one event, event_save_to_netdisk, handled by netdisk
        // itself. The map_mapt and list_mapt locals each name one step and are often aliases of
        // the same object. map_mapt0, map_mapt4, map_mapt18 and map_mapt22 all refer to the root,
        // read back from the stack after each pop.
        Stack<Object> stack = new Stack<>();
        stack.push(jsonObjects_new);


        Map<String, Object> map_mapt0 = (Map<String, Object>) stack.peek();
        Map<String, Object> map_mapt1 = new LinkedHashMap<>(2);
        stack.push(map_mapt1);
        map_mapt0.put("component", stack.peek());
        Map<String, Object> map_mapt2 = (Map<String, Object>) stack.peek();

        map_mapt2.put("name", "netdisk");

        map_mapt2.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> map_mapt4 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt5 = new LinkedHashMap<>(1);

        stack.push(map_mapt5);
        // The event map has capacity 1 for its single key. The capacity is only a sizing hint, so
        // a second event key would still be accepted.
        map_mapt4.put("event", stack.peek());
        Map<String, Object> map_mapt6 = (Map<String, Object>) stack.peek();

        // A one-element list. As elsewhere in this class, an event value is a list of entries, so
        // one handler and several handlers have the same shape.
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

        map_mapt14.put("sync", "1");
        stack.pop();
        // Three pops unwind the entry, the list and the events map, in that order. The reads in
        // between only re-point locals at the new top, and the last pop leaves the root for
        // properties.
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();
        stack.pop();
        Map<String, Object> map_mapt18 = (Map<String, Object>) stack.peek();

        Map<String, Object> map_mapt19 = new LinkedHashMap<>(1);
        stack.push(map_mapt19);
        map_mapt18.put("properties", stack.peek());
        Map<String, Object> map_mapt20 = (Map<String, Object>) stack.peek();

        map_mapt20.put("lazy_init_android", "true");

        stack.pop();
        Map<String, Object> map_mapt22 = (Map<String, Object>) stack.peek();

        map_mapt22.put("version", "release");

        // The versionNumber is stored as an opaque string. No builder here parses or compares it.
        map_mapt22.put("versionNumber", "i-0.4.30");
    }

    /**
     * Builds common_skin_component with empty event and properties maps. Both are created with
     * capacity 0, stored and popped at once, so the output still has both keys, each mapped to an
     * empty map.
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

        Map<String, Object> map_mapt5 = new LinkedHashMap<>(0);

        stack.push(map_mapt5);
        map_mapt4.put("event", stack.peek());
        Map<String, Object> map_mapt6 = (Map<String, Object>) stack.peek();
        // Popping the empty event map straight away is what makes map_mapt8, on the next line, the
        // root rather than the event map.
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

        // Capacity 4 for the entry, because it carries type in addition to component, handler and
        // sync.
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

        map_mapt16.put("sync", 1);

        map_mapt16.put("type", "handler");
        stack.pop();
        list_mapt8 = (List<Object>) stack.peek();
        stack.pop();
        map_mapt6 = (Map<String, Object>) stack.peek();
        stack.pop();
        Map<String, Object> map_mapt20 = (Map<String, Object>) stack.peek();

        // Eleven properties. createPostSpacingInterval holds the text "15", and several keys hold
        // empty strings that keep the key present without a value.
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
     * Builds the news entry with no events and seven string properties, one of which is a
     * non-ASCII title stored as given.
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

        // Capacity 7 matches bgColor, bgUseColor, checkAccess, commentable, newsDetailUrl,
        // searchAccess and title.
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
        // After the entry and list pops, map_mapt6 is re-read and is the events map again. The
        // next event key is put into it.
        map_mapt6 = (Map<String, Object>) stack.peek();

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

        // Two properties, lazy_init_android and qrcode_open, both "true".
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

    private void func_13(Map<String, Object> jsonObjects_new) {

        // Builds the elearning entry. All eight events, including the login, logout and
        // role-switch keys, route to the same handler string on the elearning component. Adding an
        // event here means repeating the same push, link, fill and pop sequence.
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

        // Capacity 8 matches the eight event keys from EVENT_APP_UPDATE_DATA through uc_on_logout.
        Map<String, Object> map_mapt5 = new LinkedHashMap<>(8);

        stack.push(map_mapt5);
        map_mapt4.put("event", stack.peek());
        Map<String, Object> map_mapt6 = (Map<String, Object>) stack.peek();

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

        // Six properties. ele_tab packs several items into one string separated by "|" with
        // comma-separated parts, and ele_menu is a comma list. Both are stored unparsed.
        Map<String, Object> map_mapt89 = new LinkedHashMap<>(6);
        stack.push(map_mapt89);
        map_mapt88.put("properties", stack.peek());
        Map<String, Object> map_mapt90 = (Map<String, Object>) stack.peek();

        map_mapt90.put("ele_menu", "search,qa");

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

    // ---- from piece 5 ----

    private void func_14(Map<String, Object> pnodes) {
        /*消息：'appfactory_data_analytics_event'
        * 订阅：'appfactory_data_analytics_event'和'appfactory_data_analytics_register_handler'
        * */
        Stack<Object> stack = new Stack<>();
        // The input map is pushed once and stays at the bottom. mapTemp and arrayTemp are
        // re-pointed after every push or pop, which is how each write reaches the level shown in
        // the trace comments.
        stack.push(pnodes);

        Map<String, Object> mapTemp = (Map<String, Object>) stack.peek();//mapTemp是json的指针
        stack.push(new LinkedHashMap<String, Object>(2));//新建了1个节点，后期被push_back进json
        mapTemp.put("component", stack.peek());
//{"component":接下来这个json}
        mapTemp = (Map<String, Object>) stack.peek();//这是个json
        mapTemp.put("name", "data_analysis_component");
        mapTemp.put("namespace", "com.nd.sdp");
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("event", stack.peek());
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{
        mapTemp = (Map<String, Object>) stack.peek();
        // Each event value is a one-element list. The entry inside names data_analysis_component
        // as the handler owner, so this component subscribes to its own two events.
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("appfactory_data_analytics_event", stack.peek());
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[

        ArrayList<Object> arrayTemp = (ArrayList<Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[{

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[{
//    "component":{

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "data_analysis_component");
        mapTemp.put("namespace", "com.nd.sdp");
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[{
//    "component":{"name":"data_analysis_component","namespace":"com.nd.sdp",},
        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "dealWithDataAnalyticsEvent");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[{
//    "component":{"name":"data_analysis_component","namespace":"com.nd.sdp",},"handler":"dealWithDataAnalyticsEvent","sync":"1"
        arrayTemp = (ArrayList<Object>)stack.peek();
        // This pop closes the first event list. The events map is on top, ready for the second
        // key, appfactory_data_analytics_register_handler.
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[]

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("appfactory_data_analytics_register_handler", stack.peek());
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[], "appfactory_data_analytics_register_handler":[
        arrayTemp = (ArrayList<Object>)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[], "appfactory_data_analytics_register_handler":[ {
        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[], "appfactory_data_analytics_register_handler":[{
//    "component":{
        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "data_analysis_component");
        mapTemp.put("namespace", "com.nd.sdp");
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[], "appfactory_data_analytics_register_handler":[ {
//    "component":{"name":"data_analysis_component","namespace":"com.nd.sdp",},

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "registerHandler");
        mapTemp.put("sync", "1");
        stack.pop();
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[], "appfactory_data_analytics_register_handler":[ {
//    "component":{"name":"data_analysis_component","namespace":"com.nd.sdp",},"handler":"registerHandler","sync":"1"
        arrayTemp = (ArrayList<Object>)stack.peek();
        stack.pop();
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[], "appfactory_data_analytics_register_handler":[]

        mapTemp = (Map<String, Object>) stack.peek();
        // This pop removes the event map after both event lists are closed, so the next peek is
        // the root again. Without it, properties would be written inside event.
        stack.pop();
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[], "appfactory_data_analytics_register_handler":[]}
        mapTemp = (Map<String, Object>) stack.peek();
        // Five properties: two application key values, two channel ids and lazy_init_android, all
        // as strings.
        stack.push(new LinkedHashMap<String, Object>(5));
        mapTemp.put("properties", stack.peek());
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[], "appfactory_data_analytics_register_handler":[]}, "properties":{
        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("UMENG_APPKEY", "YOUR_UMENG_APPKEY");
        mapTemp.put("UMENG_CHANNEL", "SDP");
        mapTemp.put("lazy_init_android", "true");
        mapTemp.put("umeng_app_key_ios", "YOUR_UMENG_IOS_APPKEY");
        mapTemp.put("umeng_channel_id_ios", "SDP");
        stack.pop();
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[], "appfactory_data_analytics_register_handler":[]}, "properties":{"UMENG_APPKEY":"YOUR_UMENG_APPKEY","UMENG_CHANNEL":"SDP","lazy_init_android":"true","umeng_app_key_ios":"YOUR_UMENG_IOS_APPKEY","umeng_channel_id_ios":"SDP"},
        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("version", "release");
        mapTemp.put("versionNumber", "3.1.2.8.dataanalysis");
/*
 生成下面这种组件脚本
      {
        "component": {
          "name": "data_analysis_component",
          "namespace": "com.nd.sdp"
        },
        "event": {
          "appfactory_data_analytics_event": [
            {
              "component": {
                "name": "data_analysis_component",
                "namespace": "com.nd.sdp"
              },
              "handler": "dealWithDataAnalyticsEvent",
              "sync": "1"
            }
          ],
          "appfactory_data_analytics_register_handler": [
            {
              "component": {
                "name": "data_analysis_component",
                "namespace": "com.nd.sdp"
              },
              "handler": "registerHandler",
              "sync": "1"
            }
          ]
        },
        "properties": {
          "UMENG_APPKEY": "YOUR_UMENG_APPKEY",
          "UMENG_CHANNEL": "SDP",
          "lazy_init_android": "true",
          "umeng_app_key_ios": "YOUR_UMENG_IOS_APPKEY",
          "umeng_channel_id_ios": "SDP"
        },
        "version": "release",
        "versionNumber": "3.1.2.8.dataanalysis"
      },
 */
    }

    /**
     * Builds crashreport: an empty event map, two properties and an empty versionNumber string, as
     * the block comment at the end describes.
     */
    private void func_15(Map<String, Object> pnodes) {
        Stack<Object> stack = new Stack<>();
        stack.push(pnodes);

        Map<String, Object> mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());
//{"component":接下来这个json}
        mapTemp = (Map<String, Object>) stack.peek();//这是个json
        mapTemp.put("name", "crashreport");
        mapTemp.put("namespace", "com.nd.sdp.component");
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"crashreport","namespace":"com.nd.sdp.component",}, "event":

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        mapTemp.put("event", stack.peek());
//{"component":{"name":"crashreport","namespace":"com.nd.sdp.component",}, "event":{
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        // Two properties, one per platform key. Both values are stored verbatim as strings.
        mapTemp.put("properties", stack.peek());
        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("AppId", "YOUR_CRASHREPORT_APP_ID");
        mapTemp.put("AppId_iOS", "YOUR_CRASHREPORT_IOS_APP_ID");
        stack.pop();
        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("version", "release");
        mapTemp.put("versionNumber", "");
/*
 目标如下：
       {
        "component": {
          "name": "crashreport",
          "namespace": "com.nd.sdp.component"
        },
        "event": {},
        "properties": {
          "AppId": "YOUR_CRASHREPORT_APP_ID",
          "AppId_iOS": "YOUR_CRASHREPORT_IOS_APP_ID"
        },
        "version": "release",
        "versionNumber": ""
      },
 */
    }

    /**
     * Builds improve-info with an empty event map, three non-ASCII text properties and an empty
     * versionNumber.
     */
    private void func_16(Map<String, Object> pnodes) {
        Stack<Object> stack = new Stack<>();
        stack.push(pnodes);

        Map<String, Object> mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());
//{"component":接下来这个json}
        mapTemp = (Map<String, Object>) stack.peek();//这是个json
        mapTemp.put("name", "improve-info");
        mapTemp.put("namespace", "com.nd.oa");
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"improve-info","namespace":"com.nd.oa",}, "event":

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        mapTemp.put("event", stack.peek());
//{"component":{"name":"improve-info","namespace":"com.nd.oa",}, "event":{
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        // Capacity 3 for numExist, prompt and title. The values are display texts stored exactly
        // as written.
        stack.push(new LinkedHashMap<String, Object>(3));
        mapTemp.put("properties", stack.peek());
        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("numExist", "该手机号码已注册，请直接登录参与投票");
        mapTemp.put("prompt", "输入手机号码参与投票!");
        mapTemp.put("title", "完善投票信息");
        stack.pop();
        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("version", "release");
        mapTemp.put("versionNumber", "");
/*
 目标如下：
        {
        "component": {
          "name": "improve-info",
          "namespace": "com.nd.oa"
        },
        "event": {},
        "properties": {
          "numExist":"该手机号码已注册，请直接登录参与投票",
          "prompt": "输入手机号码参与投票!",
          "title": "完善投票信息"
        },
        "version": "release",
        "versionNumber": ""
      },
 */
    }

    private void func_17(Map<String, Object> pnodes) {
        Stack<Object> stack = new Stack<>();
        stack.push(pnodes);

        Map<String, Object> mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());
//{"component":接下来这个json}
        mapTemp = (Map<String, Object>) stack.peek();//这是个json
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"collection","namespace":"com.nd.social",}, "event":

        mapTemp = (Map<String, Object>) stack.peek();
        // Capacity 14 matches the event keys, from collection_add_event through
        // remove_favorite_tag_event.
        stack.push(new LinkedHashMap<String, Object>(14));
        mapTemp.put("event", stack.peek());
//{"component":{"name":"collection","namespace":"com.nd.social",}, "event":{

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_add_event", stack.peek());
        //{"component":{"name":"collection","namespace":"com.nd.social",}, "event":{"collection_add_event":[

        ArrayList<Object> arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());
        //{"component":{"name":"collection","namespace":"com.nd.social",}, "event":{"collection_add_event":[{

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());
//{"component":{"name":"collection","namespace":"com.nd.social",}, "event":{"collection_add_event":[{
//    "component":{

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"collection","namespace":"com.nd.social",}, "event":{"collection_add_event":[{
//    "component":{"name":"collection","namespace":"com.nd.social",},
        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://addToCollection");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"collection","namespace":"com.nd.social",}, "event":{"collection_add_event":[{
//    "component":{"name":"collection","namespace":"com.nd.social",},"handler":"not-ios://addToCollection","sync":"1"
        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"collection","namespace":"com.nd.social",}, "event":{"collection_add_event":[]

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_add_event_sync", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://addToCollectionSync");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        // The list pop is required before the next put. Without it, peek would return the list and
        // the Map cast on the following line would throw ClassCastException.
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_add_event_sync_new", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://saveCollectionSync");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_batch_get_event", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://batchGetCollection");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_batch_get_event_sync_new", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://batchGetCollectionSync");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_create_dictionary_fragment_event_sync", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://createDictionaryFragment");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_delete_event", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://deleteCollectionEvent");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_delete_event_sync_new", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://deleteCollectionSync");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_get_favorites_event_sync", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://getCollectionFavorites");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_get_staff_event", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://getStaffCollection");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_save_event", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://saveToCollection");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("collection_save_event_sync", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://saveToCollectionSync");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("get_tag_list_event", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://getTagList");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("remove_favorite_tag_event", stack.peek());

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        mapTemp.put("component", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("name", "collection");
        mapTemp.put("namespace", "com.nd.social");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("handler", "not-ios://removeFavoriteTag");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点

        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        // The events map is read and then popped, so the root is on top for properties.
        mapTemp = (Map<String, Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        // Three properties, lazy_init_android, tag_enable and type_enable, all "true".
        stack.push(new LinkedHashMap<String, Object>(3));
        mapTemp.put("properties", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("lazy_init_android", "true");
        mapTemp.put("tag_enable", "true");
        mapTemp.put("type_enable", "true");

        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("version", "release");
        mapTemp.put("versionNumber", "a-0.2.3.6");
      /* 生成如下
      {
        "component": {
          "name": "collection",
          "namespace": "com.nd.social"
        },
        "event": {
          "collection_add_event": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://addToCollection",
              "sync": "1"
            }
          ],
          "collection_add_event_sync": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://addToCollectionSync",
              "sync": "1"
            }
          ],
          "collection_add_event_sync_new": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://saveCollectionSync",
              "sync": "1"
            }
          ],
          "collection_batch_get_event": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://batchGetCollection",
              "sync": "1"
            }
          ],
          "collection_batch_get_event_sync_new": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://batchGetCollectionSync",
              "sync": "1"
            }
          ],
          "collection_create_dictionary_fragment_event_sync": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://createDictionaryFragment",
              "sync": "1"
            }
          ],
          "collection_delete_event": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://deleteCollectionEvent",
              "sync": "1"
            }
          ],
          "collection_delete_event_sync_new": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://deleteCollectionSync",
              "sync": "1"
            }
          ],
          "collection_get_favorites_event_sync": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://getCollectionFavorites",
              "sync": "1"
            }
          ],
          "collection_get_staff_event": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://getStaffCollection",
              "sync": "1"
            }
          ],
          "collection_save_event": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://saveToCollection",
              "sync": "1"
            }
          ],
          "collection_save_event_sync": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://saveToCollectionSync",
              "sync": "1"
            }
          ],
          "get_tag_list_event": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://getTagList",
              "sync": "1"
            }
          ],
          "remove_favorite_tag_event": [
            {
              "component": {
                "name": "collection",
                "namespace": "com.nd.social"
              },
              "handler": "not-ios://removeFavoriteTag",
              "sync": "1"
            }
          ]
        },
        "properties": {
          "lazy_init_android": "true",
          "tag_enable": "true",
          "type_enable": "true"
        },
        "version": "release",
        "versionNumber": "a-0.2.3.6"
      },
      */
    }

    // ---- from piece 6 ----
    // Each helper builds one component definition, writing nested maps and lists into a map through a stack.


    private void func_18(Map<String, Object> jsonMap) {
        // Builds emotionmall with a different idiom. Each container is first put into its parent
        // and then fetched back with get and pushed, so the stack top and the stored child are the
        // same object. Inside a list, the entry just added is fetched with get(size()-1).
        Stack<Object> stack = new Stack<>();
        stack.push(jsonMap);

        ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "component" ));
        {
            ((Map)stack.peek()).put( "name" , "emotionmall" );
            ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "event" , new LinkedHashMap(5));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "event" ));
        {
            ((Map)stack.peek()).put( "emotion_get_by_code_event" , new ArrayList(1));          //将容器压入栈
            stack.push(((Map)stack.peek()).get( "emotion_get_by_code_event" ));
            {
                ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
                // With one element added to a fresh list, size() is 1, so get(0) returns the entry
                // just added. The same holds for any list, because add appends at the end.
                stack.push(((ArrayList)stack.peek()).get( ((ArrayList)stack.peek()).size()-1 ));
                {
                    ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
                    stack.push(((Map)stack.peek()).get( "component" ));
                    {
                        ((Map)stack.peek()).put( "name" , "emotionmall" );
                        ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
                    }
                    stack.pop();

                    ((Map)stack.peek()).put( "handler" , "not-ios://getEmotionByCode" );
                    ((Map)stack.peek()).put( "sync" , "1" );
                }
                stack.pop();
            }
            stack.pop();

            ((Map)stack.peek()).put( "emotionmall_check_emotion_available_async" , new ArrayList(1));          //将容器压入栈
            stack.push(((Map)stack.peek()).get( "emotionmall_check_emotion_available_async" ));
            {
                ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
                stack.push(((ArrayList)stack.peek()).get( ((ArrayList)stack.peek()).size()-1 ));
                {
                    ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
                    stack.push(((Map)stack.peek()).get( "component" ));
                    {
                        ((Map)stack.peek()).put( "name" , "emotionmall" );
                        ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
                    }
                    stack.pop();

                    ((Map)stack.peek()).put( "handler" , "not-ios://checkEmotionAvailabilityAsync" );
                    ((Map)stack.peek()).put( "sync" , "1" );
                }
                stack.pop();
            }
            stack.pop();

            ((Map)stack.peek()).put( "emotionmall_collect_event" , new ArrayList(1));          //将容器压入栈
            stack.push(((Map)stack.peek()).get( "emotionmall_collect_event" ));
            {
                ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
                stack.push(((ArrayList)stack.peek()).get( ((ArrayList)stack.peek()).size()-1 ));
                {
                    ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
                    stack.push(((Map)stack.peek()).get( "component" ));
                    {
                        ((Map)stack.peek()).put( "name" , "emotionmall" );
                        ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
                    }
                    stack.pop();

                    ((Map)stack.peek()).put( "handler" , "not-ios://collectEmotion" );
                    ((Map)stack.peek()).put( "sync" , "1" );
                }
                stack.pop();
            }
            stack.pop();

            ((Map)stack.peek()).put( "emotionmall_collect_event_async" , new ArrayList(1));          //将容器压入栈
            stack.push(((Map)stack.peek()).get( "emotionmall_collect_event_async" ));
            {
                ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
                stack.push(((ArrayList)stack.peek()).get( ((ArrayList)stack.peek()).size()-1 ));
                {
                    ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
                    stack.push(((Map)stack.peek()).get( "component" ));
                    {
                        ((Map)stack.peek()).put( "name" , "emotionmall" );
                        ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
                    }
                    stack.pop();

                    ((Map)stack.peek()).put( "handler" , "not-ios://collectEmotionAsync" );
                    ((Map)stack.peek()).put( "sync" , "1" );
                }
                stack.pop();
            }
            stack.pop();

            ((Map)stack.peek()).put( "emotionmall_get_package_count" , new ArrayList(1));          //将容器压入栈
            stack.push(((Map)stack.peek()).get( "emotionmall_get_package_count" ));
            {
                ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
                stack.push(((ArrayList)stack.peek()).get( ((ArrayList)stack.peek()).size()-1 ));
                {
                    ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
                    stack.push(((Map)stack.peek()).get( "component" ));
                    {
                        ((Map)stack.peek()).put( "name" , "emotionmall" );
                        ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
                    }
                    stack.pop();

                    ((Map)stack.peek()).put( "handler" , "not-ios://getInstalledEmotionCount" );
                    ((Map)stack.peek()).put( "sync" , "1" );
                }
                stack.pop();
            }
            stack.pop();
        }
        // This pop closes the event map. The braces above are plain blocks for indentation and
        // create no scope that the stack depends on.
        stack.pop();

        ((Map)stack.peek()).put( "properties" , new LinkedHashMap(1));          //将容器压入栈
        // One property, lazy_init_android "true", written through the fetched-and-pushed
        // properties map.
        stack.push(((Map)stack.peek()).get( "properties" ));
        {
            ((Map)stack.peek()).put( "lazy_init_android" , "true" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "i-0.0.39" );
    }

    /**
     * Builds cloud-atlas-component-bussiness with an empty event map, four string properties (two
     * key values and two empty channel ids) and an empty versionNumber.
     */
    private void func_19(Map<String, Object> jsonMap) {
        Stack<Object> stack = new Stack<>();
        stack.push(jsonMap);

        ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "component" ));
        {
            ((Map)stack.peek()).put( "name" , "cloud-atlas-component-bussiness" );
            ((Map)stack.peek()).put( "namespace" , "com.nd.sdp.component.cloudatlas" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "event" , new LinkedHashMap(0));          //将容器压入栈
        // The empty braces leave the event map empty. It is still put into the root before being
        // pushed, so the key is present.
        stack.push(((Map)stack.peek()).get( "event" ));
        {

        }
        stack.pop();

        ((Map)stack.peek()).put( "properties" , new LinkedHashMap(4));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "properties" ));
        {
            ((Map)stack.peek()).put( "CLOUD_ATLAS_APP_KEY" , "YOUR_CLOUD_ATLAS_APP_KEY" );
            ((Map)stack.peek()).put( "CLOUD_ATLAS_APP_KEY_IOS" , "YOUR_CLOUD_ATLAS_APP_KEY_IOS" );
            ((Map)stack.peek()).put( "CLOUD_ATLAS_CHANNEL_ID" , "" );
            ((Map)stack.peek()).put( "CLOUD_ATLAS_CHANNEL_ID_IOS" , "" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "" );
    }

    /**
     * Builds an entry with two events, both forwarding to other components, and thirty-six
     * properties. goIMChat goes to the im component's goChatPage, and onClickPersonAvatar goes to
     * pblcomponent with type "handler". Both use an Integer sync of 1.
     */
    private void func_20(Map<String, Object> jsonMap) {
        Stack<Object> stack = new Stack<>();
        stack.push(jsonMap);

        ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "component" ));
        {
            ((Map)stack.peek()).put( "name" , "weibo" );
            ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "event" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "event" ));
        {
            ((Map)stack.peek()).put( "goIMChat" , new ArrayList(1));          //将容器压入栈
            stack.push(((Map)stack.peek()).get( "goIMChat" ));
            {
                ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
                stack.push(((ArrayList)stack.peek()).get( ((ArrayList)stack.peek()).size()-1 ));
                {
                    ((Map)stack.peek()).put( "component" , new LinkedHashMap(3));          //将容器压入栈
                    stack.push(((Map)stack.peek()).get( "component" ));
                    {
                        ((Map)stack.peek()).put( "desc" , "进入聊天界面" );
                        ((Map)stack.peek()).put( "name" , "im" );
                        ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
                    }
                    stack.pop();

                    ((Map)stack.peek()).put( "handler" , "goChatPage" );
                    ((Map)stack.peek()).put( "sync" , 1 );
                }
                stack.pop();
            }
            stack.pop();

            ((Map)stack.peek()).put( "onClickPersonAvatar" , new ArrayList(1));          //将容器压入栈
            stack.push(((Map)stack.peek()).get( "onClickPersonAvatar" ));
            {
                ((ArrayList)stack.peek()).add(new LinkedHashMap(4));
                stack.push(((ArrayList)stack.peek()).get( ((ArrayList)stack.peek()).size()-1 ));
                {
                    ((Map)stack.peek()).put( "component" , new LinkedHashMap(3));          //将容器压入栈
                    stack.push(((Map)stack.peek()).get( "component" ));
                    {
                        ((Map)stack.peek()).put( "desc" , "打开他人主页" );
                        ((Map)stack.peek()).put( "name" , "pblcomponent" );
                        ((Map)stack.peek()).put( "namespace" , "com.nd.pbl" );
                    }
                    stack.pop();

                    ((Map)stack.peek()).put( "handler" , "cmp://com.nd.pbl.pblcomponent/others" );
                    ((Map)stack.peek()).put( "sync" , 1 );
                    ((Map)stack.peek()).put( "type" , "handler" );
                }
                stack.pop();
            }
            stack.pop();
        }
        stack.pop();

        ((Map)stack.peek()).put( "properties" , new LinkedHashMap(36));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "properties" ));
        {
            ((Map)stack.peek()).put( "PBLSignViewHide" , "true" );
            ((Map)stack.peek()).put( "ableToClickAvatar" , "true" );
            ((Map)stack.peek()).put( "composeWeiboBtnHide" , "" );
            ((Map)stack.peek()).put( "detailRightButtonHide" , "" );
            ((Map)stack.peek()).put( "flowerButtonHide" , "" );
            ((Map)stack.peek()).put( "homePageTitleBarHide" , "" );
            ((Map)stack.peek()).put( "hotWeiboHide" , "" );
            ((Map)stack.peek()).put( "microblog_hot_level_one" , "20" );
            ((Map)stack.peek()).put( "microblog_hot_level_show" , "true" );
            ((Map)stack.peek()).put( "microblog_hot_level_three" , "90" );
            ((Map)stack.peek()).put( "microblog_hot_level_two" , "50" );
            ((Map)stack.peek()).put( "onClickAt" , "" );
            ((Map)stack.peek()).put( "onClickAvatar" , "cmp://com.nd.social.weibo/weiboHomePage" );
            ((Map)stack.peek()).put( "public_microblog_title" , "公共微博" );
            ((Map)stack.peek()).put( "retweetFunctionHide" , "" );
            ((Map)stack.peek()).put( "sourceShow" , "true" );
            ((Map)stack.peek()).put( "squareViewShow" , "false" );
            ((Map)stack.peek()).put( "typeGroup" , new ArrayList(0));          //将容器压入栈
            // typeGroup is pushed and popped with nothing added. It is the only property in this
            // map whose value is a list, and it is stored as an empty list.
            stack.push(((Map)stack.peek()).get( "typeGroup" ));
            {
            }
            stack.pop();

            ((Map)stack.peek()).put( "weiboGivenTitle" , "个人主页" );
            ((Map)stack.peek()).put( "weiboGivenUid" , "0" );
            ((Map)stack.peek()).put( "weiboMessageBoxHide" , "" );
            ((Map)stack.peek()).put( "weibo_barrage_enable" , "" );
            ((Map)stack.peek()).put( "weibo_can_share_to_weibo" , "true" );
            ((Map)stack.peek()).put( "weibo_circle_list_url" , "" );
            ((Map)stack.peek()).put( "weibo_comment_sort_enable" , "false" );
            ((Map)stack.peek()).put( "weibo_compose_friends_privacy" , "false" );
            ((Map)stack.peek()).put( "weibo_dynamic_fold_enable" , "false" );
            ((Map)stack.peek()).put( "weibo_follow_group_enable" , "false" );
            ((Map)stack.peek()).put( "weibo_friends_privacy" , "false" );
            ((Map)stack.peek()).put( "weibo_hide_visible_emoney_max_count" , "3" );
            ((Map)stack.peek()).put( "weibo_hide_visible_enable" , "false" );
            ((Map)stack.peek()).put( "weibo_hide_visible_flower_max_count" , "3" );
            ((Map)stack.peek()).put( "weibo_open_direct_updown" , "false" );
            ((Map)stack.peek()).put( "weibo_playreward_guide" , "" );
            ((Map)stack.peek()).put( "weibo_search_enable" , "false" );
            ((Map)stack.peek()).put( "weibo_share_weburl" , "" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "iOS-FixBug163433" );
    }

    /**
     * Builds vote with an empty event map, four string properties and versionNumber "15.5.0".
     */
    private void func_21(Map<String, Object> jsonMap) {
        Stack<Object> stack = new Stack<>();
        stack.push(jsonMap);

        ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "component" ));
        {
            ((Map)stack.peek()).put( "name" , "vote" );
            ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "event" , new LinkedHashMap(0));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "event" ));
        {

        }
        stack.pop();

        ((Map)stack.peek()).put( "properties" , new LinkedHashMap(4));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "properties" ));
        {
            ((Map)stack.peek()).put( "lazy_init_android" , "true" );
            ((Map)stack.peek()).put( "showItemListVoteDone" , "true" );
            ((Map)stack.peek()).put( "thirdMobileHandlePage" , "" );
            ((Map)stack.peek()).put( "voteDetailShareUrl" , "" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "15.5.0" );
    }

    private void func_22(Map<String, Object> jsonMap) {
        Stack<Object> stack = new Stack<>();
        stack.push(jsonMap);

        ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "component" ));
        {
            ((Map)stack.peek()).put( "name" , "lottery" );
            ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "event" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "event" ));
        {
            ((Map)stack.peek()).put( "event_3rd_system_claim_result" , new ArrayList(1));          //将容器压入栈
            stack.push(((Map)stack.peek()).get( "event_3rd_system_claim_result" ));
            {
                ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
                stack.push(((ArrayList)stack.peek()).get( ((ArrayList)stack.peek()).size()-1 ));
                {
                    ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
                    stack.push(((Map)stack.peek()).get( "component" ));
                    {
                        ((Map)stack.peek()).put( "name" , "lottery" );
                        ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
                    }
                    stack.pop();

                    ((Map)stack.peek()).put( "handler" , "not-ios://lotteryHandler" );
                    ((Map)stack.peek()).put( "sync" , "1" );
                }
                stack.pop();
            }
            stack.pop();

            ((Map)stack.peek()).put( "event_appsetting_get_cache_info" , new ArrayList(1));          //将容器压入栈
            stack.push(((Map)stack.peek()).get( "event_appsetting_get_cache_info" ));
            {
                ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
                stack.push(((ArrayList)stack.peek()).get( ((ArrayList)stack.peek()).size()-1 ));
                {
                    ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
                    stack.push(((Map)stack.peek()).get( "component" ));
                    {
                        ((Map)stack.peek()).put( "name" , "lottery" );
                        ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
                    }
                    stack.pop();

                    ((Map)stack.peek()).put( "handler" , "not-ios://lotteryHandler" );
                    ((Map)stack.peek()).put( "sync" , "1" );
                }
                stack.pop();
            }
            stack.pop();
        }
        stack.pop();

        ((Map)stack.peek()).put( "properties" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "properties" ));
        {
            ((Map)stack.peek()).put( "lazy_init_android" , "true" );
            ((Map)stack.peek()).put( "showLotteryRule" , "false" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "android-15.6.0" );
    }

    /**
     * Builds thirdlib with an empty event map and four properties: two key settings, a force flag
     * and lazy_init_android.
     */
    private void func_23(Map<String, Object> jsonMap) {
        Stack<Object> stack = new Stack<>();
        stack.push(jsonMap);

        ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "component" ));
        {
            ((Map)stack.peek()).put( "name" , "thirdlib" );
            ((Map)stack.peek()).put( "namespace" , "com.nd.cloudoffice" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "event" , new LinkedHashMap(0));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "event" ));
        {

        }
        stack.pop();

        ((Map)stack.peek()).put( "properties" , new LinkedHashMap(4));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "properties" ));
        {
            ((Map)stack.peek()).put( "com.amap.api.v2.apikey" , "YOUR_AMAP_API_KEY" );
            ((Map)stack.peek()).put( "com.google.android.geo.API_KEY" , "" );
            ((Map)stack.peek()).put( "isForceUseGoogleMap" , "false" );
            ((Map)stack.peek()).put( "lazy_init_android" , "true" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "1.0.25" );
    }

    /**
     * Builds mui-pullrefreshview with empty event and properties maps. Only the names and
     * versionNumber carry data.
     */
    private void func_24(Map<String, Object> jsonMap) {
        Stack<Object> stack = new Stack<>();
        stack.push(jsonMap);

        ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "component" ));
        {
            ((Map)stack.peek()).put( "name" , "mui-pullrefreshview" );
            ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "event" , new LinkedHashMap(0));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "event" ));
        {

        }
        stack.pop();

        ((Map)stack.peek()).put( "properties" , new LinkedHashMap(0));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "properties" ));
        {

        }
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "ios-0.2.17" );
    }

    /**
     * Same shape as func_24, for mui-segmentedviewcontroller: both nested maps empty, version
     * fields set.
     */
    private void func_25(
            Map<String, Object> jsonMap) {
        Stack<Object> stack = new Stack<>();
        stack.push(jsonMap);

        ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "component" ));
        {
            ((Map)stack.peek()).put( "name" , "mui-segmentedviewcontroller" );
            ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "event" , new LinkedHashMap(0));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "event" ));
        {

        }
        stack.pop();

        ((Map)stack.peek()).put( "properties" , new LinkedHashMap(0));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "properties" ));
        {

        }
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "ios-0.1.10" );
    }

    /**
     * Same shape again, for mui-cordovadeviceapi, with an empty versionNumber string.
     */
    private void func_26(Map<String, Object> jsonMap) {
        Stack<Object> stack = new Stack<>();
        stack.push(jsonMap);

        ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "component" ));
        {
            ((Map)stack.peek()).put( "name" , "mui-cordovadeviceapi" );
            ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "event" , new LinkedHashMap(0));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "event" ));
        {

        }
        stack.pop();

        ((Map)stack.peek()).put( "properties" , new LinkedHashMap(0));          //将容器压入栈
        stack.push(((Map)stack.peek()).get( "properties" ));
        {

        }
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "" );
    }

    // ---- from piece 7 ----

    @SuppressWarnings("unchecked")
    private void func_27(Map<String, Object> con)
    {
        // Builds mui-hybridwebcontroller using a raw Stack and raw Map locals. cur1 is re-read as
        // the root after each pop. The event and properties maps are pushed, stored and popped
        // empty.
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur1 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur1.put("component", stack.peek());
        Map cur2 = (Map)stack.peek();
        cur2.put("name", "mui-hybridwebcontroller");
        cur2.put("namespace", "com.nd.social");
        stack.pop();
        
        cur1 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur1.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur3 = (Map)stack.peek();
        stack.pop();
        
        cur1 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur1.put("properties", stack.peek());
        @SuppressWarnings("unused")
        Map cur4 = (Map)stack.peek();
        stack.pop();
        
        cur1 = (Map)stack.peek();
        cur1.put("version", "release");
        cur1.put("versionNumber", "");
    }
    
    /**
     * Builds mui-imagecropper with the same four steps as func_27. The cur5 to cur8 locals play
     * the same roles as cur1 to cur4 there: cur5 is the root, cur6 the component map.
     */
    @SuppressWarnings("unchecked")
    private void func_28(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur5 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur5.put("component", stack.peek());
        Map cur6 = (Map)stack.peek();
        cur6.put("name", "mui-imagecropper");
        cur6.put("namespace", "com.nd.social");
        stack.pop();
        
        cur5 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur5.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur7 = (Map)stack.peek();
        stack.pop();
        
        cur5 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur5.put("properties", stack.peek());
        @SuppressWarnings("unused")
        Map cur8 = (Map)stack.peek();
        stack.pop();
        
        cur5 = (Map)stack.peek();
        cur5.put("version", "release");
        cur5.put("versionNumber", "ios-0.0.12");
    }
    
    /**
     * Builds mui-videocontroller: component map, empty event and properties maps, and an empty
     * versionNumber.
     */
    @SuppressWarnings("unchecked")
    private void func_29(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur9 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur9.put("component", stack.peek());
        Map cur10 = (Map)stack.peek();
        cur10.put("name", "mui-videocontroller");
        cur10.put("namespace", "com.nd.social");
        stack.pop();
        
        cur9 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur9.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur11 = (Map)stack.peek();
        stack.pop();
        
        cur9 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur9.put("properties", stack.peek());
        @SuppressWarnings("unused")
        Map cur12 = (Map)stack.peek();
        stack.pop();
        
        cur9 = (Map)stack.peek();
        cur9.put("version", "release");
        cur9.put("versionNumber", "");
    }
    
    /**
     * Builds socialShare with an empty event map and eighteen properties, most of them empty
     * strings for per-platform share settings.
     */
    @SuppressWarnings("unchecked")
    private void func_30(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur13 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur13.put("component", stack.peek());
        Map cur14 = (Map)stack.peek();
        cur14.put("name", "socialShare");
        cur14.put("namespace", "com.nd.social");
        stack.pop();
        
        cur13 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur13.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur15 = (Map)stack.peek();
        stack.pop();
        
        cur13 = (Map)stack.peek();
        // Capacity 18 matches the eighteen puts below. The show flags are "true" or "false" text,
        // and the credential-like keys hold empty strings.
        stack.push(new LinkedHashMap<String, Object>(18));
        cur13.put("properties", stack.peek());
        Map cur16 = (Map)stack.peek();
        cur16.put("lazy_init_android", "false");
        cur16.put("qq_app_id_android", "");
        cur16.put("qq_app_key_android", "");
        cur16.put("showCmpShareItem", "true");
        cur16.put("showMessageShareItem", "false");
        cur16.put("showSocialShareItem", "false");
        cur16.put("showWebMenuItem_ios", "true");
        cur16.put("umeng_qq_QQScheme_ios", "");
        cur16.put("umeng_qq_appkey_ios", "");
        cur16.put("umeng_qq_tencentScheme_ios", "");
        cur16.put("umeng_sina_appkey_ios", "");
        cur16.put("umeng_sina_scheme_ios", "");
        cur16.put("umeng_sina_show_android", "true");
        cur16.put("umeng_wechat_appid_ios", "");
        cur16.put("umeng_wechat_scheme_ios", "");
        cur16.put("weixin_app_id_android", "");
        cur16.put("weixin_app_secret_android", "");
        cur16.put("youmen_app_key_android", "");
        stack.pop();
        
        cur13 = (Map)stack.peek();
        cur13.put("version", "release");
        cur13.put("versionNumber", "android-15.6");
    }
    
    /**
     * Builds jssdk with an empty event map and one property, lazy_init_android "false".
     */
    @SuppressWarnings("unchecked")
    private void func_31(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur17 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur17.put("component", stack.peek());
        Map cur18 = (Map)stack.peek();
        cur18.put("name", "jssdk");
        cur18.put("namespace", "com.nd.sdp.appfactory");
        stack.pop();
        
        cur17 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur17.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur19 = (Map)stack.peek();
        stack.pop();
        
        cur17 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        cur17.put("properties", stack.peek());
        Map cur20 = (Map)stack.peek();
        cur20.put("lazy_init_android", "false");
        stack.pop();
        
        cur17 = (Map)stack.peek();
        cur17.put("version", "release");
        cur17.put("versionNumber", "3.1.5.1.release");
    }
    
    /**
     * Builds inputpanel with empty event and properties maps and versionNumber "0.3.61-ios".
     */
    @SuppressWarnings("unchecked")
    private void func_32(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur21 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur21.put("component", stack.peek());
        Map cur22 = (Map)stack.peek();
        cur22.put("name", "inputpanel");
        cur22.put("namespace", "com.nd.sdp.component");
        stack.pop();
        
        cur21 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur21.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur23 = (Map)stack.peek();
        stack.pop();
        
        cur21 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur21.put("properties", stack.peek());
        @SuppressWarnings("unused")
        Map cur24 = (Map)stack.peek();
        stack.pop();
        
        cur21 = (Map)stack.peek();
        cur21.put("version", "release");
        cur21.put("versionNumber", "0.3.61-ios");
    }
    
    /**
     * Builds muitiplephoto with empty event and properties maps. The name is stored exactly as
     * spelled, because consumers match on the string.
     */
    @SuppressWarnings("unchecked")
    private void func_33(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur25 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur25.put("component", stack.peek());
        Map cur26 = (Map)stack.peek();
        cur26.put("name", "muitiplephoto");
        cur26.put("namespace", "com.nd.sdp.component");
        stack.pop();
        
        cur25 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur25.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur27 = (Map)stack.peek();
        stack.pop();
        
        cur25 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur25.put("properties", stack.peek());
        @SuppressWarnings("unused")
        Map cur28 = (Map)stack.peek();
        stack.pop();
        
        cur25 = (Map)stack.peek();
        cur25.put("version", "release");
        cur25.put("versionNumber", "0.2.90");
    }
    
    /**
     * Builds imagepicker with empty event and properties maps.
     */
    @SuppressWarnings("unchecked")
    private void func_34(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur29 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur29.put("component", stack.peek());
        Map cur30 = (Map)stack.peek();
        cur30.put("name", "imagepicker");
        cur30.put("namespace", "com.nd.sdp.component");
        stack.pop();
        
        cur29 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur29.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur31 = (Map)stack.peek();
        stack.pop();
        
        cur29 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur29.put("properties", stack.peek());
        @SuppressWarnings("unused")
        Map cur32 = (Map)stack.peek();
        stack.pop();
        
        cur29 = (Map)stack.peek();
        cur29.put("version", "release");
        cur29.put("versionNumber", "android-2.7.332");
    }
    
    /**
     * Builds audiorecordingview with empty event and properties maps.
     */
    @SuppressWarnings("unchecked")
    private void func_35(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur33 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur33.put("component", stack.peek());
        Map cur34 = (Map)stack.peek();
        cur34.put("name", "audiorecordingview");
        cur34.put("namespace", "com.nd.sdp.component");
        stack.pop();
        
        cur33 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur33.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur35 = (Map)stack.peek();
        stack.pop();
        
        cur33 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur33.put("properties", stack.peek());
        @SuppressWarnings("unused")
        Map cur36 = (Map)stack.peek();
        stack.pop();
        
        cur33 = (Map)stack.peek();
        cur33.put("version", "release");
        cur33.put("versionNumber", "android-0.5.57");
    }
    
    /**
     * Builds elearning-configs with an empty event map and three properties.
     */
    @SuppressWarnings("unchecked")
    private void func_36(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur37 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur37.put("component", stack.peek());
        Map cur38 = (Map)stack.peek();
        cur38.put("name", "elearning-configs");
        cur38.put("namespace", "com.nd.sdp.component");
        stack.pop();
        
        cur37 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur37.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur39 = (Map)stack.peek();
        stack.pop();
        
        cur37 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        cur37.put("properties", stack.peek());
        Map cur40 = (Map)stack.peek();
        // app_key and pre_app_key are long opaque strings stored verbatim, and is_mutil_project is
        // an empty string. Nothing in this method reads or transforms them.
        cur40.put("app_key", "ZlNfMeuFobDciH5p6ttuZoqke+WJJiezQZmP1FR/91xrvcQgrdLVIElrNGh5gSP/kpgSDFzdT2bHHN6JzN9Cz2HsoOKFjNH3X1PSEwCkuSsYZ+lZxI16TFztYltDm4mEam7iZ1XbIDi2stgbdg1cik9PCV9ctGDD6eDRWANkmV3=");
        cur40.put("is_mutil_project", "");
        cur40.put("pre_app_key", "Svk6rGCJIDB5ZWyJB3fsC42p2cfqCe1tutIi1ncnC6dkKmBXV6vdBV4R8CTHLSvsyzQUOqwQFCuAtlNPz3Ol8eDfw2gmc92bM78NAXWt07a25Cm2Xuz/W9CI4PVKCepy//wCeHgDRSYqd+mQ8nk62Mq3O+BqLVKoejQqo6ICbB2=");
        stack.pop();
        
        cur37 = (Map)stack.peek();
        cur37.put("version", "release");
        cur37.put("versionNumber", "5.9.3");
    }
    
    /**
     * Builds pblrankinglist with six string properties and a providers list, which is why
     * createList sizes this slot with capacity 6.
     */
    @SuppressWarnings("unchecked")
    private void func_37(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur41 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur41.put("component", stack.peek());
        Map cur42 = (Map)stack.peek();
        cur42.put("name", "pblrankinglist");
        cur42.put("namespace", "com.nd.pbl");
        stack.pop();
        
        cur41 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur41.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur43 = (Map)stack.peek();
        stack.pop();
        
        cur41 = (Map)stack.peek();
        // Six properties; show_type is the text "2". The flags are "true" or "false" strings.
        stack.push(new LinkedHashMap<String, Object>(6));
        cur41.put("properties", stack.peek());
        Map cur44 = (Map)stack.peek();
        cur44.put("is_go_to_personal_page", "false");
        cur44.put("is_my_rank_fix", "false");
        cur44.put("is_send_flower", "false");
        cur44.put("lazy_init_android", "true");
        cur44.put("show_help_button", "true");
        cur44.put("show_type", "2");
        stack.pop();
        
        cur41 = (Map)stack.peek();
        // providers holds one map whose filter is an empty list of capacity 0 and whose name is a
        // dotted string. The list, the map and the filter are pushed in that order.
        stack.push(new ArrayList<Object>(1));
        cur41.put("providers", stack.peek());
        List cur45 = (List)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur45.add(stack.peek());
        Map cur46 = (Map)stack.peek();
        stack.push(new ArrayList<Object>(0));
        cur46.put("filter", stack.peek());
        @SuppressWarnings("unused")
        List cur47 = (List)stack.peek();
        // Popping the empty filter list exposes the provider map, so name is written beside
        // filter.
        stack.pop();
        
        cur46 = (Map)stack.peek();
        cur46.put("name", "com.nd.pbl.pblrankinglist");
        // These two pops remove the provider map and then the providers list, leaving the root for
        // the version fields.
        stack.pop();
        stack.pop();
        
        cur41 = (Map)stack.peek();
        cur41.put("version", "release");
        cur41.put("versionNumber", "5.2.9");
    }
    
    /**
     * Builds elearning-act with an empty event map, one empty activity_jump_data property and an
     * empty versionNumber.
     */
    @SuppressWarnings("unchecked")
    private void func_38(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur48 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur48.put("component", stack.peek());
        Map cur49 = (Map)stack.peek();
        cur49.put("name", "elearning-act");
        cur49.put("namespace", "com.nd.sdp.component");
        stack.pop();
        
        cur48 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        cur48.put("event", stack.peek());
        @SuppressWarnings("unused")
        Map cur50 = (Map)stack.peek();
        stack.pop();
        
        cur48 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        cur48.put("properties", stack.peek());
        Map cur51 = (Map)stack.peek();
        cur51.put("activity_jump_data", "");
        stack.pop();
        
        cur48 = (Map)stack.peek();
        cur48.put("version", "release");
        cur48.put("versionNumber", "");
    }
    
    @SuppressWarnings("unchecked")
    private void func_39(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        Map cur52 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur52.put("component", stack.peek());
        Map cur53 = (Map)stack.peek();
        cur53.put("name", "train");
        cur53.put("namespace", "com.nd.elearning");
        stack.pop();
        
        cur52 = (Map)stack.peek();
        // Capacity 5 matches before_action_event, the two coin certificate keys,
        // uc_on_login_success and uc_on_logout.
        stack.push(new LinkedHashMap<String, Object>(5));
        cur52.put("event", stack.peek());
        Map cur54 = (Map)stack.peek();
        stack.push(new ArrayList<Object>(1));
        cur54.put("before_action_event", stack.peek());
        List cur55 = (List)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        cur55.add(stack.peek());
        Map cur56 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur56.put("component", stack.peek());
        Map cur57 = (Map)stack.peek();
        cur57.put("name", "train");
        cur57.put("namespace", "com.nd.elearning");
        stack.pop();
        
        cur56 = (Map)stack.peek();
        cur56.put("handler", "not-ios://doStuff");
        cur56.put("sync", "1");
        stack.pop();
        stack.pop();
        
        cur54 = (Map)stack.peek();
        stack.push(new ArrayList<Object>(1));
        cur54.put("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR", stack.peek());
        List cur58 = (List)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        cur58.add(stack.peek());
        Map cur59 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur59.put("component", stack.peek());
        Map cur60 = (Map)stack.peek();
        cur60.put("name", "train");
        cur60.put("namespace", "com.nd.elearning");
        stack.pop();
        
        cur59 = (Map)stack.peek();
        cur59.put("handler", "not-ios://doStuff");
        cur59.put("sync", "1");
        stack.pop();
        stack.pop();
        
        cur54 = (Map)stack.peek();
        stack.push(new ArrayList<Object>(1));
        cur54.put("ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS", stack.peek());
        List cur61 = (List)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        cur61.add(stack.peek());
        Map cur62 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur62.put("component", stack.peek());
        Map cur63 = (Map)stack.peek();
        cur63.put("name", "train");
        cur63.put("namespace", "com.nd.elearning");
        stack.pop();
        
        cur62 = (Map)stack.peek();
        cur62.put("handler", "not-ios://doStuff");
        cur62.put("sync", "1");
        stack.pop();
        stack.pop();
        
        cur54 = (Map)stack.peek();
        stack.push(new ArrayList<Object>(1));
        cur54.put("uc_on_login_success", stack.peek());
        List cur64 = (List)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        cur64.add(stack.peek());
        Map cur65 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur65.put("component", stack.peek());
        Map cur66 = (Map)stack.peek();
        cur66.put("name", "train");
        cur66.put("namespace", "com.nd.elearning");
        stack.pop();
        
        cur65 = (Map)stack.peek();
        cur65.put("handler", "not-ios://doStuff");
        cur65.put("sync", "1");
        stack.pop();
        stack.pop();
        
        cur54 = (Map)stack.peek();
        stack.push(new ArrayList<Object>(1));
        cur54.put("uc_on_logout", stack.peek());
        List cur67 = (List)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        cur67.add(stack.peek());
        Map cur68 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur68.put("component", stack.peek());
        Map cur69 = (Map)stack.peek();
        cur69.put("name", "train");
        cur69.put("namespace", "com.nd.elearning");
        stack.pop();
        
        cur68 = (Map)stack.peek();
        cur68.put("handler", "not-ios://doStuff");
        cur68.put("sync", "1");
        stack.pop();
        stack.pop();
        
        // The events map is read and popped, so the root is on top for properties.
        cur54 = (Map)stack.peek();
        stack.pop();
        
        cur52 = (Map)stack.peek();
        // Two properties, lazy_init "false" and lazy_init_android "true".
        stack.push(new LinkedHashMap<String, Object>(2));
        cur52.put("properties", stack.peek());
        Map cur70 = (Map)stack.peek();
        cur70.put("lazy_init", "false");
        cur70.put("lazy_init_android", "true");
        stack.pop();
        
        cur52 = (Map)stack.peek();
        cur52.put("version", "release");
        cur52.put("versionNumber", "3.9.2");
    }

    // ---- from piece 8 ----

    /**
     * exam-center 组件配置
     *
     * @param root 组件根节点
     */
    private void func_40(Map<String, Object> root)
    {
        // Builds exam-center. Java evaluates the target of put, here stack.peek(), before its
        // arguments, so the put goes to the parent while stack.push inside the argument both
        // pushes the new map and returns it. Trace: the stack holds root; peek gives root; push
        // adds the component map; root then receives it under component.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "exam-center");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.elearning");
        // The next two puts found the component map on top. This pop brings the root back for the
        // sibling keys.
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("event", stack.push(new LinkedHashMap<String, Object>(0)));
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(0)));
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
        // Builds ele-fine with the push-in-argument idiom: empty event and properties maps and an
        // empty versionNumber.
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
        // Builds e-exam with an empty event map and one property, is_webview_debug "false".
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
        // Builds elearning-coin-certificate with an empty event map and two lazy-init properties.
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
        // Builds elearn-enroll with empty event and properties maps.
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
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("event", stack.push(new LinkedHashMap<String, Object>(14)));

        ((Map<String, Object>) stack.peek()).put("ELENROLL_STATE_CHANGE", stack.push(new ArrayList<Object>(1)));
        ((ArrayList<Object>) stack.peek()).add(stack.push(new LinkedHashMap<String, Object>(3)));
        ((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
        ((Map<String, Object>) stack.peek()).put("name", "elearning-course");
        ((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map<String, Object>) stack.peek()).put("handler", "not-ios://doStuff");
        ((Map<String, Object>) stack.peek()).put("sync", "1");
        // This pop removes the entry. The labelled pop two lines down removes the list, so the
        // events map is on top for the next key.
        stack.pop();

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

        stack.pop(); // handler list

        // Closing the event map returns the root to the top. Every list and entry above has been
        // popped by now, so this peek gives the root.
        stack.pop(); // event

        ((Map<String, Object>) stack.peek()).put("properties", stack.push(new LinkedHashMap<String, Object>(4)));
        ((Map<String, Object>) stack.peek()).put("courseId", "");
        ((Map<String, Object>) stack.peek()).put("course_id", "");
        ((Map<String, Object>) stack.peek()).put("lazy_init", "false");
        ((Map<String, Object>) stack.peek()).put("lazy_init_android", "true");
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
        // Builds ele-my-study with an empty event map and ten string properties: six "false" flags
        // and four empty tab titles.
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
        stack.pop();

        ((Map<String, Object>) stack.peek()).put("version","release");
        ((Map<String, Object>) stack.peek()).put("versionNumber","8.3.0");
    }

    // ---- from piece 9 ----
    /**
     * Builds the configuration maps of the components. Each builder fills in the map of one
     * component, using a stack to track the nesting level.
     */


    private void func_47(Map<String, Object> topLvMap) {

        //公开课component
        Stack<Object> lvStack = new Stack<Object>();

        // This group writes top-level keys directly into topLvMap and uses the stack only to hold
        // the child being filled. Each brace block declares a fresh lvMap, so the same name can be
        // reused per section.
        lvStack.push(topLvMap);
        lvStack.push(new LinkedHashMap<String, Object>(2));
        topLvMap.put("component", lvStack.peek());
        {
            // component
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("name", "open-courses");
            lvMap.put("namespace", "com.nd.sdp.component");

        }
        // Popping the component map leaves topLvMap on top. A new map is pushed straight away, so
        // the stack never holds more than two items here.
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
            lvMap.put("hasSearchCourse", "false");
        }
        // After this pop only topLvMap remains, so the versions block's peek returns topLvMap
        // itself.
        lvStack.pop();
        {
            // versions
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
            lvMap.put("version", "release");
            lvMap.put("versionNumber", "5.9.2.2");
        }
    }

    /**
     * Builds ele-compulsory-learning-business with empty event and properties maps. The lines
     * below are indented unevenly, but the push and pop pairs match and the stack holds only
     * topLvMap before the versions block.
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

    /**
     * Builds notice with an empty event map and one empty title property.
     */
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

    /**
     * Builds cscom with empty event and properties maps.
     */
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
     * Builds userinfo-view-single-app with one event. The entry forwards to another component's
     * goPersonHomePage, with desc, an Integer sync of 1 and type "handler".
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
                lvStack.push(new ArrayList<Object>(1));
                lvMap.put("uv_on_click_person_avatar", lvStack.peek());
                {
                    List<Object> lvList = (List<Object>) lvStack.peek();
                    // Capacity 4 for component, handler, sync and type. lvMap is re-pointed down
                    // through the entry and its component map, then back up after each pop.
                    lvStack.push(new LinkedHashMap<String, Object>(4));
                    lvList.add(lvStack.peek());
                    {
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
                        lvMap = (Map<String, Object>) lvStack.peek();
                        lvMap.put("handler", "goPersonHomePage");
                        lvMap.put("sync", 1);
                        lvMap.put("type", "handler");
                    }
                    lvStack.pop();
                    lvList = (List<Object>) lvStack.peek();
                }
                lvStack.pop();
                lvMap = (Map<String, Object>) lvStack.peek();
        }
        // Popping the event map leaves topLvMap on top again. Inside the block above, lvMap and
        // lvList were reassigned several times but always restored to the current top before it
        // closed.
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

    /**
     * Builds ele-note with an empty event map and two lazy-init properties, both "false".
     */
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
        lvStack.push(new LinkedHashMap<String, Object>(4));
        topLvMap.put("event", lvStack.peek());
        {
            // event
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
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
        // Three properties: an empty VideoUrl, lazy_init "false" and lazy_init_android "true".
        lvStack.push(new LinkedHashMap<String, Object>(3));
        topLvMap.put("properties", lvStack.peek());
        {
            // properties
            Map<String, Object> lvMap = (Map<String, Object>) lvStack.peek();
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

    /**
     * Builds ele-rank with empty event and properties maps and an empty versionNumber.
     */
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

    /**
     * Builds elearning-exam-player with empty event and properties maps.
     */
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

    /**
     * Builds ui-qrcode with empty event and properties maps.
     */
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

    /**
     * Builds mui-audio with empty event and properties maps.
     */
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

    /**
     * Builds ele-channel with empty event and properties maps.
     */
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

    /**
     * Builds flashchat with empty event and properties maps.
     */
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

    /**
     * Builds ele-qa with empty event and properties maps.
     */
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

    /**
     * Builds aggregationsearchcomponent with an empty event map and one property,
     * lazy_init_android "true". The versionNumber is stored exactly as given.
     */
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

    // ---- from piece 10 ----
    /**
     * 功能描述：
     * <p>生成App_en的 components.json</p>
     */


	private void func_62(Map<String,Object> res){
		// Builds messageadetectionplugin. temp is re-read from the stack top after each pop, so it
		// is the root whenever a top-level key is written and the child map only while that child
		// is being filled.
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "messageadetectionplugin");
		temp.put("namespace", "com.nd.sdp.component");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			// The block only reads the event map into a scoped local. Nothing is put into it, so
			// the event map stays empty.
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("properties", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "0.1");
		
		
		
	}
	
	/**
	 * Builds nd-avatarloader with the same steps as func_62: an empty event map, an empty
	 * properties map and the version fields.
	 */
	private void func_63(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "nd-avatarloader");
		temp.put("namespace", "com.nd.sdp.component.common");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("properties", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "1.0.4.1");
		
		
		
	}
	/**
	 * Builds mui-load with empty event and properties maps and versionNumber "iOS-1.0.1".
	 */
	private void func_64(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "mui-load");
		temp.put("namespace", "com.nd.social");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("properties", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "iOS-1.0.1");
		
		
		
	}
	/**
	 * Builds ui-emotion-panel. Here the properties map is pushed and popped with no read block in
	 * between; the effect is the same empty map.
	 */
	private void func_65(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "ui-emotion-panel");
		temp.put("namespace", "com.nd.sdp.component");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("properties", stack.peek());  //level1
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "a-1.6.5");
		
		
		
	}
	/**
	 * Builds catalogservice with empty event and properties maps.
	 */
	private void func_66(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "catalogservice");
		temp.put("namespace", "com.nd.sdp.component");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("properties", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "0.1.5");
		
		
		
	}
	/**
	 * Builds groupshareplug-in with three events and a two-item providers list, which is why
	 * createList gives this slot capacity 6. temp is reused at every level, so each write depends
	 * on it having just been re-read from the stack top.
	 */
	private void func_67(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "groupshareplug-in");
		temp.put("namespace", "com.nd.sdp.component");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		// Capacity 3 matches the register_file, group_dismissed and group_share_delete_file event
		// keys.
		stack.push(new LinkedHashMap(3));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
			
			
			stack.push(new ArrayList(1));
			eventEntry.put("group_share_event_register_file", stack.peek());	//LEVEL 2.1
			
			{
				ArrayList temp2=(ArrayList)stack.peek();
				stack.push(new LinkedHashMap(3));
				temp2.add(stack.peek());	//LEVEL 3.1
				
				{
					temp=(Map<String,Object>)stack.peek();
					stack.push(new LinkedHashMap(2));
					temp.put("component", stack.peek());	//LEVEL 4.1
					
					{
						temp=(Map<String,Object>)stack.peek();;
						temp.put("name", "groupshareplug-in");
						temp.put("namespace", "com.nd.sdp.component");
						
						// This pop, inside the innermost block, removes the nested component map.
						// The peek after the block therefore returns the entry for handler and
						// sync.
						stack.pop();
					}
				}
				
				temp=(Map<String,Object>)stack.peek();
				temp.put("handler", "register_file");
				temp.put("sync", "1");
				
				// Entry popped, then the list is popped after the block. This leaves the events
				// map on top for the next event block's peek.
				stack.pop();
			}
			
			stack.pop();
			
		}
		
		{
			Map eventEntry=(Map)stack.peek();
			
			
			stack.push(new ArrayList(1));
			eventEntry.put("im_event_group_dismissed", stack.peek());	//LEVEL 2.1
			
			{
				ArrayList temp2=(ArrayList)stack.peek();
				stack.push(new LinkedHashMap(3));
				temp2.add(stack.peek());	//LEVEL 3.1
				
				{
					temp=(Map<String,Object>)stack.peek();
					stack.push(new LinkedHashMap(2));
					temp.put("component", stack.peek());	//LEVEL 4.1
					
					{
						temp=(Map<String,Object>)stack.peek();;
						temp.put("name", "groupshareplug-in");
						temp.put("namespace", "com.nd.sdp.component");
						
						stack.pop();
					}
				}
				
				temp=(Map<String,Object>)stack.peek();
				temp.put("handler", "group_dismissed");
				temp.put("sync", "1");
				
				stack.pop();
			}
			
			stack.pop();
			
		}
		
		{
			Map eventEntry=(Map)stack.peek();
			
			
			stack.push(new ArrayList(1));
			eventEntry.put("im_event_group_share_delete_file", stack.peek());	//LEVEL 2.1
			
			{
				ArrayList temp2=(ArrayList)stack.peek();
				stack.push(new LinkedHashMap(3));
				temp2.add(stack.peek());	//LEVEL 3.1
				
				{
					temp=(Map<String,Object>)stack.peek();
					stack.push(new LinkedHashMap(2));
					temp.put("component", stack.peek());	//LEVEL 4.1
					
					{
						temp=(Map<String,Object>)stack.peek();;
						temp.put("name", "groupshareplug-in");
						temp.put("namespace", "com.nd.sdp.component");
						
						stack.pop();
					}
				}
				
				temp=(Map<String,Object>)stack.peek();
				temp.put("handler", "delete_file");
				temp.put("sync", "1");
				
				stack.pop();
			}
			
			stack.pop();
			
		}
		// Closing the event map: the three event lists were each popped inside their own blocks,
		// so this pop returns the root.
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(1));
		temp.put("properties", stack.peek());  //level1
		{
			((Map)stack.peek()).put("lazy_init_android", "true");
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		// Two providers, each a map with an empty filter list and a name. The name is written
		// through a fresh peek after the filter list is popped, so it goes on the provider map.
		stack.push(new ArrayList(2));
		temp.put("providers", stack.peek());  //level1
		{
			ArrayList eventEntry=(ArrayList)stack.peek();
			
			
			stack.push(new LinkedHashMap(2));
			eventEntry.add(stack.peek());	//LEVEL 2.1
			
			
			temp=(Map<String,Object>)stack.peek();
			stack.push(new ArrayList(0));
				temp.put("filter", stack.peek());	//level3
			stack.pop();
			
			((Map)stack.peek()).put("name","com.nd.sdp.component.groupshareplug-in.ServiceNameTaker");
				
			// Popping the first provider map exposes the providers list. eventEntry still refers
			// to that list, so the second provider is appended after the first.
			stack.pop();
			
			stack.push(new LinkedHashMap(2));
			eventEntry.add(stack.peek());	//LEVEL 2.2
				
			temp=(Map<String,Object>)stack.peek();
			stack.push(new ArrayList(0));
				temp.put("filter", stack.peek());	//level3
			stack.pop();
			
			((Map)stack.peek()).put("name","com.nd.sdp.component.groupshareplug-in.TokenTaker");
				
			stack.pop();	
		}
		// Popping the providers list leaves only the root for the version fields.
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "0.1.1");
		
		
		
	}
	/**
	 * Builds pblcomponent with an empty event map and twenty-two string properties. It fills the
	 * last slot, index 68, of the list createList returns.
	 */
	private void func_68(Map<String,Object> res){
		Stack<Object> stack=new Stack<Object>();
		stack.push(res);
		Map<String,Object>temp=(Map<String,Object>)stack.peek();
		
		stack.push(new LinkedHashMap(2));
		temp.put("component", stack.peek());	//LEVEL 1
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("name", "pblcomponent");
		temp.put("namespace", "com.nd.pbl");
		stack.pop();
		
		
		temp=(Map<String,Object>)stack.peek();
		stack.push(new LinkedHashMap(0));
		temp.put("event", stack.peek());  //level1
		{
			Map eventEntry=(Map)stack.peek();
		}
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		// Capacity 22 matches the puts below. Most values are "true" or "false" text, and the rest
		// are empty strings.
		stack.push(new LinkedHashMap(22));
		temp.put("properties", stack.peek());  //level1
		{
			temp=(Map<String,Object>)stack.peek();
			temp.put("add_friends", "true");
			temp.put("auto_sign", "true");
			temp.put("card_msg_logout", "false");
			temp.put("credentials_icon", "");
			temp.put("credentials_name", "");
			temp.put("lazy_init_android", "false");
			temp.put("me_function", "true");
			temp.put("me_head", "true");
			temp.put("me_head_credentials", "false");
			temp.put("me_head_second", "true");
			temp.put("me_head_second_page", "");
			temp.put("me_head_send_flower", "false");
			temp.put("me_mascot", "false");
			temp.put("me_zone", "true");
			temp.put("org_name", "");
			temp.put("send_msg", "true");
			temp.put("show_crush", "false");
			temp.put("show_qrcode", "false");
			temp.put("show_relationship", "false");
			temp.put("show_suspend_sign", "false");
			temp.put("sign_type", "");
			temp.put("use_task2", "");
		}
		// After properties is popped the stack holds only the root, the same map createList pushed
		// before the call.
		stack.pop();
		
		temp=(Map<String,Object>)stack.peek();
		temp.put("version", "release");
		temp.put("versionNumber", "0.1.211");
		
		
		
	}

}
