/*
 * Holds the string names of course study events. Every value shares one package-style prefix, so
 * code that raises or listens for an event can refer to the same constant instead of retyping the
 * text.
 */
package com.nd.hy.android.platform.course.core.views.common;

/**
 * Fields in an interface are implicitly public, static and final, so each name is a compile-time
 * constant that any class can read without implementing this interface.
 */
public interface StudyEvents {
	static final String EVENT_ON_OPEN_RESOURCE = "com.nd.hy.android.platform.course.OnOpenResource";

	static final String EVENT_FIND_AND_OPEN_RESOURCE_WITH_ID = "com.nd.hy.android.platform.course.FindAndOpenResourceWithId";

	static final String EVENT_ON_OPEN_RESOURCE_WITH_LOCAATION = "com.nd.hy.android.platform.course.OnOpenResourceWithLocation";
	
	static final String EVENT_AFTER_OPEN_RESOURCE = "com.nd.hy.android.platform.course.AfterOpenResource";

	static final String EVENT_ON_CLOSE_RESOURCE = "com.nd.hy.android.platform.course.OnCloseResource";

	static final String EVENT_ON_DOWNLOAD_RESOURCE = "com.nd.hy.android.platform.course.OnDownloadResource";

	static final String EVENT_ON_NEXT_MEDIA_RESOURCE = "com.nd.hy.android.platform.course.OnNextMediaResource";
	
	static final String EVENT_ON_NEXT_RESOURCE = "com.nd.hy.android.platform.course.OnNextResource";

	static final String EVENT_SEEK_TO = "com.nd.hy.android.platform.course.SeekTo";
	
	static final String EVENT_AFTER_REFRESH_CATALOG = "com.nd.hy.android.platform.course.AfterRefreshCatalog";
	
	/**
	 * The value says full screen while the constant name says screen size, and only the value text
	 * is what the event carries.
	 */
	static final String EVENT_PLAYER_SCREEN_SIZE_CHANGED = "com.nd.hy.android.platform.course.PlayerFullScreenChanged";

	// 更新内容列表组件
	static final String EVENT_REFRESH_CONTENT_LIST = "com.nd.hy.android.platform.course.RefreshContentList";
	
	static final String EVENT_AFTER_REFRESH_COURSE_INFO = "com.nd.hy.android.platform.course.AfterRefreshCourseInfo";
	
	// 停止启动器
	static final String EVENT_STOP_COURSE_PLAYER_LAUNCHER = "com.nd.hy.android.platform.course.CoursePlayerLauncherStop";
	
}
