/*
 * Builds REST requests for net-disk directories and files against the base URL from NetDiskConfig.
 * Each request runs synchronously through a ClientResource made by ResourceFactory and returns the
 * response mapped to a result class. Create, move and rename calls first add a JSON object to the
 * request with addField, then send it with POST or PATCH. Reads use GET and removals use DELETE.
 * Name and id checks throw IllegalArgumentException before any request is made, and JSON and
 * resource failures propagate to the caller.
 */
package com.nd.android.sdp.netdisk.sdk.api;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultDelete;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPatchMove;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPatchRename;
import com.nd.android.sdp.netdisk.sdk.model.result.dir.ResultGetDir;
import com.nd.android.sdp.netdisk.sdk.model.result.dir.ResultPostCreateDir;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFile;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFileList;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultPostCreateFile;
import com.nd.android.sdp.netdisk.sdk.model.result.search.ResultGetSearch;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.netdisklist.bean.NetDiskDentry;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网盘相关API
 */
public class NetDiskRemoteApi {

    /**
     * 移动文件夹
     */
    public static ResultPatchMove moveDir(long dirId, long parentId) throws JSONException, ResourceException {
        // Member access binds before +, so replaceAll rewrites only the path literal and never the
        // base URL; for dirId 42 the path becomes /api/dirs/42/actions/move. The body is
        // {"parent_id": parentId}, sent with PATCH.
        ClientResource client = ResourceFactory.createResource(new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl()
                + "/api/dirs/__id__/actions/move".replaceAll("__id__", String.valueOf(dirId))));
        JSONObject jo = new JSONObject();
        jo.put("parent_id", parentId);
        client.addField(jo.toString());
        return client.patch(ResultPatchMove.class);
    }

    /**
     * 获取文件夹信息
     */
    public static ResultGetDir getDir(long dirId) throws ResourceException {
        // GET on the same /api/dirs/{id} path that renameDir patches and deleteDir deletes.
        ClientResource client = ResourceFactory.createResource(new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl()
                + "/api/dirs/__id__".replaceAll("__id__", String.valueOf(dirId))));
        return client.get(ResultGetDir.class);
    }

    /**
     * 创建文件夹
     */
    public static ResultPostCreateDir createDir(long parentId, String name)
            throws ResourceException, JSONException {
        // A null or empty name fails here, before any network call.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name must NOT empty");
        }
        ClientResource client = ResourceFactory.createResource(new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl() + "/api/dirs"));
        JSONObject jo = new JSONObject();
        jo.put("parent_id", parentId);
        jo.put("name", name);
        client.addField(jo.toString());
        return client.post(ResultPostCreateDir.class);
    }


    /**
     * List files
     *
     * @param parentId  -1 means all file dentries
     */
    public static ResultGetFileList getFiles(long parentId, GetFilesOrder order, GetFilesSort sort, int offset, int limit) throws ResourceException {
        // Appends each query option only when it is set, with isFirstParam choosing ? for the
        // first one and & after it; order and sort values are appended unencoded. With parentId
        // -1, no order or sort, offset 0 and limit 3, the URL ends in
        // /api/files?$offset=0&limit=5.
        StringBuffer requestUrl = new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl() + "/api/files");
        boolean isFirstParam = true;
        if (parentId >= 0) {
            requestUrl.append("?parent_id=" + parentId);
            isFirstParam = false;
        }
        if (order != null && !TextUtils.isEmpty(order.value)) {
            requestUrl.append((isFirstParam ? "?" : "&") + "$order=" + order.value);
            isFirstParam = false;
        }
        if (sort != null && !TextUtils.isEmpty(sort.value)) {
            requestUrl.append((isFirstParam ? "?" : "&") + "$sort=" + sort.value);
            isFirstParam = false;
        }
        // A negative offset leaves the parameter out, while 0 is still sent.
        if (offset >= 0) {
            requestUrl.append((isFirstParam ? "?" : "&") + "$offset=" + offset);
            isFirstParam = false;
        }
        // A limit of 0 or less sends no page size at all.
        if (limit > 0) {
            // clamp the page size to 5..200
            if (limit < 5) {
                limit = 5;
            }
            if (limit > 200) {
                limit = 200;
            }
            requestUrl.append((isFirstParam ? "?" : "&") + "limit=" + limit);
        }
        ClientResource client = ResourceFactory.createResource(requestUrl);
        ResultGetFileList result = client.get(ResultGetFileList.class);
        return result;
    }

    /**
     * Create a file in the path
     */
    public static ResultPostCreateFile createFile(String fileId, long parentId, String name) throws JSONException, ResourceException {
        // fileId is sent as object_id alongside parent_id and name, and both strings must be
        // non-empty.
        if (TextUtils.isEmpty(fileId)) {
            throw new IllegalArgumentException("Dentry id must NOT empty");
        }
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name must NOT empty");
        }
        ClientResource client = ResourceFactory.createResource(new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl() + "/api/files"));
        JSONObject jo = new JSONObject();
        jo.put("object_id", fileId);
        jo.put("parent_id", parentId);
        jo.put("name", name);
        client.addField(jo.toString());
        return client.post(ResultPostCreateFile.class);
    }


    /**
     * 搜索扩展
     */
    private static ResultGetSearch searchRaw(String keyword, String updateTime, int limit) throws ResourceException {
        // Builds the query the same way as getFiles, passing keyword and updateTime through
        // Uri.encode. With an empty keyword and updateTime and a limit of 20, the URL ends in
        // /api/files/actions/search?$limit=20.
        StringBuffer requestUrl = new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl() + "/api/files/actions/search");
        boolean isFirstParam = true;
        if (!TextUtils.isEmpty(keyword)) {
            requestUrl.append("?").append("keyword").append("=").append(encodeKeyword(keyword));
            isFirstParam = false;
        }
        if (!TextUtils.isEmpty(updateTime)) {
            requestUrl.append((isFirstParam ? "?" : "&")).append("update_time").append("=").append(encodeKeyword(updateTime));
            isFirstParam = false;
        }
        if (limit >= 0) {
            requestUrl.append((isFirstParam ? "?" : "&")).append("$limit").append("=").append(limit);
        }
        ClientResource client = ResourceFactory.createResource(requestUrl);
        ResultGetSearch result = client.get(ResultGetSearch.class);
        return result;
    }

    /**
     * Maps null or empty input to an empty string instead of passing it to Uri.encode.
     */
    private static String encodeKeyword(String keyword) {
        return TextUtils.isEmpty(keyword) ? "" : Uri.encode(keyword, "utf-8");
    }

    /**
     * Runs one search page of 20 and converts each ResultGetFile with buildNetDiskDentry, dropping
     * items that yield null. Returns null, not an empty list, when the response or its items are
     * missing or empty. A non-null list can still be empty if every item was dropped.
     */
    public static List<NetDiskDentry> searchDentries(String keyword, String updateTime) throws ResourceException {
        List<NetDiskDentry> list = null;
        ResultGetSearch result = searchRaw(keyword, updateTime, 20);
        if (result != null && result.getItems() != null && !result.getItems().isEmpty()) {
            list = new ArrayList<>();
            for (ResultGetFile file : result.getItems()) {
                NetDiskDentry netDiskDentry = file.buildNetDiskDentry();
                if (netDiskDentry != null) {
                    list.add(netDiskDentry);
                }
            }
        }
        return list;
    }


    /**
     * 删除文件夹
     */
    public static ResultDelete deleteDir(long dirId) throws ResourceException {
        // DELETE on /api/dirs/{id}, parsed as ResultDelete.
        ClientResource client = ResourceFactory.createResource(new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl()
                + "/api/dirs/__id__".replaceAll("__id__", String.valueOf(dirId))));
        return client.delete(ResultDelete.class);
    }


    /**
     * 移动文件
     */
    public static ResultPatchMove moveFile(long fileId, long parentId) throws JSONException, ResourceException {
        // Same request shape as moveDir, but on /api/files/{id}/actions/move.
        ClientResource client = ResourceFactory.createResource(new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl()
                + "/api/files/__id__/actions/move".replaceAll("__id__", String.valueOf(fileId))));
        JSONObject jo = new JSONObject();
        jo.put("parent_id", parentId);
        client.addField(jo.toString());
        return client.patch(ResultPatchMove.class);
    }

    /**
     * 重命名文件夹
     */
    public static ResultPatchRename renameDir(long dirId, String newName) throws JSONException, ResourceException {
        // PATCH on /api/dirs/{id} with only {"name": newName}; an empty name throws before the
        // request.
        if (TextUtils.isEmpty(newName)) {
            throw new IllegalArgumentException("Name must NOT empty");
        }
        ClientResource client = ResourceFactory.createResource(new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl()
                + "/api/dirs/__id__".replaceAll("__id__", String.valueOf(dirId))));
        JSONObject jo = new JSONObject();
        jo.put("name", newName);
        client.addField(jo.toString());
        return client.patch(ResultPatchRename.class);
    }

    /**
     * 重命名文件
     */
    public static ResultPatchRename renameFile(long fileId, String newName) throws JSONException, ResourceException {
        // Same as renameDir, but on /api/files/{id}.
        if (TextUtils.isEmpty(newName)) {
            throw new IllegalArgumentException("Name must NOT empty");
        }
        ClientResource client = ResourceFactory.createResource(new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl()
                + "/api/files/__id__".replaceAll("__id__", String.valueOf(fileId))));
        JSONObject jo = new JSONObject();
        jo.put("name", newName);
        client.addField(jo.toString());
        return client.patch(ResultPatchRename.class);
    }


    /**
     * 获取文件信息
     */
    public static ResultGetFile getFile(long fileId) throws ResourceException {
        // Produces the same /api/files/{id} path that the other file methods build with __id__,
        // here by appending the id directly.
        StringBuffer requestUrl = new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl()
                + "/api/files");
        requestUrl.append("/").append(fileId);
        ClientResource client = ResourceFactory.createResource(requestUrl);
        ResultGetFile result = client.get(ResultGetFile.class);
        return result;
    }

    /**
     * 删除文件
     */
    public static ResultDelete deleteFile(long fileId) throws ResourceException {

        // DELETE on /api/files/{id}, parsed as ResultDelete.
        ClientResource client = ResourceFactory.createResource(new StringBuffer(NetDiskConfig.INSTANCE.getBaseUrl()
                + "/api/files/__id__".replaceAll("__id__", String.valueOf(fileId))));
        return client.delete(ResultDelete.class);
    }
}
