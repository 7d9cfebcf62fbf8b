/*
 * Builds exam server URLs from the host configured for the player component and fetches a
 * session's analysis, parsed into ExamAnalysis. The call blocks, which is why the analysis
 * fragment runs it on the io scheduler.
 */
package com.nd.ele.android.exp.data;

import android.net.Uri;

import com.nd.ele.android.exp.data.model.ExamAnalysis;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * The exam server's calls the player makes; the host comes from the service settings of the exam
 * player component (key "host").
 */
public final class ExpDataService {
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-exam-player";

    private ExpDataService() {
    }

    private static String host() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        String host = bean == null ? "" : bean.getProperty("host", "");
        // A trailing slash is added when missing so paths can be appended directly; with no
        // service bean the host is empty and the URL starts with "/".
        return host.endsWith("/") ? host : host + "/";
    }

    public static ExamAnalysis getAnalysis(String examId, String sessionId) throws ResourceException {
        return new ClientResource(host() + "v1/exams/" + Uri.encode(examId) + "/sessions/"
                + Uri.encode(sessionId) + "/analysis").get(ExamAnalysis.class);
    }
}
