package com.nd.module_birthdaywishes.contract;

import android.content.Context;

import com.nd.module_birthdaywishes.model.BirthdayWishesAvatar;
import com.nd.module_birthdaywishes.model.BirthdayWishesUsers;

import java.util.List;

/**
 * Users MVP Contract
 *
 */
public interface UsersContract extends Presenter {

    /**
     * View for User Contract
     */
    interface UsersView {
        /**
         * Show Users.
         *
         * @param users the Users.
         */
        void showUsers(BirthdayWishesUsers users);

        /**
         * Show error message of getting Users.
         *
         * @param message error message.
         */
        void showError(String message);

        /**
         * Show loading state when getting Users.
         *
         * @param show true when loading.
         */
        void showLoading(boolean show);
    }

    /**
     * Load Beblessed Birthday Users.
     *
     * @param context Application context.
     */
    void loadBirthdayUsers(Context context);

    /**
     * Fetch users from remote server.
     *
     * @param context       Application context
     * @param updateTime    Process time stamp.
     * @param shouldDisplay true to save and download the avatars.
     * @param needSave      true when need to save.
     * @param updateDay     day value stored with the saved users.
     * @param updateType    type value stored with the saved users.
     */
    void fetchUsers(Context context, String updateTime, boolean shouldDisplay, boolean needSave, String updateDay, String updateType);

    /**
     * Load birthdays avatars.
     *
     * @param context       application context use for avatar loading
     * @param avatars       specify avatars.
     */
    void loadAvatars(Context context, List<BirthdayWishesAvatar> avatars);
}
