package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Builds each component's configuration as nested LinkedHashMaps and ArrayLists, written into a
 * map the caller passes in. Each builder changes that map in place and returns nothing. The child
 * maps keep insertion order, so the key order in the result is the order of the puts below.
 */
public class G_en_components_build implements IJsonListCreator {

    // Fills in the configuration of the backpack component.
    private void func_2(Map<String, Object> config) {
        // The stack keeps the container being filled on top. Each step pushes a new container,
        // attaches it to the parent through peek, fills it, then pops so the parent is on top
        // again. Every push must be matched by a pop before the next sibling key is added, or
        // later puts land in the wrong map.
        Stack<Object> stack = new Stack();
        stack.push(config);
        // These casts are unchecked against raw types. If pushes and pops fall out of step, peek
        // returns a list where a map is expected, and the cast throws ClassCastException at run
        // time.
        Map<String, Object> root = (Map) stack.peek();
        // The constructor argument is only an initial capacity, set here to the number of entries
        // that follow; it is not a limit on size.
        stack.push(new LinkedHashMap(2));
        // put replaces any earlier value. An existing "component", "event", "properties",
        // "version" or "versionNumber" key in the caller's map is overwritten, not merged.
        root.put("component", stack.peek());
        Map<String, Object> component = (Map) stack.peek();
        component.put("name", "backpack");
        component.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> rootForEvent = (Map) stack.peek();
        stack.push(new LinkedHashMap(4));
        rootForEvent.put("event", stack.peek());
        Map<String, Object> events = (Map) stack.peek();
        stack.push(new ArrayList(1));
        // Each event key maps to a list of handler entries, and each list here holds one entry. An
        // entry holds a component map plus the "handler" and "sync" values.
        events.put("event_app_language_changed", stack.peek());
        ArrayList languageChangedList = (ArrayList) stack.peek();
        stack.push(new LinkedHashMap(3));
        languageChangedList.add(stack.peek());
        Map<String, Object> languageChangedEntry = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        languageChangedEntry.put("component", stack.peek());
        Map<String, Object> languageChangedComponent = (Map) stack.peek();
        languageChangedComponent.put("name", "backpack");
        languageChangedComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> languageChangedHandler = (Map) stack.peek();
        languageChangedHandler.put("handler", "not-ios://backPackHandler");
        // In this builder sync is the String "1", not a number.
        languageChangedHandler.put("sync", "1");
        // After this pop the handler list is on top. The next pop returns to the events map, so
        // the following event key is added as a sibling, not inside the list.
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
        // Once the last event list is popped, the events map is on top. Popping it leaves only
        // config, so "properties" and the version keys go to the root.
        Map eventsDone = (Map) stack.peek();
        stack.pop();
        Map<String, Object> rootForProperties = (Map) stack.peek();
        stack.push(new LinkedHashMap(2));
        rootForProperties.put("properties", stack.peek());
        Map<String, Object> properties = (Map) stack.peek();
        // Every property value is stored as a String, including the true/false flags.
        properties.put("lazy_init_android", "true");
        properties.put("showInvalidItemList", "false");
        stack.pop();
        Map<String, Object> rootForVersion = (Map) stack.peek();
        rootForVersion.put("version", "release");
        // At this point the stack holds only config. The stack is local, so config is the only
        // place the result survives.
        rootForVersion.put("versionNumber", "android-15.6.0");
    }

    // Fills in the configuration of the im component.
    private void func_3(Map<String, Object> config) {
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
        stack.push(new LinkedHashMap(3));
        placeOrderEntry.put("component", stack.peek());
        Map<String, Object> placeOrderComponent = (Map) stack.peek();
        placeOrderComponent.put("desc", "快速下单");
        placeOrderComponent.put("name", "ERP");
        placeOrderComponent.put("namespace", "com.nd.social");
        stack.pop();
        Map<String, Object> placeOrderHandler = (Map) stack.peek();
        placeOrderHandler.put("handler", "goFastPlaceOrder");
        // Here sync is the Integer 1, while the backpack and appsetting builders store the String
        // "1". Code that reads these maps meets both types under the same key.
        placeOrderHandler.put("sync", 1);
        stack.pop();
        ArrayList placeOrderDone = (ArrayList) stack.peek();
        stack.pop();
        Map<String, Object> eventsForPortrait = (Map) stack.peek();
        stack.push(new ArrayList(1));
        eventsForPortrait.put("im_click_portrait", stack.peek());
        ArrayList portraitList = (ArrayList) stack.peek();
        // This entry carries one more key, "type", next to handler and sync, which is why its
        // capacity is 4 instead of 3.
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
        // This event key is present with an empty handler list. The key exists, but iterating its
        // handlers yields nothing.
        stack.push(new ArrayList(0));
        eventsForOrgUserItem.put("im_org_click_user_item", stack.peek());
        ArrayList orgUserItemList = (ArrayList) stack.peek();
        stack.pop();
        Map eventsDone = (Map) stack.peek();
        stack.pop();
        Map<String, Object> rootForProperties = (Map) stack.peek();
        stack.push(new LinkedHashMap(10));
        rootForProperties.put("properties", stack.peek());
        Map<String, Object> properties = (Map) stack.peek();
        // The sort order is a single comma-separated string, not a list, and is stored exactly as
        // written.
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
        // appbox registers no events. "event" is still added as an empty map, so every builder
        // leaves that key in place.
        stack.push(new LinkedHashMap(0));
        rootForEvent.put("event", stack.peek());
        Map events = (Map) stack.peek();
        stack.pop();
        Map<String, Object> rootForProperties = (Map) stack.peek();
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
        Map eventsDone = (Map) stack.peek();
        stack.pop();
        Map<String, Object> rootForProperties = (Map) stack.peek();
        // Worked sizing: a requested capacity of 21 rounds up to a table of 32 buckets. At the
        // default load factor of 0.75 the resize threshold is 24, so the 21 properties below fit
        // without a resize.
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
        // "100" is stored as text like every other property. A reader that needs the number has to
        // parse it.
        properties.put("smartCleanCacheTriggerValue", "100");
        stack.pop();
        Map<String, Object> rootForVersion = (Map) stack.peek();
        rootForVersion.put("version", "release");
        rootForVersion.put("versionNumber", "android-15.0.7");
    }

}
