/*
 * Static helpers for view code: dp-to-pixel conversion, screen size, mapping the default locale to
 * a short language code, choosing the name to show for a user, and loading a user on a background
 * thread to fill a name label and avatar. getDisplayName uses getLanguageCode to choose between
 * the Chinese real-name field and the full real-name field. loadUserInfo in turn uses
 * getDisplayName for the label text.
 */
package com.nd.module_birthdaywishes.view.utils;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DisplayUtil {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // getSize reports the display area available to apps, which can leave out system
        // decorations such as the navigation bar.
        windowManager.getDefaultDisplay().getSize(outSize);
        return outSize;
    }

    public static String getLanguageCode() {
        String languageCode = Locale.getDefault().getLanguage();
        // Every language other than zh, in and th falls back to en; a de locale returns en, and
        // Java's legacy in code for Indonesian becomes id.
        String ret = "en";
        if ("zh".equals(languageCode)) {
            ret = "zh-CN";
        } else if ("in".equals(languageCode)) {
            ret = "id";
        } else if ("th".equals(languageCode)) {
            ret = "th";
        }
        return ret;
    }

    /**
     * 获取显示名称  依据语言环境返回真实姓名或昵称或者uid
     */
    public static String getDisplayName(User user) {
        if (user == null) {
            return null;
        }
        // A non-empty nickname wins over every other field, whatever the language.
        String displayName = user.getNickName();
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }

        Map<String, Object> orgExInfo = user.getOrgExInfo();
        String currentLanguageCode = getLanguageCode();
        // Chinese locales read real_name and all others read real_name_full; a key that is present
        // with a null value becomes the text null through String.valueOf.
        if (currentLanguageCode.startsWith("zh")) {
            /*取真实姓名*/
            if (orgExInfo != null && orgExInfo.containsKey("real_name")) {
                displayName = String.valueOf(orgExInfo.get("real_name"));
            }
        } else if (orgExInfo != null && orgExInfo.containsKey("real_name_full")) {
            displayName = String.valueOf(orgExInfo.get("real_name_full"));
        }


        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }

        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }

        // The numeric uid, as text, is used when neither the nickname nor the language's real-name
        // field gives a non-empty value.
        return String.valueOf(user.getUid());

    }

    public static void loadUserInfo(final String userId, final TextView view, final ImageView avatarView) {
        // The user lookup runs on the io scheduler and the views are updated on the main thread;
        // the views stay referenced by the subscription until it ends.
        Observable.create(new Observable.OnSubscribe() {

            @Override
            public void call(Object o) {
                fetchUser((Subscriber<? super User>) o);
            }

            public void fetchUser(Subscriber<? super User> subscriber) {
                try {
                    User user = UCManager.getInstance().getUserById(Long.valueOf(userId), null);
                    if (user == null) {
                        // A missing user is signalled as an error, which the error handler below
                        // ignores, so the views are left unchanged.
                        subscriber.onError(new Throwable(""));
                        return;
                    }
                    subscriber.onNext(user);
                } catch (DaoException e) {
                    Log.e("showUserInfo", "showUserInfo: ", e);
                    subscriber.onError(e);
                } finally {
                    // Runs in every case, after either onNext or onError.
                    subscriber.onCompleted();
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onUserLoaded((User) o);
                    }

                    public void onUserLoaded(User user) {
                        if (view != null) {
                            view.setText(DisplayUtil.getDisplayName(user));
                        }
                        if (avatarView != null) {
                            // The avatar is requested for the same id at the 160 size, and only
                            // after the user lookup has succeeded.
                            ContentServiceAvatarManager.displayAvatar(Long.valueOf(userId), avatarView, true, CsManager.CS_FILE_SIZE.SIZE_160);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onUserLoadError((Throwable) o);
                    }

                    // Errors are dropped here, leaving the label and avatar as they were.
                    public void onUserLoadError(Throwable throwable) {

                    }
                });
    }

    public static boolean isChineseLanguage() {
        String iLanguageCode = AppFactory.instance().getAppLanguageType();
        String systemLanguageCode = getLanguageCode();
        // An app language containing zh counts as Chinese, and the value default defers to the
        // device locale, for which getLanguageCode returns zh-CN for any zh locale.
        return (iLanguageCode.contains("zh") || (iLanguageCode.equals("default") && systemLanguageCode.contains("zh")));
    }
}
