/*
 * Keeps one shared set of microblog service objects for the process in the single enum constant.
 * Each service is created the first time its getter is called, and the same object is returned on
 * later calls. Each getter checks its own field, so services are built independently and in any
 * order. Six getters are synchronized on the enum instance, so concurrent first calls to them
 * build one object; the hot and config getters do not lock.
 */
package com.nd.android.weiboui.business;

import com.nd.android.weibo.service.impl.MicroblogUserService;
import com.nd.android.weiboui.MicroblogCommentService;
import com.nd.android.weiboui.MicroblogConfigServiceExt;
import com.nd.android.weiboui.MicroblogFriendshipService;
import com.nd.android.weiboui.MicroblogHotServiceExt;
import com.nd.android.weiboui.MicroblogInteractionService;
import com.nd.android.weiboui.MicroblogService;
import com.nd.android.weiboui.MicroblogTimelineService;
import com.nd.sdp.imapp.fix.Hack;

/**
 * MicroblogService管理类
 */
public enum MicroblogManager {

	/**
	 * The only constant; the JVM creates it once when the enum class initializes, so every caller
	 * shares these fields.
	 */
	INSTANCE;

	/**
	 * 默认分页大小
	 */
	public static final int PAGE_SIZE = 20;

	public static final String TIME_TAG = "sdk_time";

	private MicroblogTimelineService mMBTimeLineService;

	private MicroblogService mMicroBlogService;

	private MicroblogFriendshipService mMicroblogFriendshipService;

	private MicroblogUserService mMicroblogUserService;

	private MicroblogInteractionService mMicroblogInteractionService;

	private MicroblogCommentService mMicroblogCommentService;

	private MicroblogHotServiceExt mMicroblogHotServiceExt;
	private MicroblogConfigServiceExt mMicroblogConfigServiceExt;

	/**
	 * Lazy creation: the null check and assignment run under the enum's lock, so the null case
	 * constructs once and every later call returns the cached object.
	 */
	public synchronized MicroblogTimelineService getMBTimeLineService() {
		if (mMBTimeLineService == null) {
			mMBTimeLineService = new MicroblogTimelineService();
		}

		return mMBTimeLineService;
	}

	public synchronized MicroblogService getMicroBlogService() {
		if (mMicroBlogService == null) {
			mMicroBlogService = new MicroblogService();
		}

		return mMicroBlogService;
	}

	/**
	 * Unlike the others, this service type comes from the service.impl package, but it is cached
	 * the same way.
	 */
	public synchronized MicroblogUserService getMicroBlogUserService() {
		if (mMicroblogUserService == null) {
			mMicroblogUserService = new MicroblogUserService();
		}
		return mMicroblogUserService;
	}

	public synchronized MicroblogFriendshipService getMicroblogFriendshipService() {
		if (mMicroblogFriendshipService == null) {
			mMicroblogFriendshipService = new MicroblogFriendshipService();
		}
		return mMicroblogFriendshipService;
	}

	public synchronized MicroblogInteractionService getMicroblogInteractionService() {
		if (mMicroblogInteractionService == null) {
			mMicroblogInteractionService = new MicroblogInteractionService();
		}
		return mMicroblogInteractionService;
	}

	public synchronized MicroblogCommentService getMicroblogCommentService() {
		if (mMicroblogCommentService == null) {
			mMicroblogCommentService = new MicroblogCommentService();
		}
		return mMicroblogCommentService;
	}

	/**
	 * Same lazy pattern as above, but without synchronized, so this check and assignment take no
	 * lock.
	 */
	public MicroblogHotServiceExt getMicroblogHotServiceExt() {
		if (mMicroblogHotServiceExt == null) {
			mMicroblogHotServiceExt = new MicroblogHotServiceExt();
		}
		return mMicroblogHotServiceExt;
	}

	public MicroblogConfigServiceExt getMicroblogConfigServiceExt() {
		if (mMicroblogConfigServiceExt == null) {
			mMicroblogConfigServiceExt = new MicroblogConfigServiceExt();
		}
		return mMicroblogConfigServiceExt;
	}

	/**
	 * Boolean.FALSE unboxes to false, so the print never executes at runtime; the branch only
	 * places a reference to the Hack class in the constructor.
	 */
	MicroblogManager() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

}
