/*
 * Builds, on each call to createMap, a fixed tree of LinkedHashMaps and ArrayLists shaped like a
 * JSON document. The root map has one key, "native", which holds a list of 52 component
 * descriptors. Each descriptor can map "android" to a class-name string, "component" to a map of
 * "name" and "namespace", "ios" to a name string, and "type" to "library". Four descriptors carry
 * "type", and three have no "android" key. A local Stack tracks the container being filled, so
 * every put or add writes to whatever stack.peek() returns, and each push must be matched by a pop
 * for the casts to hold. No fields are kept, so every call returns a new, independent tree.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Supplies the component list as ready-built Java collections rather than text to parse. The
 * constructor sets no state, so any instance behaves the same and createMap can be called any
 * number of times.
 */
public class G_app_announce implements IJsonMapCreator {

    /**
     * Creating an instance does no setup; all the work happens in createMap.
     */
    public G_app_announce() {
        // Boolean.FALSE auto-unboxes to false, so the print inside this branch is never executed
        // at run time.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Walks the tree depth-first: it opens a container by pushing it and closes it by popping it.
     * The stack depth is 1 at the root, 2 inside the "native" list, 3 inside a descriptor and 4
     * inside that descriptor's "component" map. Each child is linked into its parent right after
     * it is pushed, while it is still empty. Because the parent stores only a reference, later
     * puts into the child show through the parent.
     */
    @Override
    public Map<String, Object> createMap() {
        //构造集合的Stack
        Stack<Object> stack = new Stack();

        //0--{
        Map rootMap = new LinkedHashMap<>(1);
        // The root is the bottom of the stack and is never popped, so it is back on top after the
        // final pop and becomes the return value. Capacity 1 only sizes the initial table for its
        // single key; more keys would still fit after a resize.
        stack.push(rootMap);

        // Reads the root back through peek rather than rootMap, so every write follows the same
        // peek-then-write form. The cast is unchecked because the stack is raw.
        Map root = (Map) stack.peek();
        // Sized for the 52 descriptors added below, so the list never has to grow. Pushing before
        // the put makes stack.peek() in the next statement return this list, which is then stored
        // under "native" while still empty.
        stack.push(new ArrayList(52));

        //1--put(,)
        root.put("native", stack.peek());

        //2--[
        ArrayList nativeList1 = (ArrayList) stack.peek();
        // Opens descriptor 1, which lands at index 0 of the list. Every descriptor follows the
        // same steps: push a map, add it to the list, set "android", push and link a "component"
        // map, fill its name and namespace, pop back to the descriptor, set "ios", then pop back
        // to the list. After this push the stack holds root, list and descriptor (size 3).
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList1.add(stack.peek());

        //3--{
        Map entry1 = (Map) stack.peek();

        //3--put(,)
        entry1.put("android", "com.nd.android.backpacksystem.activity.BackpackComponent");
        // Stack size becomes 4. The pop after namespace brings it back to 3, so the next peek
        // yields the descriptor again. The finished descriptor iterates in insertion order:
        // android, component {name backpack, namespace com.nd.social}, ios.
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry1.put("component", stack.peek());

        //4--{
        Map component1 = (Map) stack.peek();

        //4--put(,)
        component1.put("name", "backpack");

        //4--put(,)
        component1.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd1 = (Map) stack.peek();

        //4--put(,)
        entryEnd1.put("ios", "BackpackComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList2 = (ArrayList) stack.peek();
        // Descriptor 2, index 1. The previous descriptor was popped, so peek returns the list
        // again. Without that pop, the cast to ArrayList would throw ClassCastException because a
        // LinkedHashMap would be on top.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList2.add(stack.peek());

        //3--{
        Map entry2 = (Map) stack.peek();

        //3--put(,)
        entry2.put("android", "com.nd.anroid.im.groupshare.component.GroupShareComponent");
        // Capacity 2 matches the two keys every component map receives: name, then namespace.
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry2.put("component", stack.peek());

        //4--{
        Map component2 = (Map) stack.peek();

        //4--put(,)
        component2.put("name", "groupshareplug-in");

        //4--put(,)
        component2.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd2 = (Map) stack.peek();

        //4--put(,)
        entryEnd2.put("ios", "GroupShareComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList3 = (ArrayList) stack.peek();
        // Descriptor 3, index 2. Its "android" value is a plain word rather than a dotted class
        // name; values are stored exactly as written, and nothing here checks their format.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList3.add(stack.peek());

        //3--{
        Map entry3 = (Map) stack.peek();

        //3--put(,)
        entry3.put("android", "unspecific");
        // The component map is linked under "component" before it holds any keys; a reader sees
        // its name and namespace only because the same object is filled afterwards.
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry3.put("component", stack.peek());

        //4--{
        Map component3 = (Map) stack.peek();

        //4--put(,)
        component3.put("name", "catalogservice");

        //4--put(,)
        component3.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd3 = (Map) stack.peek();

        //4--put(,)
        entryEnd3.put("ios", "CACCatalogComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList4 = (ArrayList) stack.peek();
        // Descriptor 4, index 3. Capacity 3 fits its three keys: android, component and ios.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList4.add(stack.peek());

        //3--{
        Map entry4 = (Map) stack.peek();

        //3--put(,)
        entry4.put("android", "com.nd.sdp.android.module.fine.RecommendComponent");
        // Like every component push, this map is popped again after namespace, so each component
        // map is used at depth 4 only.
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry4.put("component", stack.peek());

        //4--{
        Map component4 = (Map) stack.peek();

        //4--put(,)
        component4.put("name", "ele-fine");

        //4--put(,)
        component4.put("namespace", "com.nd.sdp.component.fine");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd4 = (Map) stack.peek();

        //4--put(,)
        entryEnd4.put("ios", "ElearnFineRecommond2Component");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList5 = (ArrayList) stack.peek();
        // Descriptor 5, index 4. Its position depends only on the order of these blocks;
        // reordering them changes every later index.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList5.add(stack.peek());

        //3--{
        Map entry5 = (Map) stack.peek();

        //3--put(,)
        entry5.put("android", "com.nd.cloudoffice.googlemap.GoogleMapComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry5.put("component", stack.peek());

        //4--{
        Map component5 = (Map) stack.peek();

        //4--put(,)
        component5.put("name", "thirdlib");

        //4--put(,)
        component5.put("namespace", "com.nd.cloudoffice");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd5 = (Map) stack.peek();

        //4--put(,)
        entryEnd5.put("ios", "CommonThirdComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList6 = (ArrayList) stack.peek();
        // Descriptor 6, index 5. Stack size goes from 2 back to 3 here, the same depth every
        // descriptor starts at.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList6.add(stack.peek());

        //3--{
        Map entry6 = (Map) stack.peek();

        //3--put(,)
        entry6.put("android", "com.nd.sdp.android.ranking.RankingComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry6.put("component", stack.peek());

        //4--{
        Map component6 = (Map) stack.peek();

        //4--put(,)
        component6.put("name", "pblrankinglist");

        //4--put(,)
        component6.put("namespace", "com.nd.pbl");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd6 = (Map) stack.peek();

        //4--put(,)
        entryEnd6.put("ios", "PBL_RankingList");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList7 = (ArrayList) stack.peek();
        // Descriptor 7, index 6. Its component namespace, com.nd.sdp.component, also appears in
        // other descriptors; the list allows repeated values because it is not keyed.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList7.add(stack.peek());

        //3--{
        Map entry7 = (Map) stack.peek();

        //3--put(,)
        entry7.put("android", "com.nd.hy.android.sdp.qa.SdkComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry7.put("component", stack.peek());

        //4--{
        Map component7 = (Map) stack.peek();

        //4--put(,)
        component7.put("name", "ele-qa");

        //4--put(,)
        component7.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd7 = (Map) stack.peek();

        //4--put(,)
        entryEnd7.put("ios", "Elearn_QAComponment");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList8 = (ArrayList) stack.peek();
        // Descriptor 8, index 7. It shares the namespace com.nd.social with descriptor 1; both are
        // kept as separate list elements.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList8.add(stack.peek());

        //3--{
        Map entry8 = (Map) stack.peek();

        //3--put(,)
        entry8.put("android", "com.nd.android.socialshare.config.ShareComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry8.put("component", stack.peek());

        //4--{
        Map component8 = (Map) stack.peek();

        //4--put(,)
        component8.put("name", "socialShare");

        //4--put(,)
        component8.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd8 = (Map) stack.peek();

        //4--put(,)
        entryEnd8.put("ios", "SocialShareComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList9 = (ArrayList) stack.peek();
        // Descriptor 9, index 8, has no "android" key at all. After linking its component it goes
        // straight to "ios" and then sets "type" to "library". Its three keys (component, ios,
        // type) still match capacity 3, and get("android") on it returns null.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList9.add(stack.peek());

        //3--{
        Map entry9 = (Map) stack.peek();
        // Becomes the descriptor's first key because no "android" put comes before it, so
        // iteration over this descriptor starts with component.
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry9.put("component", stack.peek());

        //4--{
        Map component9 = (Map) stack.peek();

        //4--put(,)
        component9.put("name", "aggregationsearchcomponent");

        //4--put(,)
        component9.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd9 = (Map) stack.peek();

        //4--put(,)
        entryEnd9.put("ios", "AggregateSearchComponent");

        //4--put(,)
        entryEnd9.put("type", "library");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList10 = (ArrayList) stack.peek();
        // Descriptor 10, index 9. It returns to the usual three-key form with android first.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList10.add(stack.peek());

        //3--{
        Map entry10 = (Map) stack.peek();

        //3--put(,)
        entry10.put("android", "com.nd.hy.android.video.player.VideoPlayerComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry10.put("component", stack.peek());

        //4--{
        Map component10 = (Map) stack.peek();

        //4--put(,)
        component10.put("name", "video");

        //4--put(,)
        component10.put("namespace", "com.nd.hy.android.video");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd10 = (Map) stack.peek();

        //4--put(,)
        entryEnd10.put("ios", "ElearnVideoComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList11 = (ArrayList) stack.peek();
        // Descriptor 11, index 10. The pop before this block left the list on top, which the cast
        // just before depends on.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList11.add(stack.peek());

        //3--{
        Map entry11 = (Map) stack.peek();

        //3--put(,)
        entry11.put("android", "com.nd.pbl.pblcomponent.base.LifeComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry11.put("component", stack.peek());

        //4--{
        Map component11 = (Map) stack.peek();

        //4--put(,)
        component11.put("name", "pblcomponent");

        //4--put(,)
        component11.put("namespace", "com.nd.pbl");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd11 = (Map) stack.peek();

        //4--put(,)
        entryEnd11.put("ios", "pbl_component");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList12 = (ArrayList) stack.peek();
        // Descriptor 12, index 11. Capacity 3 again covers android, component and ios.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList12.add(stack.peek());

        //3--{
        Map entry12 = (Map) stack.peek();

        //3--put(,)
        entry12.put("android", "com.nd.module_birthdaywishes.component.BirthdayWishesComponent");
        // Pushing to depth 4 means the "ios" put further down reaches the descriptor only because
        // of the pop that follows namespace.
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry12.put("component", stack.peek());

        //4--{
        Map component12 = (Map) stack.peek();

        //4--put(,)
        component12.put("name", "birthdaywishes");

        //4--put(,)
        component12.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd12 = (Map) stack.peek();

        //4--put(,)
        entryEnd12.put("ios", "BirthdayWishesComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList13 = (ArrayList) stack.peek();
        // Descriptor 13, index 12.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList13.add(stack.peek());

        //3--{
        Map entry13 = (Map) stack.peek();

        //3--put(,)
        entry13.put("android", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry13.put("component", stack.peek());

        //4--{
        Map component13 = (Map) stack.peek();

        //4--put(,)
        component13.put("name", "cloud-atlas-component-bussiness");

        //4--put(,)
        component13.put("namespace", "com.nd.sdp.component.cloudatlas");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd13 = (Map) stack.peek();

        //4--put(,)
        entryEnd13.put("ios", "CloudAltasComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList14 = (ArrayList) stack.peek();
        // Descriptor 14, index 13. Its component name is im; names are short strings here, while
        // the "android" values are fully qualified.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList14.add(stack.peek());

        //3--{
        Map entry14 = (Map) stack.peek();

        //3--put(,)
        entry14.put("android", "com.nd.module_im.appFactoryComponent.IMComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry14.put("component", stack.peek());

        //4--{
        Map component14 = (Map) stack.peek();

        //4--put(,)
        component14.put("name", "im");

        //4--put(,)
        component14.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd14 = (Map) stack.peek();

        //4--put(,)
        entryEnd14.put("ios", "IMSComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList15 = (ArrayList) stack.peek();
        // Descriptor 15, index 14. Its namespace, com.nd.sdp.library, is stored verbatim like
        // every other value.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList15.add(stack.peek());

        //3--{
        Map entry15 = (Map) stack.peek();

        //3--put(,)
        entry15.put("android", "com.nd.sdp.cs.CsComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry15.put("component", stack.peek());

        //4--{
        Map component15 = (Map) stack.peek();

        //4--put(,)
        component15.put("name", "cscom");

        //4--put(,)
        component15.put("namespace", "com.nd.sdp.library");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd15 = (Map) stack.peek();

        //4--put(,)
        entryEnd15.put("ios", "CSComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList16 = (ArrayList) stack.peek();
        // Descriptor 16, index 15. After this push the stack holds root, list and descriptor, and
        // the next peek cast to Map relies on that.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList16.add(stack.peek());

        //3--{
        Map entry16 = (Map) stack.peek();

        //3--put(,)
        entry16.put("android", "com.nd.setting.guide.SettingComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry16.put("component", stack.peek());

        //4--{
        Map component16 = (Map) stack.peek();

        //4--put(,)
        component16.put("name", "appsetting");

        //4--put(,)
        component16.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd16 = (Map) stack.peek();

        //4--put(,)
        entryEnd16.put("ios", "AppSettingComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList17 = (ArrayList) stack.peek();
        // Descriptor 17, index 16.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList17.add(stack.peek());

        //3--{
        Map entry17 = (Map) stack.peek();

        //3--put(,)
        entry17.put("android", "com.nd.ele.android.coin.certificate.main.CoinCertificateComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry17.put("component", stack.peek());

        //4--{
        Map component17 = (Map) stack.peek();

        //4--put(,)
        component17.put("name", "elearning-coin-certificate");

        //4--put(,)
        component17.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd17 = (Map) stack.peek();

        //4--put(,)
        entryEnd17.put("ios", "elearn_couponComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList18 = (ArrayList) stack.peek();
        // Descriptor 18, index 17. As with every descriptor, its "ios" value is set after the
        // component map is closed, so it follows component in iteration order.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList18.add(stack.peek());

        //3--{
        Map entry18 = (Map) stack.peek();

        //3--put(,)
        entry18.put("android", "com.nd.social.component.news.NewsComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry18.put("component", stack.peek());

        //4--{
        Map component18 = (Map) stack.peek();

        //4--put(,)
        component18.put("name", "news");

        //4--put(,)
        component18.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd18 = (Map) stack.peek();

        //4--put(,)
        entryEnd18.put("ios", "NewsComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList19 = (ArrayList) stack.peek();
        // Descriptor 19, index 18.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList19.add(stack.peek());

        //3--{
        Map entry19 = (Map) stack.peek();

        //3--put(,)
        entry19.put("android", "com.nd.hy.android.course.CourseComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry19.put("component", stack.peek());

        //4--{
        Map component19 = (Map) stack.peek();

        //4--put(,)
        component19.put("name", "elearning-course");

        //4--put(,)
        component19.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd19 = (Map) stack.peek();

        //4--put(,)
        entryEnd19.put("ios", "ElearnCourse2Component");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList20 = (ArrayList) stack.peek();
        // Descriptor 20, index 19. At this point the list holds 19 elements, still below its
        // initial capacity of 52.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList20.add(stack.peek());

        //3--{
        Map entry20 = (Map) stack.peek();

        //3--put(,)
        entry20.put("android", "com.nd.forum.ForumComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry20.put("component", stack.peek());

        //4--{
        Map component20 = (Map) stack.peek();

        //4--put(,)
        component20.put("name", "forum");

        //4--put(,)
        component20.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd20 = (Map) stack.peek();

        //4--put(,)
        entryEnd20.put("ios", "ForumComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList21 = (ArrayList) stack.peek();
        // Descriptor 21, index 20.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList21.add(stack.peek());

        //3--{
        Map entry21 = (Map) stack.peek();

        //3--put(,)
        entry21.put("android", "com.nd.hy.android.enroll.EnrollComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry21.put("component", stack.peek());

        //4--{
        Map component21 = (Map) stack.peek();

        //4--put(,)
        component21.put("name", "elearn-enroll");

        //4--put(,)
        component21.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd21 = (Map) stack.peek();

        //4--put(,)
        entryEnd21.put("ios", "ElearnEnroll2Component");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList22 = (ArrayList) stack.peek();
        // Descriptor 22, index 21. Its namespace, com.nd.hy, is shared by descriptor 41.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList22.add(stack.peek());

        //3--{
        Map entry22 = (Map) stack.peek();

        //3--put(,)
        entry22.put("android", "com.nd.sdp.android.module.mutual.MutualComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry22.put("component", stack.peek());

        //4--{
        Map component22 = (Map) stack.peek();

        //4--put(,)
        component22.put("name", "elearning");

        //4--put(,)
        component22.put("namespace", "com.nd.hy");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd22 = (Map) stack.peek();

        //4--put(,)
        entryEnd22.put("ios", "ELMUCComplexTab");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList23 = (ArrayList) stack.peek();
        // Descriptor 23, index 22.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList23.add(stack.peek());

        //3--{
        Map entry23 = (Map) stack.peek();

        //3--put(,)
        entry23.put("android", "com.nd.hy.android.configs.ConfigsComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry23.put("component", stack.peek());

        //4--{
        Map component23 = (Map) stack.peek();

        //4--put(,)
        component23.put("name", "elearning-configs");

        //4--put(,)
        component23.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd23 = (Map) stack.peek();

        //4--put(,)
        entryEnd23.put("ios", "ElearningConfigManager");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList24 = (ArrayList) stack.peek();
        // Descriptor 24, index 23, is sized 4 because it receives four keys: android, component,
        // ios and type. Unlike descriptors 9, 43 and 48, it does contain the "android" key, so
        // containsKey("android") is true for it.
        stack.push(new LinkedHashMap<>(4));

        //2--add(,)
        nativeList24.add(stack.peek());

        //3--{
        Map entry24 = (Map) stack.peek();

        //3--put(,)
        entry24.put("android", "");
        // This component map is filled the same way as the rest, even though the descriptor also
        // ends with "type".
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry24.put("component", stack.peek());

        //4--{
        Map component24 = (Map) stack.peek();

        //4--put(,)
        component24.put("name", "mui-load");

        //4--put(,)
        component24.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd24 = (Map) stack.peek();

        //4--put(,)
        entryEnd24.put("ios", "MUILoadView");

        //4--put(,)
        entryEnd24.put("type", "library");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList25 = (ArrayList) stack.peek();
        // Descriptor 25, index 24. It returns to capacity 3 and no "type" key.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList25.add(stack.peek());

        //3--{
        Map entry25 = (Map) stack.peek();

        //3--put(,)
        entry25.put("android", "com.nd.weibo.WeiboComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry25.put("component", stack.peek());

        //4--{
        Map component25 = (Map) stack.peek();

        //4--put(,)
        component25.put("name", "weibo");

        //4--put(,)
        component25.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd25 = (Map) stack.peek();

        //4--put(,)
        entryEnd25.put("ios", "MicroBlogComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList26 = (ArrayList) stack.peek();
        // Descriptor 26, index 25. Its namespace, com.nd.elearning, is shared by descriptor 52.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList26.add(stack.peek());

        //3--{
        Map entry26 = (Map) stack.peek();

        //3--put(,)
        entry26.put("android", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry26.put("component", stack.peek());

        //4--{
        Map component26 = (Map) stack.peek();

        //4--put(,)
        component26.put("name", "exam-center");

        //4--put(,)
        component26.put("namespace", "com.nd.elearning");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd26 = (Map) stack.peek();

        //4--put(,)
        entryEnd26.put("ios", "elearn_assessmentComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList27 = (ArrayList) stack.peek();
        // Descriptor 27, index 26.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList27.add(stack.peek());

        //3--{
        Map entry27 = (Map) stack.peek();

        //3--put(,)
        entry27.put("android", "com.nd.ele.android.exp.main.ExamPlayerComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry27.put("component", stack.peek());

        //4--{
        Map component27 = (Map) stack.peek();

        //4--put(,)
        component27.put("name", "elearning-exam-player");

        //4--put(,)
        component27.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd27 = (Map) stack.peek();

        //4--put(,)
        entryEnd27.put("ios", "Elearning_EXPComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList28 = (ArrayList) stack.peek();
        // Descriptor 28, index 27.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList28.add(stack.peek());

        //3--{
        Map entry28 = (Map) stack.peek();

        //3--put(,)
        entry28.put("android", "com.nd.android.sdp.extend.appbox_ui.AppboxComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry28.put("component", stack.peek());

        //4--{
        Map component28 = (Map) stack.peek();

        //4--put(,)
        component28.put("name", "appbox");

        //4--put(,)
        component28.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd28 = (Map) stack.peek();

        //4--put(,)
        entryEnd28.put("ios", "AppBoxComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList29 = (ArrayList) stack.peek();
        // Descriptor 29, index 28. Its "android" value has no leading com segment; values are not
        // validated, so it is kept as written.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList29.add(stack.peek());

        //3--{
        Map entry29 = (Map) stack.peek();

        //3--put(,)
        entry29.put("android", "nd.sdp.elearning.studytasks.ElStudyTasksComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry29.put("component", stack.peek());

        //4--{
        Map component29 = (Map) stack.peek();

        //4--put(,)
        component29.put("name", "ele-compulsory-learning-business");

        //4--put(,)
        component29.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd29 = (Map) stack.peek();

        //4--put(,)
        entryEnd29.put("ios", "ElearningMyTask_Componment");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList30 = (ArrayList) stack.peek();
        // Descriptor 30, index 29.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList30.add(stack.peek());

        //3--{
        Map entry30 = (Map) stack.peek();

        //3--put(,)
        entry30.put("android", "com.nd.android.u.tast.lottery.activity.LotteryComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry30.put("component", stack.peek());

        //4--{
        Map component30 = (Map) stack.peek();

        //4--put(,)
        component30.put("name", "lottery");

        //4--put(,)
        component30.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd30 = (Map) stack.peek();

        //4--put(,)
        entryEnd30.put("ios", "LotteryComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList31 = (ArrayList) stack.peek();
        // Descriptor 31, index 30.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList31.add(stack.peek());

        //3--{
        Map entry31 = (Map) stack.peek();

        //3--put(,)
        entry31.put("android", "com.nd.module_collections.CollectionsComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry31.put("component", stack.peek());

        //4--{
        Map component31 = (Map) stack.peek();

        //4--put(,)
        component31.put("name", "collection");

        //4--put(,)
        component31.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd31 = (Map) stack.peek();

        //4--put(,)
        entryEnd31.put("ios", "CollectionComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList32 = (ArrayList) stack.peek();
        // Descriptor 32, index 31. Its namespace is the shorter com.nd.sdp, also used by
        // descriptors 48 and 51.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList32.add(stack.peek());

        //3--{
        Map entry32 = (Map) stack.peek();

        //3--put(,)
        entry32.put("android", "com.nd.sdp.uc.UcComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry32.put("component", stack.peek());

        //4--{
        Map component32 = (Map) stack.peek();

        //4--put(,)
        component32.put("name", "uc_component");

        //4--put(,)
        component32.put("namespace", "com.nd.sdp");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd32 = (Map) stack.peek();

        //4--put(,)
        entryEnd32.put("ios", "UCComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList33 = (ArrayList) stack.peek();
        // Descriptor 33, index 32.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList33.add(stack.peek());

        //3--{
        Map entry33 = (Map) stack.peek();

        //3--put(,)
        entry33.put("android", "com.nd.component.MainComponent");
        // Stack size becomes 4. The following pop must come before "ios" is set, or that key would
        // go into the component map instead of the descriptor.
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry33.put("component", stack.peek());

        //4--{
        Map component33 = (Map) stack.peek();

        //4--put(,)
        component33.put("name", "main_component");

        //4--put(,)
        component33.put("namespace", "com.nd.smartcan.appfactory");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd33 = (Map) stack.peek();

        //4--put(,)
        entryEnd33.put("ios", "APFMainComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList34 = (ArrayList) stack.peek();
        // Descriptor 34, index 33. Its namespace, com.nd.oa, appears only here among the
        // descriptors.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList34.add(stack.peek());

        //3--{
        Map entry34 = (Map) stack.peek();

        //3--put(,)
        entry34.put("android", "com.nd.oa.improveinfo.ImproveInfoComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry34.put("component", stack.peek());

        //4--{
        Map component34 = (Map) stack.peek();

        //4--put(,)
        component34.put("name", "improve-info");

        //4--put(,)
        component34.put("namespace", "com.nd.oa");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd34 = (Map) stack.peek();

        //4--put(,)
        entryEnd34.put("ios", "ImproveInfoComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList35 = (ArrayList) stack.peek();
        // Descriptor 35, index 34.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList35.add(stack.peek());

        //3--{
        Map entry35 = (Map) stack.peek();

        //3--put(,)
        entry35.put("android", "com.nd.qrcode.module.QRCodeComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry35.put("component", stack.peek());

        //4--{
        Map component35 = (Map) stack.peek();

        //4--put(,)
        component35.put("name", "qr-code");

        //4--put(,)
        component35.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd35 = (Map) stack.peek();

        //4--put(,)
        entryEnd35.put("ios", "QRCodeComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList36 = (ArrayList) stack.peek();
        // Descriptor 36, index 35.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList36.add(stack.peek());

        //3--{
        Map entry36 = (Map) stack.peek();

        //3--put(,)
        entry36.put("android", "com.nd.sdp.ele.act.EleActComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry36.put("component", stack.peek());

        //4--{
        Map component36 = (Map) stack.peek();

        //4--put(,)
        component36.put("name", "elearning-act");

        //4--put(,)
        component36.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd36 = (Map) stack.peek();

        //4--put(,)
        entryEnd36.put("ios", "ElearnActComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList37 = (ArrayList) stack.peek();
        // Descriptor 37, index 36.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList37.add(stack.peek());

        //3--{
        Map entry37 = (Map) stack.peek();

        //3--put(,)
        entry37.put("android", "com.nd.ele.android.note.NoteComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry37.put("component", stack.peek());

        //4--{
        Map component37 = (Map) stack.peek();

        //4--put(,)
        component37.put("name", "ele-note");

        //4--put(,)
        component37.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd37 = (Map) stack.peek();

        //4--put(,)
        entryEnd37.put("ios", "ENTNoteComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList38 = (ArrayList) stack.peek();
        // Descriptor 38, index 37.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList38.add(stack.peek());

        //3--{
        Map entry38 = (Map) stack.peek();

        //3--put(,)
        entry38.put("android", "com.nd.android.flower.FlowerComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry38.put("component", stack.peek());

        //4--{
        Map component38 = (Map) stack.peek();

        //4--put(,)
        component38.put("name", "flower");

        //4--put(,)
        component38.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd38 = (Map) stack.peek();

        //4--put(,)
        entryEnd38.put("ios", "SendFlowerComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList39 = (ArrayList) stack.peek();
        // Descriptor 39, index 38.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList39.add(stack.peek());

        //3--{
        Map entry39 = (Map) stack.peek();

        //3--put(,)
        entry39.put("android", "com.nd.module_emotionmall.EmotionMallComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry39.put("component", stack.peek());

        //4--{
        Map component39 = (Map) stack.peek();

        //4--put(,)
        component39.put("name", "emotionmall");

        //4--put(,)
        component39.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd39 = (Map) stack.peek();

        //4--put(,)
        entryEnd39.put("ios", "MUIExpressionMallComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList40 = (ArrayList) stack.peek();
        // Descriptor 40, index 39. The stack is back at size 2 just before this push, holding root
        // and list.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList40.add(stack.peek());

        //3--{
        Map entry40 = (Map) stack.peek();

        //3--put(,)
        entry40.put("android", "com.nd.android.voteui.VoteComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry40.put("component", stack.peek());

        //4--{
        Map component40 = (Map) stack.peek();

        //4--put(,)
        component40.put("name", "vote");

        //4--put(,)
        component40.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd40 = (Map) stack.peek();

        //4--put(,)
        entryEnd40.put("ios", "VoteComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList41 = (ArrayList) stack.peek();
        // Descriptor 41, index 40. Its namespace, com.nd.hy, matches descriptor 22.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList41.add(stack.peek());

        //3--{
        Map entry41 = (Map) stack.peek();

        //3--put(,)
        entry41.put("android", "com.nd.hy.android.ele.exam.ExamComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry41.put("component", stack.peek());

        //4--{
        Map component41 = (Map) stack.peek();

        //4--put(,)
        component41.put("name", "e-exam");

        //4--put(,)
        component41.put("namespace", "com.nd.hy");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd41 = (Map) stack.peek();

        //4--put(,)
        entryEnd41.put("ios", "elearn_examComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList42 = (ArrayList) stack.peek();
        // Descriptor 42, index 41.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList42.add(stack.peek());

        //3--{
        Map entry42 = (Map) stack.peek();

        //3--put(,)
        entry42.put("android", "com.nd.component.crashreport.library.component.CrashReportComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry42.put("component", stack.peek());

        //4--{
        Map component42 = (Map) stack.peek();

        //4--put(,)
        component42.put("name", "crashreport");

        //4--put(,)
        component42.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd42 = (Map) stack.peek();

        //4--put(,)
        entryEnd42.put("ios", "QMComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList43 = (ArrayList) stack.peek();
        // Descriptor 43, index 42, again omits "android" and ends with "type" set to "library".
        // Capacity 3 covers its three keys.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList43.add(stack.peek());

        //3--{
        Map entry43 = (Map) stack.peek();
        // Linked as this descriptor's first key, since no "android" put comes before it.
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry43.put("component", stack.peek());

        //4--{
        Map component43 = (Map) stack.peek();

        //4--put(,)
        component43.put("name", "mui-audio");

        //4--put(,)
        component43.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd43 = (Map) stack.peek();

        //4--put(,)
        entryEnd43.put("ios", "MUIAudioView");

        //4--put(,)
        entryEnd43.put("type", "library");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList44 = (ArrayList) stack.peek();
        // Descriptor 44, index 43, carries all four keys including "type", hence capacity 4.
        stack.push(new LinkedHashMap<>(4));

        //2--add(,)
        nativeList44.add(stack.peek());

        //3--{
        Map entry44 = (Map) stack.peek();

        //3--put(,)
        entry44.put("android", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry44.put("component", stack.peek());

        //4--{
        Map component44 = (Map) stack.peek();

        //4--put(,)
        component44.put("name", "userinfo-view-single-app");

        //4--put(,)
        component44.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd44 = (Map) stack.peek();

        //4--put(,)
        entryEnd44.put("ios", "UserViewGroupComponent");

        //4--put(,)
        entryEnd44.put("type", "library");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList45 = (ArrayList) stack.peek();
        // Descriptor 45, index 44. It goes back to three keys and capacity 3.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList45.add(stack.peek());

        //3--{
        Map entry45 = (Map) stack.peek();

        //3--put(,)
        entry45.put("android", "com.nd.android.sdp.netdisk.NetdiskComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry45.put("component", stack.peek());

        //4--{
        Map component45 = (Map) stack.peek();

        //4--put(,)
        component45.put("name", "netdisk");

        //4--put(,)
        component45.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd45 = (Map) stack.peek();

        //4--put(,)
        entryEnd45.put("ios", "YunPanComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList46 = (ArrayList) stack.peek();
        // Descriptor 46, index 45.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList46.add(stack.peek());

        //3--{
        Map entry46 = (Map) stack.peek();

        //3--put(,)
        entry46.put("android", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry46.put("component", stack.peek());

        //4--{
        Map component46 = (Map) stack.peek();

        //4--put(,)
        component46.put("name", "ele-my-study");

        //4--put(,)
        component46.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd46 = (Map) stack.peek();

        //4--put(,)
        entryEnd46.put("ios", "Elearn_my_studyComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList47 = (ArrayList) stack.peek();
        // Descriptor 47, index 46.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList47.add(stack.peek());

        //3--{
        Map entry47 = (Map) stack.peek();

        //3--put(,)
        entry47.put("android", "com.nd.sdp.android.opencourses.OpenCoursesComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry47.put("component", stack.peek());

        //4--{
        Map component47 = (Map) stack.peek();

        //4--put(,)
        component47.put("name", "open-courses");

        //4--put(,)
        component47.put("namespace", "com.nd.sdp.component");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd47 = (Map) stack.peek();

        //4--put(,)
        entryEnd47.put("ios", "ELearnOpenCourse2Component");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList48 = (ArrayList) stack.peek();
        // Descriptor 48, index 47, is sized 2 because it gets only component and ios, with neither
        // android nor type. Callers reading "android" from it get null.
        stack.push(new LinkedHashMap<>(2));

        //2--add(,)
        nativeList48.add(stack.peek());

        //3--{
        Map entry48 = (Map) stack.peek();
        // As the first key of a two-key descriptor, this component map is followed only by "ios".
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry48.put("component", stack.peek());

        //4--{
        Map component48 = (Map) stack.peek();

        //4--put(,)
        component48.put("name", "common_skin_component");

        //4--put(,)
        component48.put("namespace", "com.nd.sdp");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd48 = (Map) stack.peek();

        //4--put(,)
        entryEnd48.put("ios", "CommonSkinComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList49 = (ArrayList) stack.peek();
        // Descriptor 49, index 48.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList49.add(stack.peek());

        //3--{
        Map entry49 = (Map) stack.peek();

        //3--put(,)
        entry49.put("android", "com.nd.social.component.notice.NoticeComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry49.put("component", stack.peek());

        //4--{
        Map component49 = (Map) stack.peek();

        //4--put(,)
        component49.put("name", "notice");

        //4--put(,)
        component49.put("namespace", "com.nd.social");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd49 = (Map) stack.peek();

        //4--put(,)
        entryEnd49.put("ios", "NoticeComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList50 = (ArrayList) stack.peek();
        // Descriptor 50, index 49.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList50.add(stack.peek());

        //3--{
        Map entry50 = (Map) stack.peek();

        //3--put(,)
        entry50.put("android", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry50.put("component", stack.peek());

        //4--{
        Map component50 = (Map) stack.peek();

        //4--put(,)
        component50.put("name", "jssdk");

        //4--put(,)
        component50.put("namespace", "com.nd.sdp.appfactory");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd50 = (Map) stack.peek();

        //4--put(,)
        entryEnd50.put("ios", "APFJavascriptSDKComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList51 = (ArrayList) stack.peek();
        // Descriptor 51, index 50.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList51.add(stack.peek());

        //3--{
        Map entry51 = (Map) stack.peek();

        //3--put(,)
        entry51.put("android", "com.nd.sdp.android.module.dataanalytics.DataAnalyticsComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry51.put("component", stack.peek());

        //4--{
        Map component51 = (Map) stack.peek();

        //4--put(,)
        component51.put("name", "data_analysis_component");

        //4--put(,)
        component51.put("namespace", "com.nd.sdp");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd51 = (Map) stack.peek();

        //4--put(,)
        entryEnd51.put("ios", "DAComponent");

        //2--}
        stack.pop();

        //2--[
        ArrayList nativeList52 = (ArrayList) stack.peek();
        // Descriptor 52, the last one, at index 51. Once it is added, the list holds 52 elements,
        // exactly its initial capacity, so no resize ever happened.
        stack.push(new LinkedHashMap<>(3));

        //2--add(,)
        nativeList52.add(stack.peek());

        //3--{
        Map entry52 = (Map) stack.peek();

        //3--put(,)
        entry52.put("android", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
        stack.push(new LinkedHashMap<>(2));

        //3--put(,)
        entry52.put("component", stack.peek());

        //4--{
        Map component52 = (Map) stack.peek();

        //4--put(,)
        component52.put("name", "train");

        //4--put(,)
        component52.put("namespace", "com.nd.elearning");

        //3--}
        stack.pop();

        //4--"i"
        Map entryEnd52 = (Map) stack.peek();

        //4--put(,)
        entryEnd52.put("ios", "elearn_traincertComponent");

        //2--}
        stack.pop();

        // Every descriptor has been popped, so the stack holds only root and list (size 2). The
        // pop that follows removes the list and leaves the root on top.
        ArrayList nativeList = (ArrayList) stack.peek();

        //2--[
        stack.pop();

        //1--}
        Map result = (Map) stack.peek();
        // The root map was pushed first, and its only key "native" refers to the same list that
        // was filled, so the whole tree is reachable from it. The stack is a local that is dropped
        // on return, so the caller gets only this tree.
        return result;
    }
}
