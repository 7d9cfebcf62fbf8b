package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each method below fills the given map in place with one component description and returns
 * nothing. The top-level keys are written with put, so any key already in pnodes is replaced. If
 * two of these run on the same map, the later call's "component", "event", "properties", "version"
 * and "versionNumber" win.
 */
public class G_en_components_build implements IJsonListCreator {
    /**
     * This builds a component with two event keys, each holding a one-element list with one
     * handler entry, then properties and the version fields. The stack is at most five deep here:
     * pnodes, the event map, a list, an entry and its inner component.
     */
    private void func_14(Map<String, Object> pnodes) {
        /*消息：'appfactory_data_analytics_event'
        * 订阅：'appfactory_data_analytics_event'和'appfactory_data_analytics_register_handler'
        * */
        Stack<Object> stack = new Stack<>();
        // pnodes sits at the bottom of the stack and is never popped, so every step that peeks
        // after the stack has unwound writes into the caller's map. Each push needs exactly one
        // pop before a sibling is added. One pop too many empties the stack, and the next peek
        // throws EmptyStackException.
        stack.push(pnodes);

        // Each new container is linked into its parent as soon as it is created and filled
        // afterwards through the same reference. So the parent shows the later puts even though
        // the node was attached while still empty.
        Map<String, Object> mapTemp = (Map<String, Object>) stack.peek();//mapTemp是json的指针
        // LinkedHashMap keeps insertion order, so inside every node built here the keys come out
        // in the order of the puts. The constructor argument is a capacity hint, not a limit on
        // the number of keys.
        stack.push(new LinkedHashMap<String, Object>(2));//新建了1个节点，后期被push_back进json
        // A null pnodes throws NullPointerException on this put, before anything is built. A map
        // that rejects put fails here as well.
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
        stack.push(new ArrayList<Object>(1));
        mapTemp.put("appfactory_data_analytics_event", stack.peek());
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[

        ArrayList<Object> arrayTemp = (ArrayList<Object>)stack.peek();
        // The capacity of 3 matches the three keys each handler entry receives: "component",
        // "handler" and "sync".
        stack.push(new LinkedHashMap<String, Object>(3));
        arrayTemp.add(stack.peek());
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[{

        mapTemp = (Map<String, Object>) stack.peek();
        // The component inside each handler entry repeats the outer name and namespace as separate
        // literals. Changing the outer pair does not change these, so each copy has to be edited
        // on its own.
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
        // "sync" is the string "1", not a number, and the "true" values under properties are
        // strings too. Anything reading this tree gets String values and must compare text.
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[{
//    "component":{"name":"data_analysis_component","namespace":"com.nd.sdp",},"handler":"dealWithDataAnalyticsEvent","sync":"1"
        arrayTemp = (ArrayList<Object>)stack.peek();
        // The entry and its component are already popped, so this pop drops the handler list
        // itself. The next peek then returns the "event" map, and the next list becomes a sibling
        // key. Without this pop the list stays on top, and the cast to Map on the next step throws
        // ClassCastException.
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
        // This closes the "event" map and leaves pnodes alone on the stack. That is why
        // "properties", "version" and "versionNumber" land at the top level beside "event" rather
        // than inside it.
        stack.pop();
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[], "appfactory_data_analytics_register_handler":[]}
        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(5));
        mapTemp.put("properties", stack.peek());
//{"component":{"name":"data_analysis_component","namespace":"com.nd.sdp",}, "event":{"appfactory_data_analytics_event":[], "appfactory_data_analytics_register_handler":[]}, "properties":{
        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("UMENG_APPKEY", "YOUR_UMENG_APPKEY");
        mapTemp.put("UMENG_CHANNEL", "SDP");
        mapTemp.put("lazy_init_android", "true");
        mapTemp.put("umeng_app_key_ios", "YOUR_UMENG_IOS_APPKEY");
        mapTemp.put("umeng_channel_id_ios", "SDP");
        // Popping properties returns to pnodes, so "version" and "versionNumber" go beside
        // "properties" and not inside it.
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
     * This builds a component whose "event" is an empty map and whose properties hold two entries.
     * The stack never goes deeper than two.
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
        // The empty map is pushed and popped at once, so "event" is still written as an empty
        // object rather than left out.
        stack.push(new LinkedHashMap<String, Object>(0));
        mapTemp.put("event", stack.peek());
//{"component":{"name":"crashreport","namespace":"com.nd.sdp.component",}, "event":{
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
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
     * Same shape as the method above: an empty "event" map, three text properties, and the same
     * two version keys.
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
        // As in the component above, "event" is written as an empty map rather than omitted, and
        // the pop right after returns to pnodes.
        stack.push(new LinkedHashMap<String, Object>(0));
        mapTemp.put("event", stack.peek());
//{"component":{"name":"improve-info","namespace":"com.nd.oa",}, "event":{
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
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

    /**
     * This builds a component with fourteen event keys. Each key holds a one-element list
     * containing a single entry that points back to the same component, with its own handler text
     * and "sync" set to "1".
     */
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
        // The argument is only a starting capacity for the fourteen event keys added below. With
        // the default load factor of 0.75, a table sized for 14 becomes 16 slots and grows after
        // 12 entries. So the map resizes once while filling, which affects speed, not content.
        stack.push(new LinkedHashMap<String, Object>(14));
        mapTemp.put("event", stack.peek());
//{"component":{"name":"collection","namespace":"com.nd.social",}, "event":{

        mapTemp = (Map<String, Object>) stack.peek();
        // Event keys are added in alphabetical order, the same order as the listing at the end of
        // this method. Because the map keeps insertion order, a new key has to be inserted at its
        // sorted place to keep the output in that order.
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
        // The handler text, including the part before "://", is stored as one plain string.
        // Nothing in this method splits or checks it.
        mapTemp.put("handler", "not-ios://addToCollection");
        mapTemp.put("sync", "1");
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"collection","namespace":"com.nd.social",}, "event":{"collection_add_event":[{
//    "component":{"name":"collection","namespace":"com.nd.social",},"handler":"not-ios://addToCollection","sync":"1"
        arrayTemp = (ArrayList<Object>) stack.peek();
        stack.pop();//节点退回1层，紧接着做兄弟节点
//{"component":{"name":"collection","namespace":"com.nd.social",}, "event":{"collection_add_event":[]

        mapTemp = (Map<String, Object>) stack.peek();
        // From here each block repeats one pattern for one more event key. It pushes a list, an
        // entry and the inner component, fills them, then pops component, entry and list in that
        // order. A block that pops fewer than three times leaves a list or entry on top, and the
        // next cast to Map fails or the next key lands in the wrong node.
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

        mapTemp = (Map<String, Object>) stack.peek();
        // After the fourteenth list is popped, this pop closes the "event" map. Without it,
        // "properties" and the version keys would end up inside "event".
        stack.pop();//节点退回1层，紧接着做兄弟节点

        mapTemp = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        mapTemp.put("properties", stack.peek());

        mapTemp = (Map<String, Object>) stack.peek();
        mapTemp.put("lazy_init_android", "true");
        mapTemp.put("tag_enable", "true");
        mapTemp.put("type_enable", "true");

        // Closing properties brings the stack back to pnodes for the last two top-level keys.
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

}
