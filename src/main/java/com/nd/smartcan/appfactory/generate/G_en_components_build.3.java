package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each method here builds a JSON-shaped tree out of LinkedHashMap and ArrayList nodes. Map keys
 * come out in the order of the put calls, and every leaf is a String or an Integer.
 */
public class G_en_components_build implements IJsonListCreator {
    // Fills in the configuration of the "flower" component.
    private void func_6(Map<String, Object> vRet) {
        {
            // The stack tracks nesting depth. Each new map or list is pushed while it is filled
            // and popped once it is finished, and the enclosing node is read back with peek. One
            // missing or extra pop makes a later cast land on the wrong node type and throw
            // ClassCastException, or sends keys to the wrong level.
            Stack<Object> stack = new Stack<Object>();
            stack.push(vRet);
            Map container = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            // This writes straight into the caller's map. A null vRet throws NullPointerException
            // here, and any existing "component", "event", "properties", "providers", "version" or
            // "versionNumber" entry is replaced.
            container.put("component", stack.peek());
            Map container1 = (Map) stack.peek();
            container1.put("name", "flower");
            container1.put("namespace", "com.nd.social");
            stack.pop();
            container = (Map) stack.peek();
            // Capacity 10 matches the ten event keys put below. With the default 0.75 load factor
            // the table starts at 16 buckets with a resize threshold of 12, so all ten fit without
            // rehashing. More events only cost a resize.
            stack.push(new LinkedHashMap(10));
            container.put("event", stack.peek());
            container1 = (Map) stack.peek();
            // Each event key maps to a list of handler entries. Every list here holds exactly one
            // entry, hence capacity 1. Each entry has three keys: component, handler and sync.
            stack.push(new ArrayList(1));
            container1.put("com.nd.social.flower_event_sendflower_task_complete", stack.peek());
            ArrayList container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(3));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            container1.put("component", stack.peek());
            Map container4 = (Map) stack.peek();
            container4.put("name", "flower");
            container4.put("namespace", "com.nd.social");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("handler", "not-ios://flowerHandler");
            // In entries that call back into flower, sync is the String "1". Entries aimed at
            // another component (im, me, ERP) use the Integer 1, so the serialized sync values
            // differ in type.
            container1.put("sync", "1");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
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
            // Entries aimed at another component carry a third "desc" key in their component map,
            // hence capacity 3 rather than 2.
            stack.push(new LinkedHashMap(3));
            container1.put("component", stack.peek());
            container4 = (Map) stack.peek();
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
            // container is assigned here but never read. The pop after it closes the event map and
            // leaves vRet on top, so "properties" lands at the top level beside "event", not
            // inside it.
            container = (Map) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            stack.push(new LinkedHashMap(4));
            container1.put("properties", stack.peek());
            container4 = (Map) stack.peek();
            // All property values are Strings, including "true" and "5". None is stored as a
            // Boolean or a number.
            container4.put("custoMsgTitle", "使用自定义留言");
            container4.put("lazy_init_android", "true");
            container4.put("sendflowercenter", "");
            container4.put("vipLevelRebateFlower", "5");
            stack.pop();
            container = (Map) stack.peek();
            stack.push(new ArrayList(1));
            // providers is a list of maps. Each provider map holds a filter list of class names
            // and then a name, in that key order.
            container.put("providers", stack.peek());
            container3 = (ArrayList) stack.peek();
            stack.push(new LinkedHashMap(2));
            container3.add(stack.peek());
            container1 = (Map) stack.peek();
            stack.push(new ArrayList(1));
            container1.put("filter", stack.peek());
            container3 = (ArrayList) stack.peek();
            container3.add("com.nd.social.im.GetAgentChatFunction");
            stack.pop();
            container1 = (Map) stack.peek();
            container1.put("name", "com.nd.social.im.GetAgentChatFunction.OneKeyFlower");
            stack.pop();
            container3 = (ArrayList) stack.peek();
            stack.pop();
            // Popping the providers list leaves only vRet on the stack, so version and
            // versionNumber become top-level keys.
            container1 = (Map) stack.peek();
            container1.put("version", "release");
            container1.put("versionNumber", "iOS-fixBug");
        }
    }

    // Fills in the configuration of the "birthdaywishes" component.
    private void func_7(Map<String, Object> vRet) {
        {
            // This uses the same push, fill, pop discipline as the flower method, with its own
            // stack, so the two methods share no state except what the caller passes in.
            Stack<Object> stack = new Stack<Object>();
            stack.push(vRet);
            Map container = (Map) stack.peek();
            stack.push(new LinkedHashMap(2));
            // As in the flower method, a null vRet throws NullPointerException here, and existing
            // top-level keys in vRet are replaced rather than merged.
            container.put("component", stack.peek());
            Map container1 = (Map) stack.peek();
            container1.put("name", "birthdaywishes");
            container1.put("namespace", "com.nd.social");
            stack.pop();
            container = (Map) stack.peek();
            // Capacity 8 matches the eight event keys put below. With 16 buckets and a threshold
            // of 12, no rehash occurs.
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
            // ERP, me and flower targets carry a "desc" key and an Integer sync. The
            // birthdaywishes self-targets further down carry no desc and a String sync.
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
            // The flower configuration also uses this key. The two live in separate maps, so they
            // only meet if both methods fill the same vRet. In that case the later call's "event"
            // map replaces the earlier one whole, because put swaps the entire value.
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
            // container is assigned but not read. The pop closes the event map so that
            // "properties" is attached to vRet at the top level.
            container = (Map) stack.peek();
            stack.pop();
            container1 = (Map) stack.peek();
            // Only lazy_init_android is set, hence capacity 1. Its value is the String "true".
            stack.push(new LinkedHashMap(1));
            container1.put("properties", stack.peek());
            // container1 is repointed to the new properties map, so the next put fills that map,
            // not vRet.
            container1 = (Map) stack.peek();
            container1.put("lazy_init_android", "true");
            stack.pop();
            // Popping the properties map leaves vRet as the only node on the stack, so version and
            // versionNumber are top-level keys.
            container = (Map) stack.peek();
            container.put("version", "release");
            container.put("versionNumber", "i-0.4.35");
        }
    }
}
