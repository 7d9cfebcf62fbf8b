/*
 * Uploads a local file and returns its Dentry, first trying the quick upload and falling back to a
 * full upload only when that attempt fails with status 400. The fallback is asynchronous, so a
 * CountDownLatch keeps the calling thread waiting until the listener reports success or failure. A
 * one-element array carries the parsed Dentry out of the listener, and any other DaoException is
 * rethrown.
 */
package com.nd.module_birthdaywishes.controller.upload;

import android.support.annotation.Nullable;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.common.util.ErrorMessages;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public final class UploadOperator {

    /**
     * 上传文件
     *
     * @param filePath 本地文件路径
     */
    @Nullable
    public static Dentry uploadFile(String filePath) throws DaoException, InterruptedException {
        Dentry dentry = null;

        File file = new File(filePath);
        try {
            dentry = DentryUploader.uploadQuick(filePath, file.getName());
        } catch (DaoException e) {
            Log.e("UploadOperator", "uploadFile: ", e);
            // The status is null-checked first, so a DaoException without a status is rethrown
            // rather than retried.
            if (e.getStatus() != null && e.getStatus().getCode() == 400) {
                final CountDownLatch latch = new CountDownLatch(1);
                // A final one-element array lets the anonymous listener, which can capture only
                // effectively final variables, hand back its result.
                final Dentry[] pResult = new Dentry[1];
                DentryUploader.upload(AppFactory.instance().getApplicationContext(), filePath, file.getName(), new IDataProcessListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onNotifyBeginExecute(String s, String s1, boolean b) {

                    }

                    @Override
                    public void onNotifyPostExecute(String s, String s1, boolean b, Object o) {
                        // The callback's result is turned into a string and read as JSON into a
                        // Dentry, ignoring fields that Dentry does not declare.
                        ObjectMapper om = new ObjectMapper();
                        om.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                        try {
                            pResult[0] = om.readValue(o.toString(), Dentry.class);
                        } catch (IOException e1) {
                            Log.e("UploadOperator", "onNotifyPostExecute: ", e1);
                            String msg = ErrorMessages.getErrorMessage(AppFactory.instance().getApplicationContext(), e1, R.string.birthdaywishes_surprise_upload_fail);
                            ToastHelper.show(AppFactory.instance().getApplicationContext(), msg);
                        }
                        // Counting down after the try/catch releases the waiting caller whether or
                        // not parsing succeeded.
                        latch.countDown();
                    }

                    @Override
                    public void onNotifyPostFail(String s, String s1, boolean b, Exception e) {
                        pResult[0] = null;
                        String msg = ErrorMessages.getErrorMessage(AppFactory.instance().getApplicationContext(), e, R.string.birthdaywishes_surprise_upload_fail);
                        ToastHelper.show(AppFactory.instance().getApplicationContext(), msg);
                        latch.countDown();
                    }

                    @Override
                    public void onNotifyProgress(String s, String s1, boolean b, long l, long l1) {

                    }
                });
                // Blocks with no timeout until one callback counts down; an interrupt surfaces as
                // InterruptedException to the caller.
                latch.await();
                if (pResult[0] != null) {
                    dentry = pResult[0];
                }
            } else {
                throw e;
            }
        }
        return dentry;
    }

}
