package com.nd.module_emotionmall.sdk.vip;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public final class VipHelper {
    /**
     * 组件id
     */
    public static final String COMPONENT_ID_VIP = "com.nd.pbl.vip-component";

    /**
     * 开通会员页面路由
     */
    public static final String CMP_PAGE_VIP_OPEN = "cmp://com.nd.pbl.vip-component/vipopen";

    /**
     * 升级会员页面路由
     */
    public static final String CMP_PAGE_VIP_UPGRADE = "cmp://com.nd.pbl.vip-component/vipupgrade";

    /**
     * 我的会员中心页面路由
     */
    public static final String CMP_PAGE_VIP_CENTER = "cmp://com.nd.pbl.vip-component/vipcenter";






    public VipHelper(){}

    /**
     * Returns true only when `AppFactory` has a component registered under `COMPONENT_ID_VIP`.
     */
    public static boolean isVipComponentAvailable(){
        return AppFactory.instance().getComponent(COMPONENT_ID_VIP) != null;
    }

    /**
     * 跳转至开通会员页面
     * @param context
     */
    public static void toPageVipOpen(Context context){
        // Nothing here checks whether the component is available; a caller can test
        // `isVipComponentAvailable` first.
        AppFactory.instance().goPage(context,CMP_PAGE_VIP_OPEN);
    }

    /**
     * 跳转至升级会员页面
     * @param context
     */
    public static void toPageVipUpgrade(Context context){
        AppFactory.instance().goPage(context, CMP_PAGE_VIP_UPGRADE);
    }

    /**
     * 跳转至我的会员页面
     * @param context
     */
    public static void toPageVipCenter(Context context){
        AppFactory.instance().goPage(context, CMP_PAGE_VIP_CENTER);
    }
}
