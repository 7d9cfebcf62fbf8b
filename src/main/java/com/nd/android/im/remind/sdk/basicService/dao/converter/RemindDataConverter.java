package com.nd.android.im.remind.sdk.basicService.dao.converter;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;

import java.io.IOException;

/**
 * Converts between the server's remind bean and the database row.
 */
public class RemindDataConverter {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** the row for a bean, or null for a bean without an id or one that cannot be written */
    public static RemindEntity getFromBean(RemindBean pBean) {
        if (pBean == null || TextUtils.isEmpty(pBean.getRemindID())) {
            return null;
        }
        try {
            return new RemindEntity(pBean.getRemindID(), pBean.getBizCode(), pBean.getSender(), pBean.getReceiver(),
                    pBean.getUpdateTime(), MAPPER.writeValueAsString(pBean));
        } catch (IOException e) {
            return null;
        }
    }

    /** the bean of a row, or null when the row's data cannot be read */
    public static RemindBean getFromEntity(RemindEntity pEntity) {
        if (pEntity == null || pEntity.getData() == null) {
            return null;
        }
        try {
            return MAPPER.readValue(pEntity.getData(), RemindBean.class);
        } catch (IOException e) {
            return null;
        }
    }
}
