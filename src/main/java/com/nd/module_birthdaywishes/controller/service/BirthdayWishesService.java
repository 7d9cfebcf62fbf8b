/*
 * Gathers the birthday-wish backend calls behind one interface: birthday users, blessing, bless
 * logs, bless info and users by date. Each signature matches a same-named static method in
 * BirthdayWishesRestApi and reports failures as ResourceException.
 */
package com.nd.module_birthdaywishes.controller.service;

import com.nd.module_birthdaywishes.model.BirthdayWishesBless;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessInfo;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessLogs;
import com.nd.module_birthdaywishes.model.BirthdayWishesUsers;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * 生日祝福后端接口聚合
 */
public interface BirthdayWishesService {

    /**获取生日用户
     */
    public BirthdayWishesUsers getBirthdayUsers() throws ResourceException;

    /**对某人送祝福
     */
    public BirthdayWishesBless blessUser(String userId) throws ResourceException;

    /** 获取祝福日志，分页访问
     */
    public BirthdayWishesBlessLogs getBlessLogs(String userId, int year, int offset, int limit) throws ResourceException;



    /**获取用户祝福收到情况
     */
    public BirthdayWishesBlessInfo getBlessInfo(String userId) throws ResourceException;

    /**
     * Looks up the users whose birthday falls on the given date string.
     */
    public BirthdayWishesUsers getUsersByDate(String date) throws ResourceException;
}
