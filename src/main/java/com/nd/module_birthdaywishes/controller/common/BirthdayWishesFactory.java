package com.nd.module_birthdaywishes.controller.common;

import com.nd.module_birthdaywishes.controller.service.BirthdayWishesService;
import com.nd.module_birthdaywishes.controller.service.remote.BlessRemoteApi;

/**
 * Where the birthday-wishes calls go: the server's base URL and the bless operator.
 */
public enum BirthdayWishesFactory {
    INSTANCE;

    private final BirthdayWishesService taskBirthdayOperator = new BlessRemoteApi();

    public String getBaseUrl() {
        return BirthdayWishesBaseUrl.INSTANCE.getBaseUrl();
    }

    public BirthdayWishesService getTaskBirthdayOperator() {
        return taskBirthdayOperator;
    }
}
