package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Works only through createMap and has no fields, so any instance gives the same result and each
 * call starts from nothing.
 */
public class G_zhCN_pages_pages implements IJsonMapCreator {
    public G_zhCN_pages_pages() {
        // Boolean.FALSE unboxes to false here, so the print never runs and constructing an
        // instance has no visible effect.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns a root map of ten entries, all built during this call. A caller may change the
     * result without affecting later calls. Each unchecked cast holds only because every push
     * comes right after the put of the same key. Pushing under a key that was never put would push
     * null, and the next put would throw NullPointerException.
     */
    @Override
    public Map<String, Object> createMap() {
        // Builds the page configuration tree; the top of the stack is the map or list being filled.
        Stack<Object> S = new Stack<Object>();
        // Capacity 10 equals the ten top-level keys written below. It is only a sizing hint, so
        // adding pages changes the contents, never the correctness.
        Map<String, Object> retMap = new LinkedHashMap<String, Object>(10);
        // The root sits at the bottom of the stack. Every later push must be matched by exactly
        // one pop so that the final peek returns this same map.
        S.push(retMap);
        ((Map<String, Object>) S.peek()).put("cmp://com.nd.hy.e-exam/exam_preparation", new LinkedHashMap<String, Object>(5));
        // Each nested map is added the same way: put a new container, read it back by the same key
        // and push it. That way the object being filled is the one already linked into its parent.
        // Capacity 5 fits this page's keys: __type, component, page_name, properties and template.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("cmp://com.nd.hy.e-exam/exam_preparation"));
        ((Map<String, Object>) S.peek()).put("__type", "component");
        ((Map<String, Object>) S.peek()).put("component", new LinkedHashMap<String, Object>(2));
        // Every component map written here holds exactly name and namespace. In each page entry,
        // namespace, a dot and name give the part of the URI key before the slash.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("component"));
        ((Map<String, Object>) S.peek()).put("name", "e-exam");
        ((Map<String, Object>) S.peek()).put("namespace", "com.nd.hy");
        // This pop leaves the page map on top, so page_name and properties land beside component
        // rather than inside it.
        S.pop();
        ((Map<String, Object>) S.peek()).put("page_name", "exam_preparation");
        ((Map<String, Object>) S.peek()).put("properties", new LinkedHashMap<String, Object>(2));
        // Both settings are stored as digit strings, "2" and "10", not as numbers. Anything
        // reading them must parse them, because no conversion happens here.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("properties"));
        ((Map<String, Object>) S.peek()).put("interval_subjects", "2");
        ((Map<String, Object>) S.peek()).put("interval_time", "10");
        S.pop();
        ((Map<String, Object>) S.peek()).put("template", "cmp://com.nd.hy.e-exam/exam_preparation");
        // The second pop leaves only the root on the stack, ready for the next page key. Each page
        // block ends at this depth of one.
        S.pop();
        ((Map<String, Object>) S.peek()).put("cmp://com.nd.sdp.uc_component/login", new LinkedHashMap<String, Object>(5));
        // The login entry has the same five-key layout as the page before it and also has no
        // __namespace key.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("cmp://com.nd.sdp.uc_component/login"));
        ((Map<String, Object>) S.peek()).put("__type", "component");
        ((Map<String, Object>) S.peek()).put("component", new LinkedHashMap<String, Object>(2));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("component"));
        ((Map<String, Object>) S.peek()).put("name", "uc_component");
        ((Map<String, Object>) S.peek()).put("namespace", "com.nd.sdp");
        S.pop();
        ((Map<String, Object>) S.peek()).put("page_name", "login");
        ((Map<String, Object>) S.peek()).put("properties", new LinkedHashMap<String, Object>(34));
        // Capacity 34 equals the number of properties written next, from account_hint through
        // user_name. Most values are empty strings. Flags hold the text "true" or "false" and
        // password_level holds "0", so a reader gets strings in every case.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("properties"));
        ((Map<String, Object>) S.peek()).put("account_hint", "请输入帐号");
        ((Map<String, Object>) S.peek()).put("auto_login", "");
        ((Map<String, Object>) S.peek()).put("customer_service_phone", "");
        ((Map<String, Object>) S.peek()).put(
                "email_host_list",
                "http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");
        ((Map<String, Object>) S.peek()).put(
                "email_suffix_list",
                "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
        ((Map<String, Object>) S.peek()).put("login_success_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        ((Map<String, Object>) S.peek()).put("login_uri", "");
        ((Map<String, Object>) S.peek()).put("logo", "login_72efe7aa_logo.png");
        ((Map<String, Object>) S.peek()).put("on_account_register_button_click", "");
        ((Map<String, Object>) S.peek()).put("on_reset_password_button_click", "");
        ((Map<String, Object>) S.peek()).put("open_forget_password", "");
        ((Map<String, Object>) S.peek()).put("open_guide_login", "false");
        ((Map<String, Object>) S.peek()).put("open_need_complete_userinfo", "");
        ((Map<String, Object>) S.peek()).put("open_register_account", "");
        ((Map<String, Object>) S.peek()).put("open_register_account_by_email", "false");
        ((Map<String, Object>) S.peek()).put("open_sms_login", "");
        ((Map<String, Object>) S.peek()).put("open_third_bind", "false");
        ((Map<String, Object>) S.peek()).put("open_third_login", "");
        ((Map<String, Object>) S.peek()).put("open_third_login_text", "");
        ((Map<String, Object>) S.peek()).put("password", "");
        ((Map<String, Object>) S.peek()).put("password_level", "0");
        ((Map<String, Object>) S.peek()).put("psw_hint", "请输入密码");
        ((Map<String, Object>) S.peek()).put("register_success_page", "");
        ((Map<String, Object>) S.peek()).put("show_password_switch", "false");
        ((Map<String, Object>) S.peek()).put("show_user_agreement", "false");
        ((Map<String, Object>) S.peek()).put("take_over_app_key_android", "");
        ((Map<String, Object>) S.peek()).put("take_over_app_key_ios", "");
        ((Map<String, Object>) S.peek()).put("take_over_app_secret_android", "");
        ((Map<String, Object>) S.peek()).put("take_over_app_secret_ios", "");
        ((Map<String, Object>) S.peek()).put("take_over_login_url_android", "");
        ((Map<String, Object>) S.peek()).put("take_over_login_url_ios", "");
        ((Map<String, Object>) S.peek()).put("uc_is_landscape", "");
        ((Map<String, Object>) S.peek()).put("user_agreement_url", "");
        ((Map<String, Object>) S.peek()).put("user_name", "");
        // Closes the login properties. The two email lists above each hold 24 comma-separated
        // entries in one string, and nothing here splits them. login_success_page holds the same
        // text that the "tab" entry later receives as its template.
        S.pop();
        ((Map<String, Object>) S.peek()).put("template", "cmp://com.nd.sdp.uc_component/login");
        // This pop returns to the root. The login entry is complete, with its properties map
        // linked in by reference.
        S.pop();
        ((Map<String, Object>) S.peek()).put("cmp://com.nd.social.im/chat", new LinkedHashMap<String, Object>(6));
        // From here on, each page adds __namespace. It equals the namespace, a dot and the name
        // from its component map. That sixth key is why these entries use capacity 6 instead of 5.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("cmp://com.nd.social.im/chat"));
        ((Map<String, Object>) S.peek()).put("__namespace", "com.nd.social.im");
        ((Map<String, Object>) S.peek()).put("__type", "component");
        ((Map<String, Object>) S.peek()).put("component", new LinkedHashMap<String, Object>(2));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("component"));
        ((Map<String, Object>) S.peek()).put("name", "im");
        ((Map<String, Object>) S.peek()).put("namespace", "com.nd.social");
        // Back on the page map. Each page below repeats this component block with the same name
        // and namespace values.
        S.pop();
        ((Map<String, Object>) S.peek()).put("page_name", "chat");
        ((Map<String, Object>) S.peek()).put("properties", new LinkedHashMap<String, Object>(3));
        // Capacity 3 matches the three flags that follow, each stored as a "true" or "false"
        // string.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("properties"));
        ((Map<String, Object>) S.peek()).put("im_chat_input_spell_check_default", "true");
        ((Map<String, Object>) S.peek()).put("im_flash_chat_enable", "false");
        ((Map<String, Object>) S.peek()).put("im_support_burn_message", "false");
        S.pop();
        ((Map<String, Object>) S.peek()).put("template", "cmp://com.nd.social.im/chat");
        // Root on top again, depth one, before the next page entry.
        S.pop();
        ((Map<String, Object>) S.peek()).put("cmp://com.nd.social.im/chat_list", new LinkedHashMap<String, Object>(6));
        // The first tab item built near the end points to this same URI. It is the only tab target
        // that also appears as a key in this root map.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("cmp://com.nd.social.im/chat_list"));
        ((Map<String, Object>) S.peek()).put("__namespace", "com.nd.social.im");
        ((Map<String, Object>) S.peek()).put("__type", "component");
        ((Map<String, Object>) S.peek()).put("component", new LinkedHashMap<String, Object>(2));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("component"));
        ((Map<String, Object>) S.peek()).put("name", "im");
        ((Map<String, Object>) S.peek()).put("namespace", "com.nd.social");
        S.pop();
        ((Map<String, Object>) S.peek()).put("page_name", "chat_list");
        ((Map<String, Object>) S.peek()).put("properties", new LinkedHashMap<String, Object>(9));
        // Capacity 9 counts four keys before the list, the list itself and four keys after it.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("properties"));
        ((Map<String, Object>) S.peek()).put("im_aide_visable", "true");
        ((Map<String, Object>) S.peek()).put("im_chatlist_top_btn_visible", "false");
        ((Map<String, Object>) S.peek()).put("im_community_enabled", "false");
        ((Map<String, Object>) S.peek()).put("im_contact_click", "");
        ((Map<String, Object>) S.peek()).put("im_nav_menu_sort", new ArrayList<Object>(5));
        // A list is pushed like a map: put it, read it back by key and push it. Until its matching
        // pop, peek returns the ArrayList, so the following lines must cast to ArrayList, not Map.
        S.push((ArrayList<Object>) ((Map<String, Object>) S.peek()).get("im_nav_menu_sort"));
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(1));
        // Pushes the element at index size() - 1, which is the map added on the line before. For
        // the first add the size is 1, so the index is 0. Item order in the list follows the add
        // order: friend, group, official, aide, qrcode.
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("im_nav_menu_item", "friend");
        // Popping the one-entry element map puts the list back on top for the next add.
        S.pop();
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(1));
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("im_nav_menu_item", "group");
        S.pop();
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(1));
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("im_nav_menu_item", "official");
        S.pop();
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(1));
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("im_nav_menu_item", "aide");
        S.pop();
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(1));
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("im_nav_menu_item", "qrcode");
        // Pops the fifth and last menu element. The list is still on top after this.
        S.pop();
        // Pops the list itself. Without this pop the next put would cast an ArrayList to Map and
        // throw ClassCastException. With it, the four remaining keys land in properties.
        S.pop();
        ((Map<String, Object>) S.peek()).put("im_recent_all_readed_visible", "true");
        ((Map<String, Object>) S.peek()).put("im_recent_more_icon", "");
        ((Map<String, Object>) S.peek()).put("im_recent_more_menu_visible", "true");
        ((Map<String, Object>) S.peek()).put("im_show_contact_tab", "true");
        // Leaves the chat_list page map on top so template is stored beside properties.
        S.pop();
        ((Map<String, Object>) S.peek()).put("template", "cmp://com.nd.social.im/chat_list");
        S.pop();
        ((Map<String, Object>) S.peek()).put("cmp://com.nd.social.im/contact", new LinkedHashMap<String, Object>(6));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("cmp://com.nd.social.im/contact"));
        ((Map<String, Object>) S.peek()).put("__namespace", "com.nd.social.im");
        ((Map<String, Object>) S.peek()).put("__type", "component");
        ((Map<String, Object>) S.peek()).put("component", new LinkedHashMap<String, Object>(2));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("component"));
        ((Map<String, Object>) S.peek()).put("name", "im");
        ((Map<String, Object>) S.peek()).put("namespace", "com.nd.social");
        S.pop();
        ((Map<String, Object>) S.peek()).put("page_name", "contact");
        ((Map<String, Object>) S.peek()).put("properties", new LinkedHashMap<String, Object>(1));
        // Capacity 1: the only property of this page is the list built below.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("properties"));
        ((Map<String, Object>) S.peek()).put("im_address_nav_sort", new ArrayList<Object>(4));
        // The list holds four one-key maps in order: friend, group, org, official. Its key and
        // item key differ from the chat_list menu, and it has org but neither aide nor qrcode.
        S.push((ArrayList<Object>) ((Map<String, Object>) S.peek()).get("im_address_nav_sort"));
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(1));
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("im_address_nav_item", "friend");
        S.pop();
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(1));
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("im_address_nav_item", "group");
        S.pop();
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(1));
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("im_address_nav_item", "org");
        S.pop();
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(1));
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("im_address_nav_item", "official");
        // Pops the last element map, official.
        S.pop();
        // Pops the address list, leaving properties on top.
        S.pop();
        // Pops properties. These three pops unwind element, list and properties in that order, so
        // template lands in the contact page map.
        S.pop();
        ((Map<String, Object>) S.peek()).put("template", "cmp://com.nd.social.im/contact");
        S.pop();
        ((Map<String, Object>) S.peek()).put("cmp://com.nd.social.im/friend_list", new LinkedHashMap<String, Object>(6));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("cmp://com.nd.social.im/friend_list"));
        ((Map<String, Object>) S.peek()).put("__namespace", "com.nd.social.im");
        ((Map<String, Object>) S.peek()).put("__type", "component");
        ((Map<String, Object>) S.peek()).put("component", new LinkedHashMap<String, Object>(2));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("component"));
        ((Map<String, Object>) S.peek()).put("name", "im");
        ((Map<String, Object>) S.peek()).put("namespace", "com.nd.social");
        S.pop();
        ((Map<String, Object>) S.peek()).put("page_name", "friend_list");
        ((Map<String, Object>) S.peek()).put("properties", new LinkedHashMap<String, Object>(3));
        // The friend_list properties: one empty page value and two flag strings.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("properties"));
        ((Map<String, Object>) S.peek()).put("im_add_friend_page", "");
        ((Map<String, Object>) S.peek()).put("im_close_friend", "false");
        ((Map<String, Object>) S.peek()).put("im_friend_display_follow", "true");
        S.pop();
        ((Map<String, Object>) S.peek()).put("template", "cmp://com.nd.social.im/friend_list");
        S.pop();
        ((Map<String, Object>) S.peek()).put("cmp://com.nd.social.im/group_detail", new LinkedHashMap<String, Object>(6));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("cmp://com.nd.social.im/group_detail"));
        ((Map<String, Object>) S.peek()).put("__namespace", "com.nd.social.im");
        ((Map<String, Object>) S.peek()).put("__type", "component");
        ((Map<String, Object>) S.peek()).put("component", new LinkedHashMap<String, Object>(2));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("component"));
        ((Map<String, Object>) S.peek()).put("name", "im");
        ((Map<String, Object>) S.peek()).put("namespace", "com.nd.social");
        S.pop();
        ((Map<String, Object>) S.peek()).put("page_name", "group_detail");
        ((Map<String, Object>) S.peek()).put("properties", new LinkedHashMap<String, Object>(5));
        // Capacity 5 matches the five group_detail settings. Four are flag strings and
        // im_group_space_url is empty.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("properties"));
        ((Map<String, Object>) S.peek()).put("im_entry_group_pay_enable", "true");
        ((Map<String, Object>) S.peek()).put("im_group_member_list_cell_click_enable", "true");
        ((Map<String, Object>) S.peek()).put("im_group_space_url", "");
        ((Map<String, Object>) S.peek()).put("im_support_burn_message_group", "false");
        ((Map<String, Object>) S.peek()).put("use_advanced_group_verification", "false");
        S.pop();
        ((Map<String, Object>) S.peek()).put("template", "cmp://com.nd.social.im/group_detail");
        S.pop();
        ((Map<String, Object>) S.peek()).put("cmp://com.nd.social.im/new_msg_notify_setting", new LinkedHashMap<String, Object>(6));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("cmp://com.nd.social.im/new_msg_notify_setting"));
        ((Map<String, Object>) S.peek()).put("__namespace", "com.nd.social.im");
        ((Map<String, Object>) S.peek()).put("__type", "component");
        ((Map<String, Object>) S.peek()).put("component", new LinkedHashMap<String, Object>(2));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("component"));
        ((Map<String, Object>) S.peek()).put("name", "im");
        ((Map<String, Object>) S.peek()).put("namespace", "com.nd.social");
        S.pop();
        ((Map<String, Object>) S.peek()).put("page_name", "new_msg_notify_setting");
        ((Map<String, Object>) S.peek()).put("properties", new LinkedHashMap<String, Object>(2));
        // Both notification settings are stored as the string "false".
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("properties"));
        ((Map<String, Object>) S.peek()).put("im_message_vibrate_remind", "false");
        ((Map<String, Object>) S.peek()).put("im_message_voice_remind", "false");
        S.pop();
        ((Map<String, Object>) S.peek()).put("template", "cmp://com.nd.social.im/new_msg_notify_setting");
        S.pop();
        ((Map<String, Object>) S.peek()).put("cmp://com.nd.social.im/org_tree", new LinkedHashMap<String, Object>(6));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("cmp://com.nd.social.im/org_tree"));
        ((Map<String, Object>) S.peek()).put("__namespace", "com.nd.social.im");
        ((Map<String, Object>) S.peek()).put("__type", "component");
        ((Map<String, Object>) S.peek()).put("component", new LinkedHashMap<String, Object>(2));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("component"));
        ((Map<String, Object>) S.peek()).put("name", "im");
        ((Map<String, Object>) S.peek()).put("namespace", "com.nd.social");
        S.pop();
        ((Map<String, Object>) S.peek()).put("page_name", "org_tree");
        ((Map<String, Object>) S.peek()).put("properties", new LinkedHashMap<String, Object>(9));
        // Capacity 9 matches the nine org_tree settings that follow, all "true" or "false"
        // strings.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("properties"));
        ((Map<String, Object>) S.peek()).put("im_org_code_visable", "true");
        ((Map<String, Object>) S.peek()).put("im_org_increment_enable", "false");
        ((Map<String, Object>) S.peek()).put("im_org_user_cell_click_support_config", "false");
        ((Map<String, Object>) S.peek()).put("im_org_user_name_need_real_name", "true");
        ((Map<String, Object>) S.peek()).put("im_orgtree_visable", "true");
        ((Map<String, Object>) S.peek()).put("im_orgtree_vorg_merge", "false");
        ((Map<String, Object>) S.peek()).put("im_search_orgtree", "true");
        ((Map<String, Object>) S.peek()).put("im_show_org_root_users", "false");
        ((Map<String, Object>) S.peek()).put("im_support_vorg", "true");
        S.pop();
        ((Map<String, Object>) S.peek()).put("template", "cmp://com.nd.social.im/org_tree");
        S.pop();
        ((Map<String, Object>) S.peek()).put("tab", new LinkedHashMap<String, Object>(8));
        // Capacity 8 fits this entry's keys: __namespace, __type, _component, _page_name,
        // component, page_name, properties and template. The underscore-prefixed pair repeats
        // component and page_name with equal values.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("tab"));
        ((Map<String, Object>) S.peek()).put("__namespace", "com.nd.smartcan.appfactory.main_component");
        ((Map<String, Object>) S.peek()).put("__type", "component");
        ((Map<String, Object>) S.peek()).put("_component", new LinkedHashMap<String, Object>(2));
        // _component gets the same name and namespace as the component map below, but as a
        // separate map object, so changing one leaves the other as it is.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("_component"));
        ((Map<String, Object>) S.peek()).put("name", "main_component");
        ((Map<String, Object>) S.peek()).put("namespace", "com.nd.smartcan.appfactory");
        S.pop();
        ((Map<String, Object>) S.peek()).put("_page_name", "main");
        ((Map<String, Object>) S.peek()).put("component", new LinkedHashMap<String, Object>(2));
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("component"));
        ((Map<String, Object>) S.peek()).put("name", "main_component");
        ((Map<String, Object>) S.peek()).put("namespace", "com.nd.smartcan.appfactory");
        S.pop();
        ((Map<String, Object>) S.peek()).put("page_name", "main");
        ((Map<String, Object>) S.peek()).put("properties", new LinkedHashMap<String, Object>(2));
        // Capacity 2 counts items and page_display. page_display lands here only because of the
        // pop order at the end of the list.
        S.push((Map<String, Object>) ((Map<String, Object>) S.peek()).get("properties"));
        ((Map<String, Object>) S.peek()).put("items", new ArrayList<Object>(5));
        // The items list gets five maps, one per tab, in display order. Each map is built with
        // capacity 7 for its seven keys.
        S.push((ArrayList<Object>) ((Map<String, Object>) S.peek()).get("items"));
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(7));
        // Each item holds _not_switch_tab, _stick, image, image_selected, a page URI, an empty
        // param map and a text label. This first item's page is the chat_list URI, which is also a
        // root key.
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("_not_switch_tab", "");
        ((Map<String, Object>) S.peek()).put("_stick", "false");
        ((Map<String, Object>) S.peek()).put("image", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image.png");
        ((Map<String, Object>) S.peek()).put("image_selected", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image_selected.png");
        ((Map<String, Object>) S.peek()).put("page", "cmp://com.nd.social.im/chat_list");
        ((Map<String, Object>) S.peek()).put("param", new LinkedHashMap<String, Object>(0));
        ((Map<String, Object>) S.peek()).put("text", "沟通");
        // Pops the item map so the items list is on top for the next add.
        S.pop();
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(7));
        // The second item's page URI has no entry among the root keys built here. Only the first
        // item's page does.
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("_not_switch_tab", "");
        ((Map<String, Object>) S.peek()).put("_stick", "false");
        ((Map<String, Object>) S.peek()).put("image", "main_pageid_tab_4e64086f_15e37036_main_image.png");
        ((Map<String, Object>) S.peek()).put("image_selected", "main_pageid_tab_4e64086f_15e37036_main_image_selected.png");
        ((Map<String, Object>) S.peek()).put("page", "cmp://com.nd.hy.elearning/main");
        ((Map<String, Object>) S.peek()).put("param", new LinkedHashMap<String, Object>(0));
        ((Map<String, Object>) S.peek()).put("text", "学习");
        S.pop();
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(7));
        // The third item has the same seven keys. Its page is another URI absent from the root
        // map.
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("_not_switch_tab", "");
        ((Map<String, Object>) S.peek()).put("_stick", "false");
        ((Map<String, Object>) S.peek()).put("image", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image.png");
        ((Map<String, Object>) S.peek()).put("image_selected", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image_selected.png");
        ((Map<String, Object>) S.peek()).put("page", "cmp://com.nd.social.weibo/weiboSquareList");
        ((Map<String, Object>) S.peek()).put("param", new LinkedHashMap<String, Object>(0));
        ((Map<String, Object>) S.peek()).put("text", "微博");
        S.pop();
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(7));
        // The fourth item has the same seven keys and a page URI that is not a root key.
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("_not_switch_tab", "");
        ((Map<String, Object>) S.peek()).put("_stick", "false");
        ((Map<String, Object>) S.peek()).put("image", "main_pageid_tab_4e64086f_ff38c2fc_forumhotsectionlist_image.png");
        ((Map<String, Object>) S.peek()).put("image_selected", "main_pageid_tab_4e64086f_ff38c2fc_forumhotsectionlist_image_selected.png");
        ((Map<String, Object>) S.peek()).put("page", "cmp://com.nd.social.forum/forumHotSectionList");
        ((Map<String, Object>) S.peek()).put("param", new LinkedHashMap<String, Object>(0));
        ((Map<String, Object>) S.peek()).put("text", "问答");
        S.pop();
        ((ArrayList<Object>) S.peek()).add(new LinkedHashMap<String, Object>(7));
        // The fifth item differs from the other four in one value: _stick is an empty string
        // rather than "false".
        S.push((Map<String, Object>) ((ArrayList<Object>) S.peek()).get(((ArrayList<Object>) S.peek()).size() - 1));
        ((Map<String, Object>) S.peek()).put("_not_switch_tab", "");
        ((Map<String, Object>) S.peek()).put("_stick", "");
        ((Map<String, Object>) S.peek()).put("image", "main_pageid_tab_4e64086f_d254a6be_me_image.png");
        ((Map<String, Object>) S.peek()).put("image_selected", "main_pageid_tab_4e64086f_d254a6be_me_image_selected.png");
        ((Map<String, Object>) S.peek()).put("page", "cmp://com.nd.pbl.pblcomponent/me");
        ((Map<String, Object>) S.peek()).put("param", new LinkedHashMap<String, Object>(0));
        ((Map<String, Object>) S.peek()).put("text", "我");
        // Pops the fifth item map, leaving the items list on top.
        S.pop();
        // Pops the items list. properties is now on top, so page_display is stored next to items
        // and not in the tab entry itself.
        S.pop();
        ((Map<String, Object>) S.peek()).put("page_display", "默认页面");
        // Pops properties. The template written next goes into the tab entry and equals the login
        // page's login_success_page value.
        S.pop();
        ((Map<String, Object>) S.peek()).put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        // The final pop leaves only the root on the stack. A missing pop anywhere above would
        // leave a nested container here. An extra pop would make the next peek throw
        // EmptyStackException.
        S.pop();
        // With pushes and pops balanced, this peek returns the map created at the start, so retMap
        // ends up holding the same object it began with.
        retMap = (Map<String, Object>) S.peek();

        // The caller receives the whole tree. Nested maps and lists are reachable only through it,
        // because the stack is dropped when the method returns.
        return retMap;
    }
}
