package com.nd.android.sdp.netdisk.sdk.netdisklist;

import com.nd.android.sdp.netdisk.sdk.netdisklist.bean.NetDiskDentry;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import org.json.JSONException;

/**
 * Description : 个人网盘文件操作api
 */
public interface DentryApi {

    /**
     * 获取dentry
     *
     * @param dentryId
     * @return
     * @throws ResourceException
     */
    public NetDiskDentry getDentry(long dentryId) throws ResourceException;

    /**
     * 获取目录文件元数据
     *
     * @param parentDentryId
     * @param path           路径
     * @return
     * @throws ResourceException, JSONException
     */
    public NetDiskDentry getDentryWithPath(long parentDentryId, String path) throws ResourceException, JSONException;

    /**
     * 同一目录下，根据文件名获取文件
     *
     * @param parentDentry 父目录
     * @param fileName     文件名
     * @return
     */
    public NetDiskDentry getDentryByParent(NetDiskDentry parentDentry, String fileName) throws ResourceException, JSONException;

    /**
     * 根据md5值,查找一个文件(可以用于检测文件是否已经存在,如果存在,则秒传)
     *
     * @param md5     md5值
     * @param name    上传之后的文件名
     * @param dentry  父目录
     * @return
     * @throws Exception
     */
    public NetDiskDentry findDentry(String md5, String name, NetDiskDentry dentry) throws Exception;

    /**
     * 清除当前对象中的内容或者资源
     */
    public void release();

    /**
     * 删除一个dentry
     *
     * @param dentry
     */
    public void deleteDentry(NetDiskDentry dentry) throws ResourceException;

    /**
     * 移动一个dentry
     *
     * @param dentry
     * @param parentDentryId
     */
    public void moveDentry(NetDiskDentry dentry, long parentDentryId) throws ResourceException, JSONException;

    /**
     * 根据父目录获取子项
     *
     * @param parentDentryId
     * @return
     */
    public List<NetDiskDentry> listChildren(long parentDentryId) throws ResourceException;

    /**
     * 清除单例
     */
    public void clearInstance();

    /**
     * 获取网盘根目录
     * @return
     */
    public NetDiskDentry getRootDentry();
}
