package com.nd.module_birthdaywishes.contract;

/**
 * Base Presenter
 *
 */
public interface Presenter {
    /**
     * To release resources.
     */
    void release();
}
