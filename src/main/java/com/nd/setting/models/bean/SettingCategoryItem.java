/*
 * Holds one entry of a settings page: its display name, icon, kind and target, plus an optional
 * message URL, status event and login flag. The factory methods fix the kind, and the target means
 * different things for different kinds. For redirection and sub-page items it is a URI; for switch
 * and event items it is an event name. Most setters return the instance, so a factory result can
 * be filled in by chaining; setName, setType and setTarget return void. ItemType maps the numeric
 * codes 1 to 5 to constants, and Addition is the JSON shape of the extra data. getId falls back to
 * a random per-instance id when no id was set.
 */
package com.nd.setting.models.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.util.UUID;

/**
 * 设置页分类下的条目
 */
public class SettingCategoryItem {
    private String iconUrl;
    private String name;
    /**
     * Stays 0 until setVersion is called.
     */
    private int version;
    /**
     * Null until a factory method or setType assigns it.
     */
    private ItemType type;
    private String target;
    private String addition;
    private String id;
    /**
     * Each instance draws its own UUID when it is constructed. Two items built from the same data
     * without an id therefore report different ids.
     */
    private String localItemId = generateItemId();
    private String msgUrl;// 消息URL
    private String statusEvent;// 状态事件
    private boolean loginRequired;// 是否必须登录

    public SettingCategoryItem() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    /**
     * 创建跳转类型的条目
     */
    public static SettingCategoryItem createRedirectionItem(String name, String targetUri) {
        // No factory in this class produces WEB. The page service maps both code 1 and code 2 to
        // this redirection factory.
        SettingCategoryItem instance = new SettingCategoryItem();
        instance.setName(name);
        instance.setType(ItemType.REDIRECTION);
        instance.setTarget(targetUri);
        return instance;
    }

    /**
     * 创建跳转到二级页面的条目
     */
    public static SettingCategoryItem createSubPageItem(String name, String targetUri) {
        SettingCategoryItem instance = new SettingCategoryItem();
        instance.setName(name);
        instance.setType(ItemType.SUBPAGE);
        instance.setTarget(targetUri);
        return instance;
    }

    /**
     * 创建开关类型的条目，target为事件名
     */
    public static SettingCategoryItem createSwitchItem(String name, String eventName) {
        SettingCategoryItem instance = new SettingCategoryItem();
        instance.setName(name);
        instance.setType(ItemType.SWITCH);
        instance.setTarget(eventName);
        return instance;
    }

    /**
     * 创建事件类型的条目，带主事件和状态事件
     */
    public static SettingCategoryItem createEventItem(String name, String mainEvent, String statusEvent) {
        // Here the target is the event fired when the item is used. statusEvent carries a second
        // event name alongside it.
        SettingCategoryItem instance = new SettingCategoryItem();
        instance.setName(name);
        instance.setType(ItemType.EVENT);
        instance.setTarget(mainEvent);
        instance.setStatusEvent(statusEvent);
        return instance;
    }

    /**
     * 创建事件类型的条目
     */
    public static SettingCategoryItem createEventItem(String name, String mainEvent) {
        // Leaves statusEvent null; it can be filled in later with the chained setStatusEvent.
        SettingCategoryItem instance = new SettingCategoryItem();
        instance.setName(name);
        instance.setType(ItemType.EVENT);
        instance.setTarget(mainEvent);
        return instance;
    }

    /**
     * 条目类型
     */
    public enum ItemType {
        /**
         * These numeric codes are the same values that the page service switches on when it
         * converts raw items.
         */
        WEB(1), REDIRECTION(2), SUBPAGE(3), SWITCH(4), EVENT(5);

        private int type;

        private ItemType(int type) {
            this.type = type;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public int getType() {
            return this.type;
        }

        /**
         * Overloads the generated valueOf(String) with a linear scan over the codes. For example,
         * valueOf(4) returns SWITCH, while 0 or 6 throws IllegalArgumentException.
         */
        public static ItemType valueOf(int type) {
            for (ItemType targetType : values()) {
                if (targetType.getType() == type) {
                    return targetType;
                }
            }
            throw new IllegalArgumentException("type with value " + type + " not found.");
        }
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public SettingCategoryItem setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
        return this;
    }

    public String getStatusEvent() {
        return statusEvent;
    }

    public SettingCategoryItem setStatusEvent(String statusEvent) {
        this.statusEvent = statusEvent;
        return this;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public SettingCategoryItem setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
        return this;
    }

    /**
     * TextUtils.isEmpty treats null and "" the same, so an id set to "" also yields localItemId.
     */
    public String getId() {
        // 如果ID为空，使用预生成的ID
        return TextUtils.isEmpty(id) ? localItemId : id;
    }

    public SettingCategoryItem setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public SettingCategoryItem setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public SettingCategoryItem setVersion(int version) {
        this.version = version;
        return this;
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getAddition() {
        return addition;
    }

    /**
     * Keeps the raw addition JSON text as it is. The parsed fields are copied into msgUrl,
     * statusEvent and loginRequired separately.
     */
    public SettingCategoryItem setAddition(String addition) {
        this.addition = addition;
        return this;
    }

    private static String generateItemId() {
        // Gives a random type-4 UUID as a 36-character string.
        return "" + UUID.randomUUID().toString();
    }

    /**
     * Addition对象的Json结构
     */
    public static class Addition {
        /**
         * Jackson binds the JSON keys msg_url, status_evt_name and need_login to these fields.
         * Missing keys leave null or 0.
         */
        @JsonProperty("msg_url")
        private String msgUrl;
        @JsonProperty("status_evt_name")
        private String statusEventName;
        /**
         * Stored as an int. The page service treats only the value 1 as requiring login; 0, 2 and
         * any other value mean no login is needed.
         */
        @JsonProperty("need_login")
        private int isNeedLogin;// 是否需要登录才能使用

        public Addition() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getMsgUrl() {
            return msgUrl;
        }

        public void setMsgUrl(String msgUrl) {
            this.msgUrl = msgUrl;
        }

        public String getStatusEventName() {
            return statusEventName;
        }

        public void setStatusEventName(String statusEventName) {
            this.statusEventName = statusEventName;
        }

        public int getIsNeedLogin() {
            return isNeedLogin;
        }

        public void setIsNeedLogin(int isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }
    }
}
