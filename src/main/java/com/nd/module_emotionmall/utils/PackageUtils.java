/*
 * Classifies a Package by its available code, separating paid packages from privilege-gated ones.
 * isBillRequired checks only the code, while isTypeShowMoney also needs a non-empty pay type and a
 * price above zero. For example, a bill-required package priced 0.0 passes the first check and
 * fails the second.
 */
package com.nd.module_emotionmall.utils;

import android.text.TextUtils;

import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.bean.Privilege;
import com.nd.sdp.imapp.fix.Hack;

public class PackageUtils {

    private PackageUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static boolean isTypeShowMoney(Package aPackage) {
        return aPackage != null
                && !TextUtils.isEmpty(aPackage.getPayType())
                && aPackage.getPrice()>0.0f
                && !TextUtils.isEmpty(aPackage.getAvailableCode())
                && "IME/BILL_REQUIRED".equals(aPackage.getAvailableCode());

    }

    /**
     * Needs a non-empty privilege list whose first entry has a non-null ext, plus one of the three
     * VIP or rank codes. Later entries in the list are never examined.
     */
    public static boolean isTypePrivilege(Package aPackage) {
        return aPackage != null
                && aPackage.getPrivileges() != null && aPackage.getPrivileges().size() > 0
                && ((Privilege) aPackage.getPrivileges().get(0)).getExt() != null
                && !TextUtils.isEmpty(aPackage.getAvailableCode())
                && ("IME/VIP_REQUIRED".equals(aPackage.getAvailableCode())
                || "IME/RANK_REQUIRED".equals(aPackage.getAvailableCode())
                || "IME/VIP_RANK_REQUIRED".equals(aPackage.getAvailableCode()));
    }

    public static boolean isBillRequired(Package aPackage) {
        return aPackage != null
                && "IME/BILL_REQUIRED".equals(aPackage.getAvailableCode());
    }
}
