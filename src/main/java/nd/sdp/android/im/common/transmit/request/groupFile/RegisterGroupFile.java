/*
 * Registers a file that has just been uploaded to the group share area once its transfer finishes.
 * It fires a synchronous app-factory event that carries the Dentry, the group id and fixed flags.
 * The call succeeds with an empty string, and a missing reply or a nonzero retCode is raised as an
 * IMException.
 */
package nd.sdp.android.im.common.transmit.request.groupFile;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;

/**
 * 上传群文件到云盘后进行云端元数据注册
 */
public class RegisterGroupFile implements IDoAfterTransmit<Dentry> {
    private final String groupId;

    public RegisterGroupFile(final String groupId){
        // The group id is checked here because every registration event sends it as "gid".
        if(groupId == null){
            throw new IllegalArgumentException("group id can't be null");
        }
        this.groupId = groupId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public String doAfterTransmit(Dentry dentry) throws Exception {
        Log.e("RegisterGroupFile", "doAfterTransmit");
        MapScriptable dataMap = new MapScriptable();
        dataMap.put("dentry", dentry);
        dataMap.put("gid", groupId);
        dataMap.put("parent_id", 0);
        dataMap.put("is_secret", 0);
        dataMap.put("is_override", 1);
        MapScriptable[] ret = AppFactory.instance().triggerEventSync(
                IMSDKGlobalVariable.getContext(), "group_share_event_register_file", dataMap);
        // Only the first reply is read, and a null or empty reply array counts as a failure just
        // like a nonzero retCode.
        if (ret != null && ret.length > 0) {
            MapScriptable res = ret[0];
            int retCode = (Integer) res.get("retCode");
            String retMsg = (String) res.get("retMsg");
            if (retCode != 0) {
                throw new IMException("register group share file error:" + retMsg);
            }
        }else {
            throw new IMException("register group share file exception happens");
        }
        // Success gives an empty string, and every failure is reported only by the exceptions
        // above.
        return "";
    }
}
