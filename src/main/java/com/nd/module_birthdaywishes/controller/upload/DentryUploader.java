/*
 * Uploads a local file as a Dentry into the folder named by the current session. Both methods
 * fetch the Session from SessionManager, build a Dentry from the file name and the session path,
 * and pass the session string parsed as a UUID. uploadQuick returns the resulting Dentry directly,
 * while upload hands the listener to Dentry.upload.
 */
package com.nd.module_birthdaywishes.controller.upload;

import android.content.Context;

import com.nd.module_birthdaywishes.controller.service.SessionManager;
import com.nd.module_birthdaywishes.model.Session;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.UUID;

public class DentryUploader {
    public static Dentry uploadQuick(String filePath, String fileName) throws DaoException {
        Session session = SessionManager.getInstance().getSession();
        Dentry dentry = new Dentry.DentryBuilder().setName(fileName).setPath(session.path).setScope(1).build();
        // UUID.fromString throws IllegalArgumentException when strSession is not in UUID form.
        return dentry.quickUpload(filePath, 0, UUID.fromString(session.strSession));
    }


    public static void upload(Context context, String filePath, String fileName, IDataProcessListener listener) throws DaoException {
        Session session = SessionManager.getInstance().getSession();
        Dentry dentry = new Dentry.DentryBuilder().setName(fileName).setPath(session.path).setScope(1).build();
        ExtendUploadData uploadData = new ExtendUploadData();
        uploadData.setExpireDays(0);
        dentry.upload(filePath, uploadData, context, UUID.fromString(session.strSession), listener);
    }
}
