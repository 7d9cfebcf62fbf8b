package com.nd.android.im.remind.sdk.basicService.dao.db;

import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;

import java.util.List;

/**
 * The local database of reminds.
 */
public interface IRemindDbService {
    Boolean saveOrUpdate(RemindEntity pEntity);

    Boolean delete(String pRemindID);

    /** a page of a business's reminds sent by a user, the latest updated first */
    List<RemindEntity> getBySender(String pBizCode, long pSender, int pOffset, int pLimit);

    /** a page of a business's reminds received by a user, the latest updated first */
    List<RemindEntity> getByReceiver(String pBizCode, long pReceiver, int pOffset, int pLimit);
}
