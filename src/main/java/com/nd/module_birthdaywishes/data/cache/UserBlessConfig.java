package com.nd.module_birthdaywishes.data.cache;

import com.nd.module_birthdaywishes.model.BirthdayWishesUsers;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * The birthday users in memory, kept for the day stamp they were loaded for, and the environment.
 */
public final class UserBlessConfig {
    private static final UserBlessConfig INSTANCE = new UserBlessConfig();

    private ProtocolConstant.ENV_TYPE environment;
    private String blessDay = "";
    private BirthdayWishesUsers users;

    private UserBlessConfig() {
    }

    public static UserBlessConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnvironment(ProtocolConstant.ENV_TYPE environment) {
        this.environment = environment;
    }

    public synchronized ProtocolConstant.ENV_TYPE getEnvironment() {
        return environment;
    }

    /** keeps the users of a day stamp */
    public synchronized void saveUsers(String timeStamp, BirthdayWishesUsers users) {
        this.blessDay = timeStamp == null ? "" : timeStamp;
        this.users = users;
    }

    /** the users kept for this day stamp, or null */
    public synchronized BirthdayWishesUsers loadUsers(String timeStamp) {
        return users != null && blessDay.equals(timeStamp) ? users : null;
    }

    /** the day stamp of the users kept, or "" */
    public synchronized String getBlessDay() {
        return blessDay;
    }

    public synchronized void clear() {
        users = null;
        blessDay = "";
    }
}
