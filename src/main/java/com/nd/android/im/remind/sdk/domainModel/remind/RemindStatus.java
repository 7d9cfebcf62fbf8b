/*
 * Remind statuses, each carrying the string that the remind classes write into the data bean's
 * status field.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

/**
 * Description :提醒状态定义
 */
public enum RemindStatus {
    CREATED	("CREATED"),		// 已创建
    FINISHED("FINISHED"),		// 已完成
	ROLLBACK("ROLLBACK"),		// 已撤回
	PAUSED("PAUSED"),			// 暂停
	RESTARTED("RESTARTED");		// 重新开始

    private String mValue = "";
    RemindStatus(String pValue){
        mValue = pValue;
    }

    public String getValue(){
        return mValue;
    }
}
