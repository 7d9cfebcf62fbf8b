/*
 * Implements DentryApi as a lazily created singleton. Every operation is handed to a static
 * NetDiskDaoManager method, and its result is returned unchanged. The one exception is findDentry,
 * which chains an md5 lookup into a file creation. The instance holds no state of its own.
 * clearInstance only drops the shared reference, so the next getInstance builds a new object.
 */
package com.nd.android.sdp.netdisk.sdk.netdisklist.impl;

import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.netdisklist.DentryApi;
import com.nd.android.sdp.netdisk.sdk.netdisklist.bean.NetDiskDentry;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import org.json.JSONException;

public class DentryApiImpl implements DentryApi {

    /**
     * Created by getInstance on first use and set back to null by clearInstance.
     */
    private static DentryApiImpl instance = null;

    private DentryApiImpl(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The class lock is taken only while instance is null. The second check inside the lock keeps
     * two threads that both saw null from each creating an instance.
     */
    public static DentryApiImpl getInstance(){

        if (instance == null){
            synchronized (DentryApiImpl.class){
                if (instance == null){
                    instance = new DentryApiImpl();
                }
            }
        }

        return instance;
    }

    @Override
    public NetDiskDentry getDentry(long dentryId) throws ResourceException {

        return  NetDiskDaoManager.getDentry(dentryId);
    }

    /**
     * Passes the parent id and path to NetDiskDaoManager.createDir and returns whatever dentry it
     * yields.
     */
    @Override
    public NetDiskDentry getDentryWithPath (long parentDentryId, String path)throws ResourceException, JSONException{

        NetDiskDentry dentry = NetDiskDaoManager.createDir(parentDentryId, path);

        return dentry;
    }

    /**
     * Hands the parent dentry and file name to NetDiskDaoManager.renameDentry and returns its
     * result.
     */
    @Override
    public NetDiskDentry getDentryByParent (NetDiskDentry parentDentry, String fileName)throws ResourceException, JSONException {

        return NetDiskDaoManager.renameDentry(parentDentry, fileName);
    }

    /**
     * Not part of DentryApi. findDentry uses it to call NetDiskDaoManager.createFile with a fid, a
     * parent id and a name.
     */
    public NetDiskDentry getDentryByPath (String fid,long parentDentry, String fileName)throws ResourceException, JSONException {

        return NetDiskDaoManager.createFile(fid, parentDentry, fileName);
    }
    /**
     * Looks up an existing entry with quickUploadByMd5(md5, name). Only when that lookup gives a
     * dentry whose id text is non-empty does it call getDentryByPath, passing that id as the fid
     * and dentry's id as the parent. Otherwise it returns null. In the match case dentry must be
     * non-null, because its id is read.
     */
    @Override
    public NetDiskDentry findDentry(String md5, String name, NetDiskDentry dentry) throws Exception {

        Dentry dentry1 = NetDiskDaoManager.quickUploadByMd5(md5, name);

        if(dentry1 != null && dentry1.getDentryId() != null && !TextUtils.isEmpty(dentry1.getDentryId().toString())){
            NetDiskDentry dentrynet = getDentryByPath(dentry1.getDentryId().toString(),dentry.getId(),name);
            return dentrynet;
        }else{
          return null;
        }

    }

    @Override
    public void release() {

    }

    @Override
    public void deleteDentry(NetDiskDentry dentry) throws ResourceException {

        NetDiskDaoManager.deleteDentry(dentry);
    }

    @Override
    public void moveDentry(NetDiskDentry dentry, long parentDentryId) throws ResourceException, JSONException {

        NetDiskDaoManager.moveDentry(dentry, parentDentryId);
    }

    @Override
    public List<NetDiskDentry> listChildren(long parentDentryId) throws ResourceException{

        // Always sorts by update time ascending and passes a fixed 200 as the last argument, so
        // callers cannot change the order or that value.
        return NetDiskDaoManager.listFiles(parentDentryId, GetFilesOrder.UPDATE_TIME, GetFilesSort.ASC, 200);
    }

    /**
     * Only clears the static field. Code that already holds the old instance keeps using it.
     */
    @Override
    public void clearInstance() {
        instance = null;
    }

    @Override
    public NetDiskDentry getRootDentry() {

        return NetDiskDaoManager.createRootDentry();
    }
}
