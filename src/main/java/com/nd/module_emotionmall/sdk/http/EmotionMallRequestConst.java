/*
 * Relative REST paths appended to the configured base URL. Underscored placeholders such as
 * _pkgId_ are swapped for real values with String.replaceAll before a request. Paths that already
 * carry a platform query take further parameters with an ampersand.
 */
package com.nd.module_emotionmall.sdk.http;

public interface EmotionMallRequestConst {

    /**
     * emotion
     */
    String GET_PACKAGES = "/packages";// 获取表情包
    String GET_PACKAGES_INFO = "/packages/_pkgId_?platform=ANDROID";// 获取表情包信息
    String GET_PACKAGES_EMOTIONS = "/packages/_pkgId_/emotions?platform=ANDROID";// 获取表情包下面的表情code
    String GET_PACKAGES_EMOTION = "/emot?code=_codeId_&platform=ANDROID"; // 获取表情包下面的表情
    String GET_DOWNLOAD_PACKAGES_FILE = "/packages/_pkgId_/files/_file_?platform=ANDROID"; // 根据表情包id组装下载地址
    String POST_FAV_SESSION = "/fav/sessions/_type_";

    String GET_CHECK_EMOTION = "/packages/_pkgId_/actions/check";

    String GET_CATEGORIES = "/categories";

    /**
     * 表情收藏
     */
    String GET_FAV_EMOTION_LIST = "/fav/emotions";
    /**
     * Same path as the favourite list; the HTTP method, GET or POST, separates listing from
     * adding.
     */
    String POST_FAV_EMOTION_ADD = "/fav/emotions";
    String POST_FAV_EMOTION_DELETE = "/fav/emotions/actions/delete";

    /**
     * 表情商城相关
     */
    String POST_ORDERS = "/packages/_pkgId_/actions/order";
    String PATCH_ORDERS = "/orders";
    String POST_CHECK_PACKAGES = "/packages/owner";
}
