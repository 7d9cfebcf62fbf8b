/*
 * Builds a fixed three-level map: component id, then page name, then an attribute map holding an
 * "_allow_guest" flag stored as the string "true" or "false". createMap fills it with a stack. The
 * root sits at the bottom; each component's map is pushed while its pages are added. Each page's
 * attribute map is pushed only long enough to set its flag, then popped. Every push is matched by
 * a pop, so at the end the stack holds only the root, which is returned. A fresh map is built on
 * every call, and LinkedHashMap keeps entries in the order they are written here.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Supplies the page-attribute table through createMap; it has no fields, so every instance
 * produces an equal, independent map.
 */
public class G_app_page_attributes implements IJsonMapCreator
{
    public G_app_page_attributes()
    {
        // Boolean.FALSE unboxes to false, so the print never runs and the constructor has no
        // visible effect; only the reference to the Hack class remains in its body.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds a component -> page -> attributes map. The stack holds the map
     * currently being filled; its top is the parent of the next entry.
     */
    @Override
    public Map<String, Object> createMap()
    {
        // The capacity of 17 matches the seventeen component keys added below; it is only a sizing
        // hint, and the map would still grow if more keys were added.
        Map<String, Object> root = new LinkedHashMap(17);
        Stack<Object> stack = new Stack();
        stack.push(root);
        // Each entry follows the same steps: peek the current parent, push a new child, and store
        // that child under its key by peeking again, since the top is now the child. For example,
        // the root gets "com.nd.elearning.train" mapped to the map just pushed, and that map
        // becomes the parent of the next page.
        Map parent1 = (Map)stack.peek();
        // A capacity of 2 matches the two pages, etraincert and trainlist, placed under this
        // component.
        stack.push(new LinkedHashMap(2));
        parent1.put("com.nd.elearning.train", stack.peek());
        Map parent2 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent2.put("etraincert", stack.peek());
        Map attributes1 = (Map)stack.peek();
        attributes1.put("_allow_guest", "true");
        // Popping the attribute map exposes the component map again, so trainlist attaches beside
        // etraincert rather than inside its attributes.
        stack.pop();
        Map parent3 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent3.put("trainlist", stack.peek());
        Map attributes2 = (Map)stack.peek();
        attributes2.put("_allow_guest", "true");
        stack.pop();
        // This second pop returns to the root. Without it the next component would nest inside
        // com.nd.elearning.train instead of sitting at the top level.
        stack.pop();

        Map parent4 = (Map)stack.peek();
        stack.push(new LinkedHashMap(2));
        parent4.put("com.nd.hy.elearning", stack.peek());
        Map parent5 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent5.put("forcestudy", stack.peek());
        Map attributes3 = (Map)stack.peek();
        attributes3.put("_allow_guest", "true");
        stack.pop();
        Map parent6 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        // "test" also appears under com.nd.sdp.component.ele-note. The two keys do not collide
        // because each lives in a different component's map.
        parent6.put("test", stack.peek());
        Map attributes4 = (Map)stack.peek();
        attributes4.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent7 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent7.put("com.nd.pbl.pblcomponent", stack.peek());
        Map parent8 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent8.put("me", stack.peek());
        Map attributes5 = (Map)stack.peek();
        attributes5.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent9 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent9.put("com.nd.sdp.component.ele-compulsory-learning-business", stack.peek());
        Map parent10 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent10.put("tasklist", stack.peek());
        Map attributes6 = (Map)stack.peek();
        // The flag is the string "false", not a Boolean, so a reader must compare text to tell
        // allowed pages from blocked ones; here guests are refused for tasklist.
        attributes6.put("_allow_guest", "false");
        stack.pop();
        stack.pop();

        Map parent11 = (Map)stack.peek();
        // A capacity of 5 covers the five note pages added below, four of them refusing guests and
        // "test" allowing them.
        stack.push(new LinkedHashMap(5));
        parent11.put("com.nd.sdp.component.ele-note", stack.peek());
        Map parent12 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent12.put("add_note", stack.peek());
        Map attributes7 = (Map)stack.peek();
        attributes7.put("_allow_guest", "false");
        stack.pop();
        Map parent13 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent13.put("edit_note", stack.peek());
        Map attributes8 = (Map)stack.peek();
        attributes8.put("_allow_guest", "false");
        stack.pop();
        Map parent14 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent14.put("my_note", stack.peek());
        Map attributes9 = (Map)stack.peek();
        attributes9.put("_allow_guest", "false");
        stack.pop();
        Map parent15 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent15.put("my_note_book", stack.peek());
        Map attributes10 = (Map)stack.peek();
        attributes10.put("_allow_guest", "false");
        stack.pop();
        Map parent16 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent16.put("test", stack.peek());
        Map attributes11 = (Map)stack.peek();
        // Flags are set page by page, so this page allows guests even though its four siblings in
        // the same component refuse them.
        attributes11.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent17 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        // A component with a single page still gets its own level: the root maps the component id
        // to a one-entry page map, which in turn maps qacenter to its attributes.
        parent17.put("com.nd.sdp.component.ele-qa", stack.peek());
        Map parent18 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent18.put("qacenter", stack.peek());
        Map attributes12 = (Map)stack.peek();
        attributes12.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent19 = (Map)stack.peek();
        stack.push(new LinkedHashMap(2));
        parent19.put("com.nd.sdp.component.elearning-course", stack.peek());
        Map parent20 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent20.put("alldownloadlist", stack.peek());
        Map attributes13 = (Map)stack.peek();
        attributes13.put("_allow_guest", "true");
        stack.pop();
        Map parent21 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent21.put("ecourse", stack.peek());
        Map attributes14 = (Map)stack.peek();
        attributes14.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent22 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        // Ids containing dots and hyphens are stored as single literal keys; nothing splits them
        // into further levels.
        parent22.put("com.nd.sdp.component.fine.ele-fine", stack.peek());
        Map parent23 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent23.put("main", stack.peek());
        Map attributes15 = (Map)stack.peek();
        attributes15.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent24 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent24.put("com.nd.sdp.component.open-courses", stack.peek());
        Map parent25 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        // "main" is reused as a page name across several components; each stays separate because
        // it is stored in a different component map.
        parent25.put("main", stack.peek());
        Map attributes16 = (Map)stack.peek();
        attributes16.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent26 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent26.put("com.nd.sdp.component.userinfo-view-single-app", stack.peek());
        Map parent27 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent27.put("userview", stack.peek());
        Map attributes17 = (Map)stack.peek();
        attributes17.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent28 = (Map)stack.peek();
        // A capacity of 4 matches login, logout, register and third_login_success. All four allow
        // guests, so they can be reached before a user signs in.
        stack.push(new LinkedHashMap(4));
        parent28.put("com.nd.sdp.uc_component", stack.peek());
        Map parent29 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent29.put("login", stack.peek());
        Map attributes18 = (Map)stack.peek();
        attributes18.put("_allow_guest", "true");
        stack.pop();
        Map parent30 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent30.put("logout", stack.peek());
        Map attributes19 = (Map)stack.peek();
        attributes19.put("_allow_guest", "true");
        stack.pop();
        Map parent31 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent31.put("register", stack.peek());
        Map attributes20 = (Map)stack.peek();
        attributes20.put("_allow_guest", "true");
        stack.pop();
        Map parent32 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent32.put("third_login_success", stack.peek());
        Map attributes21 = (Map)stack.peek();
        attributes21.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent33 = (Map)stack.peek();
        stack.push(new LinkedHashMap(3));
        // This component's three pages, benchmark, main and webview, all allow guests.
        parent33.put("com.nd.smartcan.appfactory.main_component", stack.peek());
        Map parent34 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent34.put("benchmark", stack.peek());
        Map attributes22 = (Map)stack.peek();
        attributes22.put("_allow_guest", "true");
        stack.pop();
        Map parent35 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent35.put("main", stack.peek());
        Map attributes23 = (Map)stack.peek();
        attributes23.put("_allow_guest", "true");
        stack.pop();
        Map parent36 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent36.put("webview", stack.peek());
        Map attributes24 = (Map)stack.peek();
        attributes24.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent37 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent37.put("com.nd.social.appbox", stack.peek());
        Map parent38 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent38.put("appboxList", stack.peek());
        Map attributes25 = (Map)stack.peek();
        attributes25.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent39 = (Map)stack.peek();
        // A capacity of 4 matches the four settings pages that follow, each set to allow guests.
        stack.push(new LinkedHashMap(4));
        parent39.put("com.nd.social.appsetting", stack.peek());
        Map parent40 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent40.put("aboutUs", stack.peek());
        Map attributes26 = (Map)stack.peek();
        attributes26.put("_allow_guest", "true");
        stack.pop();
        Map parent41 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent41.put("appsetting", stack.peek());
        Map attributes27 = (Map)stack.peek();
        attributes27.put("_allow_guest", "true");
        stack.pop();
        Map parent42 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent42.put("changeLanguage", stack.peek());
        Map attributes28 = (Map)stack.peek();
        attributes28.put("_allow_guest", "true");
        stack.pop();
        Map parent43 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent43.put("historyVersion", stack.peek());
        Map attributes29 = (Map)stack.peek();
        attributes29.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent44 = (Map)stack.peek();
        stack.push(new LinkedHashMap(3));
        // The three news pages follow the same pattern: push an attribute map, set the flag, then
        // pop back to the component map.
        parent44.put("com.nd.social.news", stack.peek());
        Map parent45 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent45.put("newsDetail", stack.peek());
        Map attributes30 = (Map)stack.peek();
        attributes30.put("_allow_guest", "true");
        stack.pop();
        Map parent46 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent46.put("newsHomePage", stack.peek());
        Map attributes31 = (Map)stack.peek();
        attributes31.put("_allow_guest", "true");
        stack.pop();
        Map parent47 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent47.put("newsTopic", stack.peek());
        Map attributes32 = (Map)stack.peek();
        attributes32.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent48 = (Map)stack.peek();
        stack.push(new LinkedHashMap(2));
        parent48.put("com.nd.social.vote", stack.peek());
        Map parent49 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        // Page keys are case-sensitive strings, so "VoteDetail" and "VoteMain" must be looked up
        // with exactly this capitalisation.
        parent49.put("VoteDetail", stack.peek());
        Map attributes33 = (Map)stack.peek();
        attributes33.put("_allow_guest", "true");
        stack.pop();
        Map parent50 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent50.put("VoteMain", stack.peek());
        Map attributes34 = (Map)stack.peek();
        attributes34.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        Map parent51 = (Map)stack.peek();
        stack.push(new LinkedHashMap(2));
        // This is the last component. Its closing pop at the end of the block leaves only the root
        // on the stack.
        parent51.put("com.nd.social.weibo", stack.peek());
        Map parent52 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent52.put("weiboDetailPage", stack.peek());
        Map attributes35 = (Map)stack.peek();
        attributes35.put("_allow_guest", "true");
        stack.pop();
        Map parent53 = (Map)stack.peek();
        stack.push(new LinkedHashMap(1));
        parent53.put("weiboSquareList", stack.peek());
        Map attributes36 = (Map)stack.peek();
        attributes36.put("_allow_guest", "true");
        stack.pop();
        stack.pop();

        // After the final pop the stack holds just the root pushed at the start, so result is the
        // same object as root, now holding all seventeen components.
        Map result = (Map)stack.peek();
        return result;
    }
}
