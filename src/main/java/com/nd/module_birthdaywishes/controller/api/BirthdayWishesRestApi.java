/*
 * Builds REST request URLs for the birthday-wish features and executes them synchronously,
 * returning the mapped model object. Each method starts from the base URL held by
 * BirthdayWishesFactory.INSTANCE and appends a resource path and optional query parameters. It
 * then wraps the URL in a ClientResource, passes that to ResourceAuthorizer.authorize, and only
 * then issues a GET or POST that maps the response onto the given model class. The class keeps no
 * state, so calls are independent, and failures reach the caller as ResourceException.
 */
package com.nd.module_birthdaywishes.controller.api;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.module_birthdaywishes.common.http.ResourceAuthorizer;
import com.nd.module_birthdaywishes.controller.common.BirthdayWishesFactory;
import com.nd.module_birthdaywishes.model.BirthdayWishesBless;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessInfo;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessLogs;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseTask;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprises;
import com.nd.module_birthdaywishes.model.BirthdayWishesUsers;
import com.nd.module_birthdaywishes.model.ResultGetSurpriseSenders;
import com.nd.module_birthdaywishes.model.ResultGetSurpriseStats;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * 生日祝福Rest
 */
public final class BirthdayWishesRestApi {

    /**
     * POSTs with no body to the bless action of the given birthday user and returns the resulting
     * bless record.
     */
    public static BirthdayWishesBless blessUser(String birthDayUserId) throws ResourceException {
        // %1$s is the first format argument, so the id lands as given between /birthday_users/ and
        // /actions/bless.
        StringBuffer sb = new StringBuffer(BirthdayWishesFactory.INSTANCE.getBaseUrl()).append(String.format("/birthday_users/%1$s/actions/bless", birthDayUserId));

        ClientResource cr = new ClientResource(sb.toString());
        // Authorization is applied to the resource before the request is sent, so the call below
        // carries it.
        ResourceAuthorizer.authorize(cr);
        return cr.post(BirthdayWishesBless.class);
    }

    /**
     * Returns one page of bless logs for a user; offset and limit are always sent, and the year
     * filter is added only when year is positive.
     */
    public static BirthdayWishesBlessLogs getBlessLogs(String birthDayUserId, int year, int offset, int limit) throws ResourceException {
        StringBuffer sb = new StringBuffer(BirthdayWishesFactory.INSTANCE.getBaseUrl());
        // The dollar-prefixed names are literal query keys; e.g. user u1, offset 0, limit 20 gives
        // .../birthday_users/u1/bless_logs?$offset=0&$limit=20.
        sb.append(String.format("/birthday_users/%1$s/bless_logs", birthDayUserId)).append("?").append("$offset").append("=").append(offset).append("&").append("$limit").append("=").append(limit);

        // 添加条件
        if (year > 0) {
            sb.append("&").append("bless_year").append("=").append(year);
        }

        ClientResource cr = new ClientResource(sb.toString());
        ResourceAuthorizer.authorize(cr);
        return cr.get(BirthdayWishesBlessLogs.class);
    }

    /**
     * POSTs the given surprise as the request body to /surprises and returns the server's copy of
     * it.
     */
    public static BirthdayWishesSurprise sendSurprise(BirthdayWishesSurprise surprise) throws ResourceException {
        StringBuffer sb = new StringBuffer(BirthdayWishesFactory.INSTANCE.getBaseUrl() + "/surprises");
        ClientResource cr = new ClientResource(sb.toString());
        ResourceAuthorizer.authorize(cr);
        return cr.post(surprise, BirthdayWishesSurprise.class);
    }

    /**
     * Fetches a birthday user's surprise task, narrowed by year only when it is positive and by
     * birthday only when it is non-empty.
     */
    public static BirthdayWishesSurpriseTask getSurpriseTask(String birthdayUserId, int year, String birthday) throws ResourceException {
        // replaceAll binds tighter than +, so only the path literal is searched and the base URL
        // is left untouched; the id replaces the placeholder and is read as a replacement string.
        StringBuffer sb = new StringBuffer(BirthdayWishesFactory.INSTANCE.getBaseUrl() + "/birthday_users/_birthday_user_id_/surprise_task?".replaceAll("_birthday_user_id_", birthdayUserId));

        if (year > 0) {
            sb.append("year=" + year);
        }
        if (!TextUtils.isEmpty(birthday)) {
            sb.append("&birthday=" + birthday);
        }

        ClientResource cr = new ClientResource(sb.toString());
        ResourceAuthorizer.authorize(cr);
        return cr.get(BirthdayWishesSurpriseTask.class);
    }

    /**
     * Lists received surprises with every filter optional: each non-empty argument adds one query
     * parameter, and null or empty ones are skipped.
     */
    public static BirthdayWishesSurprises getReceivedSurprises(String surpriseCodes, String year, String receiverId, String senderId, String offset, String limit) throws ResourceException {
        StringBuffer sb = new StringBuffer(BirthdayWishesFactory.INSTANCE.getBaseUrl());
        sb.append("/surprises/received?");

        if (!TextUtils.isEmpty(surpriseCodes)) {
            sb.append("type=").append(surpriseCodes);
        }

        if (!TextUtils.isEmpty(year)) {
            sb.append("&year=").append(year);
        }
        if (!TextUtils.isEmpty(receiverId)) {
            sb.append("&receive_uid=").append(receiverId);
        }
        if (!TextUtils.isEmpty(senderId)) {
            sb.append("&send_uid=").append(senderId);
        }
        if (!TextUtils.isEmpty(offset)) {
            sb.append("&$offset=").append(offset);
        }
        if (!TextUtils.isEmpty(limit)) {
            sb.append("&$limit=").append(limit);
        }

        String url = sb.toString();
        // When no filter was added, the URL ends with the bare '?', which is dropped here, so an
        // all-empty call requests <base>/surprises/received.
        if (url.endsWith("?")) {
            url = url.replace("?", "");
        }
        ClientResource cr = new ClientResource(url);
        ResourceAuthorizer.authorize(cr);
        return cr.get(BirthdayWishesSurprises.class);
    }

    /**
     * GETs the birthday user list with no query parameters.
     */
    public static BirthdayWishesUsers getBirthdayUsers() throws ResourceException {
        StringBuffer sb = new StringBuffer(BirthdayWishesFactory.INSTANCE.getBaseUrl()).append("/birthday_users");

        ClientResource cr = new ClientResource(sb.toString());
        ResourceAuthorizer.authorize(cr);
        return cr.get(BirthdayWishesUsers.class);

    }

    /**
     * Lists surprise senders; offset and limit are always sent, while type and year are optional.
     */
    public static ResultGetSurpriseSenders getSurpriseSenders(final BirthdayWishesSurpriseType type, int offset, int limit, String year) throws ResourceException {
        StringBuffer sb = new StringBuffer(BirthdayWishesFactory.INSTANCE.getBaseUrl() + "/surprises/senders" + "?");
        if (type != null) {
            // String concatenation writes the type through its toString, which becomes the type
            // value the server receives.
            sb.append("type=" + type);
        }
        sb.append("&offset=" + offset).append("&limit=" + limit);
        if (!TextUtils.isEmpty(year)) {
            sb.append("&year=" + year);
        }
        ClientResource cr = new ClientResource(sb.toString());
        ResourceAuthorizer.authorize(cr);
        return cr.get(ResultGetSurpriseSenders.class);
    }

    /**
     * GETs the bless summary for one birthday user, with the id formatted into the path as in
     * blessUser.
     */
    public static BirthdayWishesBlessInfo getBlessInfo(String birthDayUserId) throws ResourceException {
        StringBuffer sb = new StringBuffer(BirthdayWishesFactory.INSTANCE.getBaseUrl()).append(String.format("/birthday_users/%1$s/bless_info", birthDayUserId));

        ClientResource cr = new ClientResource(sb.toString());
        ResourceAuthorizer.authorize(cr);
        return cr.get(BirthdayWishesBlessInfo.class);
    }

    /**
     * Lists sent surprises; as in getReceivedSurprises, each non-empty argument adds one
     * parameter, here bless_year, receive_year and receive_uid besides type and paging.
     */
    public static BirthdayWishesSurprises getSentSurprises(String surpriseCodes, String blessYear, String receiveYear, String receiveUserId, String offset, String limit) throws ResourceException {
        StringBuffer sb = new StringBuffer(BirthdayWishesFactory.INSTANCE.getBaseUrl());
        sb.append("/surprises/sent?");

        if (!TextUtils.isEmpty(surpriseCodes)) {
            sb.append("type=").append(surpriseCodes);
        }

        if (!TextUtils.isEmpty(blessYear)) {
            sb.append("&bless_year=").append(blessYear);
        }

        if (!TextUtils.isEmpty(receiveYear)) {
            sb.append("&receive_year=").append(receiveYear);
        }

        if (!TextUtils.isEmpty(receiveUserId)) {
            sb.append("&receive_uid=").append(receiveUserId);
        }

        if (!TextUtils.isEmpty(offset)) {
            sb.append("&$offset=").append(offset);
        }
        if (!TextUtils.isEmpty(limit)) {
            sb.append("&$limit=").append(limit);
        }

        String url = sb.toString();
        // The same trailing '?' removal applies, giving <base>/surprises/sent when no argument is
        // set.
        if (url.endsWith("?")) {
            url = url.replace("?", "");
        }

        ClientResource cr = new ClientResource(url);
        ResourceAuthorizer.authorize(cr);
        return cr.get(BirthdayWishesSurprises.class);
    }

    /**
     * GETs surprise statistics; a null or empty year sends no query, otherwise year becomes the
     * only parameter.
     */
    public static ResultGetSurpriseStats getSurpriseStats(@Nullable String year) throws ResourceException {
        StringBuffer sb = new StringBuffer(BirthdayWishesFactory.INSTANCE.getBaseUrl() + "/surprises/stats");

        if(!TextUtils.isEmpty(year)){
            sb.append("?year=" + year);
        }

        ClientResource cr = new ClientResource(sb.toString());
        ResourceAuthorizer.authorize(cr);
        return cr.get(ResultGetSurpriseStats.class);
    }


    /**
     * Looks up the users for a date string; a null or empty date returns null without any request,
     * so callers must handle a null result.
     */
    public static BirthdayWishesUsers getUsersByDate(String date) throws ResourceException {
        if (TextUtils.isEmpty(date)) {
            return null;
        }

        StringBuffer sb = new StringBuffer(BirthdayWishesFactory.INSTANCE.getBaseUrl()).append("/birthday_users");
        sb.append("?date="+date);

        ClientResource cr = new ClientResource(sb.toString());
        ResourceAuthorizer.authorize(cr);
        return cr.get(BirthdayWishesUsers.class);
    }
}
