/*
 * Issues the emotion mall REST calls: favourites, package and category listings, orders and
 * ownership checks. Each method appends a path from EmotionMallRequestConst to the base URL held
 * by EmotionMallConfig.INSTANCE and fills any _pkgId_, _codeId_ or _file_ placeholder. It then
 * builds a ClientResource through ClientResourceFactory and runs a blocking GET, POST or PATCH
 * that maps the response to a result type. The base URL must be configured before any call. The
 * Items helpers unwrap a result's item list and return null when the request yields no result
 * object.
 */
package com.nd.module_emotionmall.sdk.http;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotionmall.sdk.bean.Category;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.bean.UserOrder;
import com.nd.module_emotionmall.sdk.constants.CommonConfig;
import com.nd.module_emotionmall.sdk.enunn.PackageFileType;
import com.nd.module_emotionmall.sdk.model.ResultGetCategories;
import com.nd.module_emotionmall.sdk.model.ResultGetPackageEmotion;
import com.nd.module_emotionmall.sdk.model.ResultGetPackages;
import com.nd.module_emotionmall.sdk.model.ResultPatchOrders;
import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.module_emotionmall.sdk.model.ResultPostEmotion;
import com.nd.module_emotionmall.sdk.model.ResultPostEmotionOrder;
import com.nd.module_emotionmall.sdk.payment.bean.PaymentChannel;
import com.nd.module_emotionmall.sdk.util.http.ClientResourceFactory;
import com.nd.module_emotionmall.utils.CommonUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EmotionMall http请求
 * <p>
 *
 */
public final class EmotionMallHttpCom implements EmotionMallRequestConst, CommonConfig {

    private final static String TAG = "EmotionMallHttpCom";

    private EmotionMallHttpCom() {
    }

    /**
     * 获取表情地址
     */
    public static String getEmotionHttpURL(String emotCode) {

        // Builds the URL only, with no request; the code is substituted into the query, so the
        // code abc gives the base URL followed by /emot?code=abc&platform=ANDROID.
        return EmotionMallConfig.INSTANCE.getBaseUrl()
                + GET_PACKAGES_EMOTION.replaceAll("_codeId_", emotCode);
    }

    /**
     * 获取表情的缩略图地址
     */
    public static String getEmotionThumbnailHttpURL(String emotCode) {

        // The path already contains a query, so the thumbnail flag is appended with an ampersand
        // rather than a question mark.
        return EmotionMallConfig.INSTANCE.getBaseUrl()
                + GET_PACKAGES_EMOTION.replaceAll("_codeId_", emotCode)
                + "&thumb=1";
    }


    /**
     * 获取分类列表
     */
    public static ResultGetCategories getEmotionCategories(String category_id,
                                                           int offset, int limit) throws ResourceException {
        StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl());
        builder.append(EmotionMallRequestConst.GET_CATEGORIES);

        // filter starts as the query opener and becomes an ampersand after the first parameter. An
        // empty category, an offset of 0 or less and a limit of 0 or less are omitted. With
        // category 5, offset 20 and limit 0 the path is /categories?category_id=5&$offset=20.
        String filter = "?";
        if (!TextUtils.isEmpty(category_id)) {
            builder.append(filter).append("category_id=").append(category_id);
            filter = "&";
        }

        if (offset > 0) {
            builder.append(filter).append("$offset=").append(offset);
            filter = "&";
        }

        if (limit > 0) {
            builder.append(filter).append("$limit=").append(limit);
        }

        ClientResource cr = ClientResourceFactory.build(builder);
        ResultGetCategories result = cr.get(ResultGetCategories.class);

        return result;
    }

    public static List<Category> getEmotionCategoriesItems(int offset) throws ResourceException {

        // An empty category and a limit of 0 send neither filter, so only $offset is added when it
        // is above 0, leaving the page size to the server.
        ResultGetCategories result = getEmotionCategories("", offset, 0);
        return result != null ? result.getItems() : null;
    }

    /**
     * 获取表情包列表
     */
    public static ResultGetPackages getEmotionPackagesListByCategory(
            int offset, int pageSize, String categoryId) throws ResourceException {

        StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl());
        builder.append(EmotionMallRequestConst.GET_PACKAGES);

        // Same query assembly as getEmotionCategories: offset 0 and page size 10 with no category
        // give /packages?$limit=10.
        String filter = "?";
        if (!TextUtils.isEmpty(categoryId)) {
            builder.append(filter).append("category_id=").append(categoryId);
            filter = "&";
        }

        if (offset > 0) {
            builder.append(filter).append("$offset=").append(offset);
            filter = "&";
        }

        if (pageSize > 0) {
            builder.append(filter).append("$limit=").append(pageSize);
        }

        ClientResource cr = ClientResourceFactory.build(builder);
        ResultGetPackages resultGetAlbumList = cr.get(ResultGetPackages.class);
        return resultGetAlbumList;
    }

    public static ResultGetPackages getEmotionPackagesListByCategory(int offset, String categoryId) throws ResourceException {

        // 默认每页 10 条
        return getEmotionPackagesListByCategory(offset, 10, categoryId);

    }

    public static List<Package> getEmotionPackagesListItems(int offset, String categoryId) throws ResourceException {

        ResultGetPackages result = getEmotionPackagesListByCategory(offset, categoryId);
        return result != null ? result.getItems() : null;
    }


    /**
     * 获取表情包信息
     */
    public static Package getEmotionPackageInfo(String pkg_id) throws ResourceException {
        StringBuilder buildertmp = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl());
        // pkg_id replaces the placeholder as given, so a null id throws before any request is
        // made.
        buildertmp.append(GET_PACKAGES_INFO.replaceAll("_pkgId_", pkg_id));
        ClientResource cr = ClientResourceFactory.build(buildertmp);
        Package mPackage = cr.get(Package.class);
        return mPackage;
    }

    /**
     * 获取表情包下面的表情code
     */
    public static ResultGetPackageEmotion getEmotionPackageEmotions(String pkg_id) throws ResourceException {
        StringBuilder buildertmp = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl());
        buildertmp.append(GET_PACKAGES_EMOTIONS.replaceAll("_pkgId_", pkg_id));

        ClientResource cr = ClientResourceFactory.build(buildertmp);

        ResultGetPackageEmotion mPackage = cr.get(ResultGetPackageEmotion.class);

        return mPackage;
    }

    public static List<String> getEmotionPackageEmotionsItems(String pkg_id) throws ResourceException {
        ResultGetPackageEmotion result = getEmotionPackageEmotions(pkg_id);
        return result != null ? result.getItems() : null;
    }


    /**
     * 根据表情包id组装下载地址
     */
    public static String getDownloadImageUrl(Package pkg,
                                             PackageFileType fileType) {
        // Returns an empty string instead of a URL when the package or its id is null. fileType is
        // dereferenced without a check, so it must be non-null whenever the package has an id.
        return (pkg == null || pkg.getPkgId() == null) ? "" : EmotionMallConfig.INSTANCE
                .getBaseUrl()
                + GET_DOWNLOAD_PACKAGES_FILE.replaceAll("_pkgId_",
                pkg.getPkgId()).replaceAll("_file_", fileType.getValue());
    }


    public static ResultGetPackageEmotion getEmotionFavList(int offset) throws ResourceException {

        StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl());
        builder.append(EmotionMallRequestConst.GET_FAV_EMOTION_LIST);
        // Always asks for a fixed page of 100 starting at offset; getEmotionFavListRecursion
        // relies on that size to detect the last page.
        builder.append("?$offset=").append(offset);
        builder.append("&$limit=").append(100);

        ClientResource cr = ClientResourceFactory.build(builder);
        ResultGetPackageEmotion resultGetFavList = cr.get(ResultGetPackageEmotion.class);
        return resultGetFavList;
    }

    public static List<String> getEmotionFavListRecursion() throws ResourceException {

        return getEmotionFavListRecursion(null, 0);
    }

    /**
     * Collects every favourite code into one list by requesting page after page. A page of 100 or
     * more items triggers the next request at offset plus the page size, while a shorter or empty
     * page, or a null result, stops. With 230 favourites it requests offsets 0, 100 and 200 and
     * returns 230 codes. The public overload always returns a list, empty when nothing is stored,
     * and each full page adds one level of recursion.
     */
    private static List<String> getEmotionFavListRecursion(List<String> results, int offset) throws ResourceException {

        if (results == null) {
            results = new ArrayList<>();
        }

        ResultGetPackageEmotion emotions = getEmotionFavList(offset);
        List<String> items = emotions != null ? emotions.getItems() : null;
        if (items != null && !items.isEmpty()) {
            results.addAll(items);
            // 满页时继续拉取下一页
            if (items.size() >= 100) {
                getEmotionFavListRecursion(results, offset + items.size());
            }
        }

        return results;
    }

    public static ResultPostEmotion postEmotionCodeFav(String emotCode, String md5) throws ResourceException, JSONException {

        StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl());
        builder.append(EmotionMallRequestConst.POST_FAV_EMOTION_ADD);

        ClientResource cr = ClientResourceFactory.build(builder);

        // Only one key is sent: a non-empty code wins over the md5, and with both empty the method
        // returns null without sending anything.
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(emotCode)) {
            json.put("code", emotCode);
        } else if (!TextUtils.isEmpty(md5)) {
            json.put("dentry_md5", md5);
        } else {
            return null;
        }

        cr.addField(json.toString());
        return cr.post(ResultPostEmotion.class);

    }



    public static void deleteEmotionFav(List<String> emotCodes) throws ResourceException {

        StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl());
        builder.append(EmotionMallRequestConst.POST_FAV_EMOTION_DELETE);

        ClientResource cr = ClientResourceFactory.build(builder);
        Map<String, Object> params = new HashMap<>();
        // The body is a map holding a codes list, handed to ClientResource as the request body.
        // The response is not read, so success shows only as the absence of a ResourceException.
        params.put("codes", emotCodes);
        cr.addField((Object) params);

        cr.post();
    }

    public static ResultPostEmotionOrder postEmotionOrder(String pkg_id, PaymentChannel channel) throws JSONException, ResourceException {

        // An empty package id or a null channel yields null without a request, which callers must
        // tell apart from a failed order.
        if (TextUtils.isEmpty(pkg_id) || channel == null){
            return null;
        }
        StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl());
        builder.append(
                EmotionMallRequestConst.POST_ORDERS.replaceAll("_pkgId_", pkg_id));
        ClientResource cr = ClientResourceFactory.build(builder);
        JSONObject json = new JSONObject();
        // The order body carries pay_source, the device address from CommonUtils and the channel's
        // value.
        json.put("pay_source", 2);
        json.put("client_ip", CommonUtils.getPhoneIpAddress());

        json.put("channel", channel.value);
        cr.addField(json.toString());
        // The response is parsed by hand and only pay_params is copied into the result, turned
        // into a string whatever its JSON type. An empty response still returns an order with
        // pay_params unset, and a body that is not JSON throws JSONException to the caller.
        ResultPostEmotionOrder order = new ResultPostEmotionOrder();
        String resp = cr.post();
        if (!TextUtils.isEmpty(resp)) {
            try {
                JSONObject obj  = new JSONObject(resp);
                if (obj.has("pay_params")) {
                    order.pay_params = String.valueOf(obj.get("pay_params"));
                }
            } catch (NullPointerException e){
                Log.e(TAG, "postEmotionOrder: ", e);
            }
        }
        return order;

    }

    public static ResultPatchOrders patchEmotionOrder(List<String> pkg_ids) throws ResourceException {
        // A null or empty list returns null without a request; otherwise all ids go in one PATCH
        // with a pkg_ids list body.
        if (pkg_ids == null || pkg_ids.isEmpty()){
            return null;
        }
        StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl());
        builder.append(EmotionMallRequestConst.PATCH_ORDERS);

        ClientResource cr = ClientResourceFactory.build(builder);

        Map<String, Object> params = new HashMap<>();
        params.put("pkg_ids", pkg_ids);

        cr.addField((Object) params);

        ResultPatchOrders orders = cr.patch(ResultPatchOrders.class);
        return orders;
    }

    public static List<UserOrder> patchEmotionOrderItems(List<String> pkg_ids) throws ResourceException {

        ResultPatchOrders result = patchEmotionOrder(pkg_ids);
        return result != null ? result.getItems() : null;
    }

    public static UserOrder patchSingleEmotionOrder(String pkgId) throws ResourceException {

        // Wraps the id in a one-element list and returns only the first returned order, or null
        // when the list is null or empty.
        List<String> ids = new ArrayList<>();
        ids.add(pkgId);

        List<UserOrder> result =  patchEmotionOrderItems(ids);
        return result != null && !result.isEmpty() ? result.get(0) : null;
    }

    public static ResultPostCheckEmotionAvailable postCheckEmotion(String pkgId) throws ResourceException {
        // An empty id is reported as unavailable straight away, with pkgId left unset and no
        // request made.
        ResultPostCheckEmotionAvailable result = new ResultPostCheckEmotionAvailable();
        if (TextUtils.isEmpty(pkgId)){
            result.available = false;
            return result;
        }
        StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl());
        builder.append(EmotionMallRequestConst.POST_CHECK_PACKAGES);

        ClientResource cr = ClientResourceFactory.build(builder);

        Map<String, Object> params = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(pkgId);
        params.put("pkg_ids", ids);

        cr.addField((Object) params);

        result.pkgId = pkgId;

        Map response = cr.post(Map.class);
        // Availability defaults to true and is cleared only when the response map has a key equal
        // to pkgId, whose value becomes the error text. A null or empty response therefore counts
        // as available. If the response maps p1 to reason for the id p1, available becomes false
        // and error becomes reason.
        result.available = true;
        if (response != null && response.keySet() != null && !response.keySet().isEmpty()){
            Iterator<String> it = response.keySet().iterator();
            while(it.hasNext()){
               String id = it.next();
                if (pkgId.equals(id)){
                    result.pkgId = id;
                    result.available = false;
                    result.error = String.valueOf(response.get(id));
                }
            }
        }

        return result;
    }

    public static Map postCheckPackagesAvailable(List<String> pkg_ids) throws ResourceException {

        // Returns the raw response map for the whole list, or null for a null or empty list;
        // reading its keys is left to the caller.
        if (pkg_ids == null || pkg_ids.isEmpty()){

            return null;
        }
        StringBuilder builder = new StringBuilder(EmotionMallConfig.INSTANCE.getBaseUrl());
        builder.append(EmotionMallRequestConst.POST_CHECK_PACKAGES);

        ClientResource cr = ClientResourceFactory.build(builder);

        Map<String, Object> params = new HashMap<>();
        params.put("pkg_ids", pkg_ids);

        cr.addField((Object) params);

        Map response = cr.post(Map.class);

        return response;
    }

}
