package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Builds a list of component maps, one per func_N call, in call order. Reordering the calls
 * reorders the list.
 */
public class G_en_components_build implements IJsonListCreator {

    public G_en_components_build() {
        // Keeps a reference to Hack without ever running it
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public ArrayList<Object> createList() {
        // A local stack; each call starts empty and nothing is shared between calls, so every call
        // returns a new list of new maps.
        Stack<Object> stack = new Stack<>();
        // The capacity of 69 matches the 69 entries added below, func_0 through func_68, so the
        // list never regrows. It is only a hint: adding an entry past it still works and costs one
        // array copy.
        ArrayList<Object> arrayList0 = new ArrayList<>(69);
        stack.push(arrayList0);
        arrayList0 = (ArrayList) stack.peek();
        // Every entry follows the same push, add, fill, pop cycle. After the pop only the list is
        // left on the stack, so the next peek returns the list again. A skipped pop would make the
        // next peek return a map, and the ArrayList cast would throw.
        stack.push(new LinkedHashMap<>(5));
        // The map goes into the list before it is filled. This works because the list holds the
        // same object func_0 fills next, so every key put there shows up in the returned list.
        arrayList0.add(((Map) stack.peek()));
        func_0(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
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
        // The initial capacity is a sizing hint, not a key limit. A LinkedHashMap grows past it on
        // demand, so a wrong value only costs a resize.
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
        stack.push(new LinkedHashMap<>(6));
        arrayList0.add(((Map) stack.peek()));
        func_67(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        arrayList0.add(((Map) stack.peek()));
        func_68(((Map) stack.peek()));
        stack.pop();
        arrayList0 = (ArrayList) stack.peek();
        // The list is the only thing left on the stack at this point, so this peek returns the
        // list pushed first, now holding all 69 maps.
        return arrayList0;
    }

    /**
     * Fills one component entry with the keys component, event, properties, version and
     * versionNumber, in that order. LinkedHashMap keeps insertion order, so anything iterating the
     * map sees the keys this way.
     */
    private void func_0(Map<String, Object> in) {
        // The stack always keeps `in` at the bottom. Each nested map is pushed, stored under its
        // key, filled, then popped, so the next peek returns the root again.
        Stack<Object> stack = new Stack<>();
        stack.push(in);
        Map<String, Object> root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(2));
        // The child map is stored under its key before it is filled; later puts through
        // `component` land in the same object the root already holds.
        root.put("component", stack.peek());
        Map<String, Object> component = (Map<String, Object>) stack.peek();

        component.put("name", "uc_component");
        component.put("namespace", "com.nd.sdp");

        // Popping `component` brings `in` back to the top, so `root` below is the same map as
        // before.
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // event is stored as an empty map rather than left out or set to null, so readers can
        // always find the key. No key is ever put into it here.
        stack.push(new LinkedHashMap<>(0));
        root.put("event", stack.peek());

        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // A capacity of 16 gives a 16-slot table that resizes after 12 entries (16 × 0.75). These
        // 16 puts therefore trigger one resize to 32 on the thirteenth key.
        stack.push(new LinkedHashMap<>(16));
        root.put("properties", stack.peek());
        Map<String, Object> properties = (Map<String, Object>) stack.peek();
        // Every value here is a String, flags and numbers included ("false", "0"), so readers must
        // parse them rather than cast to Boolean or Integer.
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

        // After this pop only `in` remains, so version and versionNumber go on the root, next to
        // properties rather than inside it.
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // version and versionNumber are plain strings taken as written; nothing here parses or
        // compares them.
        root.put("version", "release");
        root.put("versionNumber", "0.8.0.8.uccom");
    }

    /**
     * Same layout as func_0, for a different component. Keys such as lazy_init_android live in
     * each entry's own properties map, so the same key can appear in both without clashing.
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
        stack.push(new LinkedHashMap<>(0));
        root.put("event", stack.peek());

        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // A capacity of 19 rounds up to a 32-slot table with a threshold of 24, so all 19 puts fit
        // without a resize.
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
        // "30" is kept as a string like every other value in this map, not as a number.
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

        stack.pop();
        root = (Map<String, Object>) stack.peek();
        root.put("version", "release");
        root.put("versionNumber", "3.2.1.8.7.smartcan.r");
    }

}
