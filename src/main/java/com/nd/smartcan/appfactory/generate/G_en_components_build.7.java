package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Each private method writes one component entry into the map it is given. The keys are added in
 * this order: component, event, properties, then version and versionNumber. func_37 also adds
 * providers before version. Every value is a String or a nested LinkedHashMap or ArrayList.
 */
public class G_en_components_build implements IJsonListCreator
{
    /**
     * Fills the caller's map in place and returns nothing. Keys already present under the same
     * names are replaced by put. A null argument fails with NullPointerException at the first put.
     * Every call builds fresh nested containers, so separate calls never share them.
     */
    @SuppressWarnings("unchecked")
    private void func_27(Map<String, Object> con)
    {
        @SuppressWarnings("rawtypes")
        Stack stack = new Stack();
        stack.push(con);
        // Every child container follows the same steps: push it, attach it to the parent held from
        // before the push, fill it through peek, then pop it. After the pop, the parent is re-read
        // from the top. The parent reference must be taken before the push, because peek
        // afterwards returns the child.
        Map cur1 = (Map)stack.peek();
        // LinkedHashMap keeps insertion order, so the order of these put calls is the key order
        // seen when the map is iterated or serialized. The capacity argument is only a sizing hint
        // that matches the entry count. Adding more entries still works.
        stack.push(new LinkedHashMap<String, Object>(2));
        cur1.put("component", stack.peek());
        Map cur2 = (Map)stack.peek();
        cur2.put("name", "mui-hybridwebcontroller");
        cur2.put("namespace", "com.nd.social");
        stack.pop();
        
        cur1 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(0));
        // An empty map is still stored, so "event" is always present as a key with no entries
        // rather than missing. The same holds for the empty "properties" maps.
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
        // versionNumber is always set, even when empty, so every component carries the key.
        cur1.put("versionNumber", "");
    }
    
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
        // The hint of 18 matches the number of properties put below. Values left as empty strings
        // still create their keys.
        stack.push(new LinkedHashMap<String, Object>(18));
        cur13.put("properties", stack.peek());
        Map cur16 = (Map)stack.peek();
        // Flags are stored as the strings "true" and "false", not as Boolean. Readers must compare
        // or parse the text.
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
        // Only one property is set here, but the map is created the same way as the larger ones.
        stack.push(new LinkedHashMap<String, Object>(1));
        cur17.put("properties", stack.peek());
        Map cur20 = (Map)stack.peek();
        cur20.put("lazy_init_android", "false");
        stack.pop();
        
        cur17 = (Map)stack.peek();
        cur17.put("version", "release");
        cur17.put("versionNumber", "3.1.5.1.release");
    }
    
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
        // These values are stored as opaque strings and written unchanged. Nothing in this method
        // reads or checks them.
        cur40.put("app_key", "ZlNfMeuFnsMykN6r7etkZmswt+AGHbomKOaQ2IS/06ipasIiptHWPEaeHWk3qMI/gmkFLYtcC6aHHW0YaR3Vy1VucIKBsVH7P9DRWkFpmMpIT+lXsH39HIelTdvTg4tKvg8cQ1DlHFj6vxhnbq4smm0BXH3omIFY9jXJNBXgmA6=");
        cur40.put("is_mutil_project", "");
        cur40.put("pre_app_key", "Svk6rGCJSMZ9QLhGA5phB33h4xjqIa4nbiHh0dhdP2gmYcAWB6wkSN3O2MEBIAcdxcXFZmuMQBzEvmLCz1Am4hDun4nbh54fK49YTSEl47z12Gf0Sji/I2FU3KRLCmqf//kLlInECEQdx+yL4ir26Ka1Y+ThWBDefxHap6ZYaD3=");
        stack.pop();
        
        cur37 = (Map)stack.peek();
        cur37.put("version", "release");
        cur37.put("versionNumber", "5.9.3");
    }
    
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
        stack.push(new LinkedHashMap<String, Object>(6));
        cur41.put("properties", stack.peek());
        Map cur44 = (Map)stack.peek();
        cur44.put("is_go_to_personal_page", "false");
        cur44.put("is_my_rank_fix", "false");
        cur44.put("is_send_flower", "false");
        cur44.put("lazy_init_android", "true");
        cur44.put("show_help_button", "true");
        // "2" is a string like every other value here. A reader wanting a number has to parse it.
        cur44.put("show_type", "2");
        stack.pop();
        
        cur41 = (Map)stack.peek();
        // providers is a list with exactly one entry. That entry holds an empty "filter" list,
        // which is still stored so the key exists, and a name.
        stack.push(new ArrayList<Object>(1));
        cur41.put("providers", stack.peek());
        // The cast must match what was pushed: List here, Map elsewhere. The raw Stack gives no
        // compile-time check, so a mismatch only shows up as ClassCastException at runtime.
        List cur45 = (List)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur45.add(stack.peek());
        Map cur46 = (Map)stack.peek();
        stack.push(new ArrayList<Object>(0));
        cur46.put("filter", stack.peek());
        @SuppressWarnings("unused")
        List cur47 = (List)stack.peek();
        stack.pop();
        
        cur46 = (Map)stack.peek();
        cur46.put("name", "com.nd.pbl.pblrankinglist");
        // Two pops are needed here. The first drops the provider entry map and the second drops
        // the providers list, so the next peek returns the component map again. With only one pop,
        // the list would stay on top and the Map cast below would throw ClassCastException.
        stack.pop();
        stack.pop();
        
        cur41 = (Map)stack.peek();
        cur41.put("version", "release");
        cur41.put("versionNumber", "5.2.9");
    }
    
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
        // The event map holds five keys. Each key maps to a one-element list holding a handler map
        // with three keys: component (name and namespace), handler, and sync. sync is the string
        // "1", and the handler text is stored exactly as given.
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
        // Each event block ends with two pops, one for the handler entry and one for its list.
        // This leaves the event map on top for the next key, and the later event blocks use the
        // same pairing.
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
        
        // This peek only re-reads the event map. The pop after it returns the component map to the
        // top before "properties" is added.
        cur54 = (Map)stack.peek();
        stack.pop();
        
        cur52 = (Map)stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        cur52.put("properties", stack.peek());
        Map cur70 = (Map)stack.peek();
        // lazy_init and lazy_init_android are separate keys with different values. Neither
        // replaces the other here.
        cur70.put("lazy_init", "false");
        cur70.put("lazy_init_android", "true");
        stack.pop();
        
        cur52 = (Map)stack.peek();
        cur52.put("version", "release");
        cur52.put("versionNumber", "3.9.2");
    }
}
