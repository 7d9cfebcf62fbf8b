/*
 * Builds the default-language table of interface strings as a two-level map. The root map holds
 * five namespace keys, and each one maps to its own map of message keys to Chinese text. createMap
 * keeps a stack whose top is the map being filled. Each namespace map is stored in the root,
 * pushed, filled and then popped, so the root is back on top before the next namespace is added.
 * Each call creates new maps, so a caller may change the result without affecting later calls.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * react_app_i18n_default.createMap
 */
public class G_react_app_i18n_default implements IJsonMapCreator {

/**
 * Boolean.FALSE unboxes to false, so the branch is skipped on every construction and creating the
 * object has no other effect.
 */
public G_react_app_i18n_default() {
	// never runs; only keeps a reference to Hack
	if (Boolean.FALSE) {
		System.out.println(Hack.class);
	}
}
	
/**
 * Reads no input and no shared state, so every call returns the same keys and values in the same
 * insertion order.
 */
@Override
public Map<String, Object> createMap() {
	Stack<Object> stack = new Stack();
	// The capacity argument of each map here equals the number of entries it receives: 5
	// namespaces at the root, then 27, 8, 21, 2 and 6 messages.
	Map<String, Object> result = new LinkedHashMap(5);
	stack.push(result);
	((Map)stack.peek()).put("el-channel-rn", new LinkedHashMap(27));
	// The map pushed here is the same object just stored under the root, so later puts through
	// peek fill the root's entry in place.
	stack.push(((Map)stack.peek()).get("el-channel-rn"));
	((Map)stack.peek()).put("channelNotFound", ("您访问的频道不存在"));
	((Map)stack.peek()).put("resourceNotFound", ("您访问的资源不存在"));
	((Map)stack.peek()).put("noData", ("没有数据"));
	((Map)stack.peek()).put("noDataTip", ("偷懒君未添加相关内容哦!"));
	((Map)stack.peek()).put("networkError", ("网络出现故障"));
	((Map)stack.peek()).put("uploadLog", ("请上传日志帮助我们进一步分析问题"));
	((Map)stack.peek()).put("retry", ("重试"));
	((Map)stack.peek()).put("loading", ("正在加载中，请稍后..."));
	((Map)stack.peek()).put("newest", ("最新"));
	((Map)stack.peek()).put("hottest", ("最热"));
	((Map)stack.peek()).put("recommend", ("综合"));
	((Map)stack.peek()).put("all", ("全部"));
	((Map)stack.peek()).put("waiting", ("未开始"));
	((Map)stack.peek()).put("doing", ("进行中"));
	((Map)stack.peek()).put("end", ("已结束"));
	((Map)stack.peek()).put("filter", ("筛选"));
	((Map)stack.peek()).put("cancel", ("取消"));
	((Map)stack.peek()).put("startFrom", ("开始于: "));
	((Map)stack.peek()).put("endWhen", ("结束于: "));
	((Map)stack.peek()).put("recommend_foryou", ("为你推荐"));
	((Map)stack.peek()).put("recommend_foot_tostudy", ("推荐的都是精华，先去学习吧~"));
	((Map)stack.peek()).put("payAll", ("全部"));
	((Map)stack.peek()).put("pay", ("付费"));
	((Map)stack.peek()).put("payFree", ("免费"));
	((Map)stack.peek()).put("price", ("价格"));
	((Map)stack.peek()).put("recommendValue", ("综合排序"));
	((Map)stack.peek()).put("resourcesCount", ("共{0}个相关资源"));
	// Popping brings the root back to the top; without it the next namespace would be nested
	// inside "el-channel-rn" instead of beside it.
	stack.pop();
	((Map)stack.peek()).put("el-learningcard-rn", new LinkedHashMap(8));
	// Keys are scoped by namespace, so "free" here and "free" in "el-showwindow-rn" are separate
	// entries, and "noData" in "el-rank-rn" holds different text from "noData" in "el-channel-rn".
	stack.push(((Map)stack.peek()).get("el-learningcard-rn"));
	((Map)stack.peek()).put("experience", ("免费体验"));
	((Map)stack.peek()).put("period", ("周期"));
	((Map)stack.peek()).put("score", (" 学分"));
	((Map)stack.peek()).put("course", (" 门课程"));
	((Map)stack.peek()).put("hour", (" 学时"));
	((Map)stack.peek()).put("people", (" 人"));
	((Map)stack.peek()).put("unSupportResource", ("暂不支持播放该类型资源"));
	((Map)stack.peek()).put("free", ("免费"));
	stack.pop();
	((Map)stack.peek()).put("el-rank-rn", new LinkedHashMap(21));
	stack.push(((Map)stack.peek()).get("el-rank-rn"));
	((Map)stack.peek()).put("loading", ("加载中..."));
	((Map)stack.peek()).put("hour", ("时"));
	((Map)stack.peek()).put("minute", ("分"));
	((Map)stack.peek()).put("second", ("秒"));
	((Map)stack.peek()).put("myRank", ("我的排名: "));
	((Map)stack.peek()).put("studyScore", ("学习成绩"));
	((Map)stack.peek()).put("earnHour", ("获得学时"));
	((Map)stack.peek()).put("before", (",超过"));
	((Map)stack.peek()).put("percentPeople", ("%的人"));
	((Map)stack.peek()).put("title", ("学霸排行榜"));
	((Map)stack.peek()).put("noData", ("排行榜数据更新ing"));
	((Map)stack.peek()).put("noDataTip", ("请大家继续努力争取榜上有名"));
	((Map)stack.peek()).put("networkError", ("网络出现故障"));
	((Map)stack.peek()).put("networkErrorTip", ("请上传日志帮助我们进一步分析问题"));
	((Map)stack.peek()).put("retry", ("重试"));
	((Map)stack.peek()).put("rankWeek", ("周榜"));
	((Map)stack.peek()).put("rankMonth", ("月榜"));
	((Map)stack.peek()).put("rankAll", ("总榜"));
	((Map)stack.peek()).put("rankPoint", ("积分"));
	((Map)stack.peek()).put("rankHour", ("学时"));
	((Map)stack.peek()).put("rankScore", ("成绩"));
	stack.pop();
	((Map)stack.peek()).put("el-showwindow-rn", new LinkedHashMap(2));
	stack.push(((Map)stack.peek()).get("el-showwindow-rn"));
	((Map)stack.peek()).put("more", ("更多"));
	((Map)stack.peek()).put("free", ("免费"));
	stack.pop();
	((Map)stack.peek()).put("el-tag-rn", new LinkedHashMap(6));
	stack.push(((Map)stack.peek()).get("el-tag-rn"));
	((Map)stack.peek()).put("noData", ("没有数据"));
	((Map)stack.peek()).put("noDataTip", ("偷懒君未添加相关内容哦!"));
	((Map)stack.peek()).put("all", ("全部"));
	((Map)stack.peek()).put("reset", ("重置"));
	((Map)stack.peek()).put("ok", ("完成"));
	((Map)stack.peek()).put("back", ("返回"));
	stack.pop();
	// After the last pop only the root remains on the stack, so this is the same map as result.
	Map<String, Object> object = (Map) stack.peek();
	return object;
 		}
}
