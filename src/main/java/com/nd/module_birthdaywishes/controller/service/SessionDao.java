/*
 * Supplies the session endpoint for a RestDao<Session>, which takes its URI from getResourceUri:
 * /session under BirthdayWishesBaseUrl's base URL, read again on every call.
 */
package com.nd.module_birthdaywishes.controller.service;

import com.nd.module_birthdaywishes.controller.common.BirthdayWishesBaseUrl;
import com.nd.module_birthdaywishes.model.Session;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.RestDao;

public class SessionDao extends RestDao<Session> {

    public SessionDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return BirthdayWishesBaseUrl.INSTANCE.getBaseUrl() + "/session";
    }
}
