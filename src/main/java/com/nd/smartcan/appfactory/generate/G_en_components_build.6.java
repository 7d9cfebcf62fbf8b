package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

// Each helper builds one component definition, writing nested maps and lists into a map through a stack.
public class G_en_components_build implements IJsonListCreator {

    /**
     * Writes the emotionmall definition into jsonMap as component, event, properties, version and
     * versionNumber, in that order. put replaces any value already stored under these keys. The
     * LinkedHashMap containers keep insertion order, so the serialized output follows the order of
     * the statements.
     */
    private void func_18(Map<String, Object> jsonMap) {
        Stack<Object> stack = new Stack<>();
        // The top of the stack is always the container that the next put or add writes into.
        // jsonMap stays at the bottom, so every push needs exactly one pop before the top-level
        // keys at the end are written.
        stack.push(jsonMap);

        ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
        // get returns the map that the put above just stored, so the put has to come first. If the
        // two were swapped, null would be pushed and the next cast-and-put would throw
        // NullPointerException.
        stack.push(((Map)stack.peek()).get( "component" ));
        {
            ((Map)stack.peek()).put( "name" , "emotionmall" );
            ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
        }
        // Pops back to jsonMap. Without this pop, "event" would land inside the component map
        // instead of the top level.
        stack.pop();

        ((Map)stack.peek()).put( "event" , new LinkedHashMap(5));          //将容器压入栈
        // The capacity 5 matches the five event keys written below. It only sets the initial table
        // size and does not cap the entry count.
        stack.push(((Map)stack.peek()).get( "event" ));
        {
            ((Map)stack.peek()).put( "emotion_get_by_code_event" , new ArrayList(1));          //将容器压入栈
            // Each event name maps to a list of handler entries. Here every list holds exactly one
            // entry.
            stack.push(((Map)stack.peek()).get( "emotion_get_by_code_event" ));
            {
                ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
                // add appends at the end, so size()-1 is the entry just added. With a single entry
                // that index is 0.
                stack.push(((ArrayList)stack.peek()).get( ((ArrayList)stack.peek()).size()-1 ));
                {
                    ((Map)stack.peek()).put( "component" , new LinkedHashMap(2));          //将容器压入栈
                    stack.push(((Map)stack.peek()).get( "component" ));
                    {
                        ((Map)stack.peek()).put( "name" , "emotionmall" );
                        ((Map)stack.peek()).put( "namespace" , "com.nd.social" );
                    }
                    // This nested "component" goes into the handler entry, not into the top-level
                    // component, because the stack is two levels deeper at this point.
                    stack.pop();

                    ((Map)stack.peek()).put( "handler" , "not-ios://getEmotionByCode" );
                    ((Map)stack.peek()).put( "sync" , "1" );
                }
                // After this pop the top is the list again, and after the next pop it is the event
                // map. Casting the wrong top to Map or ArrayList throws ClassCastException, so
                // pops have to mirror the pushes exactly.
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
        // From here the stack holds only jsonMap, so the remaining keys go to the top level.
        stack.pop();

        ((Map)stack.peek()).put( "properties" , new LinkedHashMap(1));          //将容器压入栈
        // Properties values are strings, including "true".
        stack.push(((Map)stack.peek()).get( "properties" ));
        {
            ((Map)stack.peek()).put( "lazy_init_android" , "true" );
        }
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "i-0.0.39" );
    }

    /**
     * Same layout for cloud-atlas-component-bussiness, but with no events. "event" is still
     * written, as an empty map, so the key is always present.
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
        // The capacity 0 only affects initial sizing. The map stays empty because nothing is put
        // into it before the pop.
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
     * weibo: two events, each routed to a different component, followed by 36 properties.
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
                // In this handler entry "sync" is stored as the Integer 1, not the String "1" that
                // the other builders use. Its JSON type therefore differs between components, and
                // changing either form changes what consumers read.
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
                // Sized for four keys because this entry also carries "type" next to component,
                // handler and sync.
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
        // The capacity 36 equals the number of keys put below, counting typeGroup. Values such as
        // "20", "90", "3" and "false" are stored as strings, not as numbers or booleans.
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
            // typeGroup is an empty list. The push and pop keep the stack balanced even though
            // nothing is added, so the following puts still reach the properties map.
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
        // Pops back to jsonMap before version and versionNumber are written.
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "iOS-FixBug163433" );
    }

    /**
     * vote: no events, four string properties. The empty "event" map is still written.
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

    /**
     * lottery: two events that name the same handler string. Each event gets its own entry and its
     * own nested component map, so editing one does not change the other.
     */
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
                // Only the newest list element is pushed. Adding a second handler here would need
                // a fresh push through size()-1 after its add.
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
     * thirdlib under com.nd.cloudoffice: no events, four properties. Two of them are left as empty
     * strings, and the key is still present.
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
     * mui-pullrefreshview: both event and properties are written as empty maps, so the output
     * keeps the same five top-level keys as the fuller components.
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
        // The push and pop around an empty block leave the stack unchanged. They are kept so the
        // pattern stays uniform and balanced.
        stack.push(((Map)stack.peek()).get( "properties" ));
        {

        }
        stack.pop();

        ((Map)stack.peek()).put( "version" , "release" );
        ((Map)stack.peek()).put( "versionNumber" , "ios-0.2.17" );
    }

    /**
     * mui-segmentedviewcontroller: same empty-event, empty-properties shape as the method above,
     * differing only in name and versionNumber.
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
     * mui-cordovadeviceapi: empty event and properties. versionNumber is an empty string, not
     * absent, so the key still appears in jsonMap.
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

}
