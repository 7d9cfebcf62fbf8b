/*
 * Registers the improve-profile page as an app-factory component. After init it reads three
 * configured properties, each falling back to a string resource, and stores them in
 * ImproveInfo.instance. getPage maps the page name improveInformation, compared
 * case-insensitively, to ImproveInfoActivity; goPage calls getPage and starts that activity only
 * when the returned wrapper names it. Init, destroy and goPageForResult do nothing.
 */
package com.nd.oa.improveinfo;

import android.content.Context;
import android.util.Log;

import com.nd.oa.improveinfo.ui.activity.ImproveInfoActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 完善个人资料模块
 */
public class ImproveInfoComponent extends ComponentBase {

    private static final String TAG = "ImproveInfoComponent";

    public static final String PROPERTY_TITLE = "title";
    public static final String PROPERTY_PROMPT = "prompt";
    /**
     * Configuration must use the key numExist exactly; this value feeds ImproveInfo.setNumExit.
     */
    public static final String PROPERTY_NUM_EXIT = "numExist";

    public static final String PAGE_IMPROVE_INFO = "improveInformation";

    public ImproveInfoComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onInit() {

    }

    @Override
    public void afterInit() {
        super.afterInit();

        // Each value is the configured property when present, else the default string resource;
        // until this runs, ImproveInfo getters return null.
        String title = getProperty(PROPERTY_TITLE, getContext().getString(R.string.improveinfo_default_title));
        String prompt = getProperty(PROPERTY_PROMPT, getContext().getString(R.string.improveinfo_default_prompt));
        String numExit = getProperty(PROPERTY_NUM_EXIT, getContext().getString(R.string.improveinfo_default_num_exit));
        ImproveInfo.instance.setTitle(title);
        ImproveInfo.instance.setPrompt(prompt);
        ImproveInfo.instance.setNumExit(numExit);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public  void goPage(Context context, PageUri page) {
        // A null page or context returns without logging or opening anything.
        if (page == null || context == null) {
            return;
        }
        String pageName = page.getPageName();
        Log.i(TAG, "goPage, pageName: " + pageName);
        PageWrapper pw = getPage(context, page);
        String improveInfo = ImproveInfoActivity.class.getCanonicalName();
        // Any page name other than improveInformation makes getPage return null, so nothing opens.
        if(pw != null && improveInfo.equals(pw.getClassName())) {
            ImproveInfoActivity.start(context);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri page) {
        if (page == null) {
            return null;
        }
        String pageName = page.getPageName();
        Log.i(TAG, "getPage, pageName: " + pageName);
        Class<?> clazz = null;
        // Case is ignored, so a name such as IMPROVEINFORMATION also maps to ImproveInfoActivity.
        if (PAGE_IMPROVE_INFO.equalsIgnoreCase(pageName)) {
            clazz = ImproveInfoActivity.class;
        }
        // The wrapper carries only the canonical class name, which goPage compares against
        // ImproveInfoActivity.
        return clazz != null ? new PageWrapper(clazz.getCanonicalName()) : null;
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {

    }

}
