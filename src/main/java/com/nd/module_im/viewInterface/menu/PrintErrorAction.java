/*
 * Error handler for the menu title load. It only prints the stack trace, so a failed load opens no
 * dialog and does not crash the app.
 */
package com.nd.module_im.viewInterface.menu;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

final class PrintErrorAction implements Action1<Throwable> {
    PrintErrorAction() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Throwable throwable) {
        printError(throwable);
    }

    public void printError(Throwable error) {
        error.printStackTrace();
    }
}
