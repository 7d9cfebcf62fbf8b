/*
 * Builds the English table of interface strings, with the same five namespace keys at the root as
 * the default-language table. Four namespaces (channel, learning card, show window and tag) each
 * receive one identical set of 39 messages, which is the union of the keys the default table
 * spreads across those four. "el-rank-rn" gets its own 21 messages. createMap fills the maps
 * through a stack whose top is the map being written: each namespace is stored in the root,
 * pushed, and popped when done. Entries are added in alphabetical key order, and because
 * LinkedHashMap keeps that order, iteration order differs from the default table.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * react_app_i18n_en.createMap
 */
public class G_react_app_i18n_en implements IJsonMapCreator {

/**
 * Boolean.FALSE unboxes to false, so this branch is skipped on every construction and the
 * constructor does nothing observable.
 */
public G_react_app_i18n_en() {
	// never runs; only keeps a reference to Hack
	if (Boolean.FALSE) {
		System.out.println(Hack.class);
	}
}
	
/**
 * Takes no input; each call rebuilds every map from literals, so callers always get fresh, mutable
 * maps that no earlier or later call shares.
 */
@Override
public Map<String, Object> createMap() {
	Stack<Object> stack = new Stack();
	// The root capacity of 5 matches the five namespace keys added below. Each namespace map is
	// sized 39, or 21 for "el-rank-rn", again equal to the number of entries it gets.
	Map<String, Object> result = new LinkedHashMap(5);
	stack.push(result);
	((Map)stack.peek()).put("el-channel-rn", new LinkedHashMap(39));
	// The pushed map is the one just stored under "el-channel-rn", so filling it through peek
	// fills the root's entry in place. Values keep their exact spacing, as in " Course" and "
	// Hours", and "resourcesCount" keeps a {0} placeholder that this code leaves unfilled.
	stack.push(((Map)stack.peek()).get("el-channel-rn"));
	((Map)stack.peek()).put("all", ("All"));
	((Map)stack.peek()).put("back", ("Back"));
	((Map)stack.peek()).put("cancel", ("Cancel"));
	((Map)stack.peek()).put("channelNotFound", ("The channel you visited does not exist."));
	((Map)stack.peek()).put("course", (" Course"));
	((Map)stack.peek()).put("doing", ("Ongoing"));
	((Map)stack.peek()).put("end", ("Has ended"));
	((Map)stack.peek()).put("endWhen", ("End at: "));
	((Map)stack.peek()).put("experience", ("Free experience"));
	((Map)stack.peek()).put("filter", ("Filter"));
	((Map)stack.peek()).put("free", ("Free"));
	((Map)stack.peek()).put("hottest", ("Hottest"));
	((Map)stack.peek()).put("hour", (" Hours"));
	((Map)stack.peek()).put("loading", ("loading…"));
	((Map)stack.peek()).put("more", ("More"));
	((Map)stack.peek()).put("networkError", ("Network error. Try again later."));
	((Map)stack.peek()).put("newest", ("Latest"));
	((Map)stack.peek()).put("noData", ("No data."));
	((Map)stack.peek()).put("noDataTip", ("No data."));
	((Map)stack.peek()).put("ok", ("OK"));
	((Map)stack.peek()).put("pay", ("Pay"));
	((Map)stack.peek()).put("payAll", ("All"));
	((Map)stack.peek()).put("payFree", ("Free"));
	((Map)stack.peek()).put("people", (" Persons"));
	((Map)stack.peek()).put("period", ("Periodic"));
	((Map)stack.peek()).put("price", ("Price"));
	((Map)stack.peek()).put("recommend", ("recommend"));
	((Map)stack.peek()).put("recommendValue", ("Comprehensive"));
	((Map)stack.peek()).put("recommend_foot_tostudy", ("Recommended are the essence, first to learn it~"));
	((Map)stack.peek()).put("recommend_foryou", ("Recommend For You"));
	((Map)stack.peek()).put("reset", ("Reset"));
	((Map)stack.peek()).put("resourceNotFound", ("The resource you visited does not exist."));
	((Map)stack.peek()).put("resourcesCount", ("A total of {0} related resources"));
	((Map)stack.peek()).put("retry", ("Retry"));
	((Map)stack.peek()).put("score", ("Points"));
	((Map)stack.peek()).put("startFrom", ("Start at: "));
	((Map)stack.peek()).put("unSupportResource", ("Unsupported Resource"));
	((Map)stack.peek()).put("uploadLog", ("Please upload logs to solve issues."));
	((Map)stack.peek()).put("waiting", ("Not start"));
	// Popping returns the root to the top, so the next put adds "el-learningcard-rn" beside the
	// channel namespace rather than inside it.
	stack.pop();
	((Map)stack.peek()).put("el-learningcard-rn", new LinkedHashMap(39));
	// This namespace and the show-window and tag namespaces are filled with the same 39 keys and
	// values as "el-channel-rn". Each still gets its own map, so changing one namespace's map
	// leaves the others as they are.
	stack.push(((Map)stack.peek()).get("el-learningcard-rn"));
	((Map)stack.peek()).put("all", ("All"));
	((Map)stack.peek()).put("back", ("Back"));
	((Map)stack.peek()).put("cancel", ("Cancel"));
	((Map)stack.peek()).put("channelNotFound", ("The channel you visited does not exist."));
	((Map)stack.peek()).put("course", (" Course"));
	((Map)stack.peek()).put("doing", ("Ongoing"));
	((Map)stack.peek()).put("end", ("Has ended"));
	((Map)stack.peek()).put("endWhen", ("End at: "));
	((Map)stack.peek()).put("experience", ("Free experience"));
	((Map)stack.peek()).put("filter", ("Filter"));
	((Map)stack.peek()).put("free", ("Free"));
	((Map)stack.peek()).put("hottest", ("Hottest"));
	((Map)stack.peek()).put("hour", (" Hours"));
	((Map)stack.peek()).put("loading", ("loading…"));
	((Map)stack.peek()).put("more", ("More"));
	((Map)stack.peek()).put("networkError", ("Network error. Try again later."));
	((Map)stack.peek()).put("newest", ("Latest"));
	((Map)stack.peek()).put("noData", ("No data."));
	((Map)stack.peek()).put("noDataTip", ("No data."));
	((Map)stack.peek()).put("ok", ("OK"));
	((Map)stack.peek()).put("pay", ("Pay"));
	((Map)stack.peek()).put("payAll", ("All"));
	((Map)stack.peek()).put("payFree", ("Free"));
	((Map)stack.peek()).put("people", (" Persons"));
	((Map)stack.peek()).put("period", ("Periodic"));
	((Map)stack.peek()).put("price", ("Price"));
	((Map)stack.peek()).put("recommend", ("recommend"));
	((Map)stack.peek()).put("recommendValue", ("Comprehensive"));
	((Map)stack.peek()).put("recommend_foot_tostudy", ("Recommended are the essence, first to learn it~"));
	((Map)stack.peek()).put("recommend_foryou", ("Recommend For You"));
	((Map)stack.peek()).put("reset", ("Reset"));
	((Map)stack.peek()).put("resourceNotFound", ("The resource you visited does not exist."));
	((Map)stack.peek()).put("resourcesCount", ("A total of {0} related resources"));
	((Map)stack.peek()).put("retry", ("Retry"));
	((Map)stack.peek()).put("score", ("Points"));
	((Map)stack.peek()).put("startFrom", ("Start at: "));
	((Map)stack.peek()).put("unSupportResource", ("Unsupported Resource"));
	((Map)stack.peek()).put("uploadLog", ("Please upload logs to solve issues."));
	((Map)stack.peek()).put("waiting", ("Not start"));
	// Root back on top before the rank namespace is added.
	stack.pop();
	((Map)stack.peek()).put("el-rank-rn", new LinkedHashMap(21));
	// "el-rank-rn" uses the same 21 keys as in the default table. Where a key is shared with the
	// 39-entry set, the value can differ: "loading" here ends in three dots rather than an
	// ellipsis character, "networkError" lacks "Try again later.", and "hour" is "h" rather than "
	// Hours".
	stack.push(((Map)stack.peek()).get("el-rank-rn"));
	((Map)stack.peek()).put("before", (", over"));
	((Map)stack.peek()).put("earnHour", ("Earn hour"));
	((Map)stack.peek()).put("hour", ("h"));
	((Map)stack.peek()).put("loading", ("loading..."));
	((Map)stack.peek()).put("minute", ("m"));
	((Map)stack.peek()).put("myRank", ("My ranking "));
	((Map)stack.peek()).put("networkError", ("Network error."));
	((Map)stack.peek()).put("networkErrorTip", ("Please upload the log to help us analyze the problem further."));
	((Map)stack.peek()).put("noData", ("Ranking data updating"));
	((Map)stack.peek()).put("noDataTip", ("Please continue to strive for the rank"));
	((Map)stack.peek()).put("percentPeople", ("% people"));
	((Map)stack.peek()).put("rankAll", ("All"));
	((Map)stack.peek()).put("rankHour", ("Hour "));
	((Map)stack.peek()).put("rankMonth", ("Month"));
	((Map)stack.peek()).put("rankPoint", ("Point "));
	((Map)stack.peek()).put("rankScore", ("Score "));
	((Map)stack.peek()).put("rankWeek", ("Week"));
	((Map)stack.peek()).put("retry", ("Retry"));
	((Map)stack.peek()).put("second", ("s"));
	((Map)stack.peek()).put("studyScore", ("Study result "));
	((Map)stack.peek()).put("title", ("Learning tyrants ranking"));
	// Popping here matters because the next namespace must be stored in the root, not inside the
	// rank map.
	stack.pop();
	((Map)stack.peek()).put("el-showwindow-rn", new LinkedHashMap(39));
	// Keys that the default table puts in only one namespace appear in all four English 39-entry
	// maps. For example, "more" sits only in show window and "ok" only in tag in the default
	// table.
	stack.push(((Map)stack.peek()).get("el-showwindow-rn"));
	((Map)stack.peek()).put("all", ("All"));
	((Map)stack.peek()).put("back", ("Back"));
	((Map)stack.peek()).put("cancel", ("Cancel"));
	((Map)stack.peek()).put("channelNotFound", ("The channel you visited does not exist."));
	((Map)stack.peek()).put("course", (" Course"));
	((Map)stack.peek()).put("doing", ("Ongoing"));
	((Map)stack.peek()).put("end", ("Has ended"));
	((Map)stack.peek()).put("endWhen", ("End at: "));
	((Map)stack.peek()).put("experience", ("Free experience"));
	((Map)stack.peek()).put("filter", ("Filter"));
	((Map)stack.peek()).put("free", ("Free"));
	((Map)stack.peek()).put("hottest", ("Hottest"));
	((Map)stack.peek()).put("hour", (" Hours"));
	((Map)stack.peek()).put("loading", ("loading…"));
	((Map)stack.peek()).put("more", ("More"));
	((Map)stack.peek()).put("networkError", ("Network error. Try again later."));
	((Map)stack.peek()).put("newest", ("Latest"));
	((Map)stack.peek()).put("noData", ("No data."));
	((Map)stack.peek()).put("noDataTip", ("No data."));
	((Map)stack.peek()).put("ok", ("OK"));
	((Map)stack.peek()).put("pay", ("Pay"));
	((Map)stack.peek()).put("payAll", ("All"));
	((Map)stack.peek()).put("payFree", ("Free"));
	((Map)stack.peek()).put("people", (" Persons"));
	((Map)stack.peek()).put("period", ("Periodic"));
	((Map)stack.peek()).put("price", ("Price"));
	((Map)stack.peek()).put("recommend", ("recommend"));
	((Map)stack.peek()).put("recommendValue", ("Comprehensive"));
	((Map)stack.peek()).put("recommend_foot_tostudy", ("Recommended are the essence, first to learn it~"));
	((Map)stack.peek()).put("recommend_foryou", ("Recommend For You"));
	((Map)stack.peek()).put("reset", ("Reset"));
	((Map)stack.peek()).put("resourceNotFound", ("The resource you visited does not exist."));
	((Map)stack.peek()).put("resourcesCount", ("A total of {0} related resources"));
	((Map)stack.peek()).put("retry", ("Retry"));
	((Map)stack.peek()).put("score", ("Points"));
	((Map)stack.peek()).put("startFrom", ("Start at: "));
	((Map)stack.peek()).put("unSupportResource", ("Unsupported Resource"));
	((Map)stack.peek()).put("uploadLog", ("Please upload logs to solve issues."));
	((Map)stack.peek()).put("waiting", ("Not start"));
	// Root back on top before the last namespace is added.
	stack.pop();
	((Map)stack.peek()).put("el-tag-rn", new LinkedHashMap(39));
	// Last namespace; after it the root holds exactly five keys, matching its capacity argument.
	stack.push(((Map)stack.peek()).get("el-tag-rn"));
	((Map)stack.peek()).put("all", ("All"));
	((Map)stack.peek()).put("back", ("Back"));
	((Map)stack.peek()).put("cancel", ("Cancel"));
	((Map)stack.peek()).put("channelNotFound", ("The channel you visited does not exist."));
	((Map)stack.peek()).put("course", (" Course"));
	((Map)stack.peek()).put("doing", ("Ongoing"));
	((Map)stack.peek()).put("end", ("Has ended"));
	((Map)stack.peek()).put("endWhen", ("End at: "));
	((Map)stack.peek()).put("experience", ("Free experience"));
	((Map)stack.peek()).put("filter", ("Filter"));
	((Map)stack.peek()).put("free", ("Free"));
	((Map)stack.peek()).put("hottest", ("Hottest"));
	((Map)stack.peek()).put("hour", (" Hours"));
	((Map)stack.peek()).put("loading", ("loading…"));
	((Map)stack.peek()).put("more", ("More"));
	((Map)stack.peek()).put("networkError", ("Network error. Try again later."));
	((Map)stack.peek()).put("newest", ("Latest"));
	((Map)stack.peek()).put("noData", ("No data."));
	((Map)stack.peek()).put("noDataTip", ("No data."));
	((Map)stack.peek()).put("ok", ("OK"));
	((Map)stack.peek()).put("pay", ("Pay"));
	((Map)stack.peek()).put("payAll", ("All"));
	((Map)stack.peek()).put("payFree", ("Free"));
	((Map)stack.peek()).put("people", (" Persons"));
	((Map)stack.peek()).put("period", ("Periodic"));
	((Map)stack.peek()).put("price", ("Price"));
	((Map)stack.peek()).put("recommend", ("recommend"));
	((Map)stack.peek()).put("recommendValue", ("Comprehensive"));
	((Map)stack.peek()).put("recommend_foot_tostudy", ("Recommended are the essence, first to learn it~"));
	((Map)stack.peek()).put("recommend_foryou", ("Recommend For You"));
	((Map)stack.peek()).put("reset", ("Reset"));
	((Map)stack.peek()).put("resourceNotFound", ("The resource you visited does not exist."));
	((Map)stack.peek()).put("resourcesCount", ("A total of {0} related resources"));
	((Map)stack.peek()).put("retry", ("Retry"));
	((Map)stack.peek()).put("score", ("Points"));
	((Map)stack.peek()).put("startFrom", ("Start at: "));
	((Map)stack.peek()).put("unSupportResource", ("Unsupported Resource"));
	((Map)stack.peek()).put("uploadLog", ("Please upload logs to solve issues."));
	((Map)stack.peek()).put("waiting", ("Not start"));
	// This pop balances the final push, leaving only the root on the stack.
	stack.pop();
	// Same object as result, returned directly; because it is rebuilt on every call, changes a
	// caller makes do not carry over.
	Map<String, Object> object = (Map) stack.peek();
	return object;
 		}
}
