/*
 * Builds the list of selectable languages off the main thread and hands it to the attached list
 * view. getLanguages pairs two pieces. The observable from getLanguagesObservable reads the
 * supported languages and the current language type. The subscriber from getLanguagesSubscriber
 * forwards progress, the result and any error to mView on the main thread. The emitted list puts a
 * "default" entry first and marks as checked the entry whose type matches the current setting. The
 * subscription is kept in a field so that detach can cancel a load still running.
 */
package com.nd.setting.module.lanuage.presenter;

import android.text.TextUtils;

import com.nd.setting.base.BasePresenter;
import com.nd.setting.base.IListView;
import com.nd.setting.helper.LanguageHelper;
import com.nd.setting.module.lanuage.model.LanguageBean;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/*******************************************************************************
 * Description: 语言列表控制
 *******************************************************************************/
public class LanguagePresenter extends BasePresenter<IListView<LanguageBean>> {

    /**
     * Starts as an empty subscription so detach can unsubscribe even if getLanguages was never
     * called. Each getLanguages call overwrites it, so detach cancels only the latest load.
     */
    private Subscription mSubscription = Subscriptions.empty();

    @Override
    public void detach() {
        super.detach();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Starts one asynchronous load; the result arrives through the subscriber callbacks, not as a
     * return value.
     */
    public void getLanguages() {
        mSubscription = getLanguagesObservable().subscribe(getLanguagesSubscriber());
    }

    /**
     * Emits exactly one list and then completes. The list is built on the io scheduler and
     * delivered on the Android main thread.
     */
    private Observable<List<LanguageBean>> getLanguagesObservable() {
        return Observable.create(new Observable.OnSubscribe<List<LanguageBean>>() {
            @Override
            public void call(Subscriber<? super List<LanguageBean>> subscriber) {

                List<LanguageBean> list = new ArrayList<>();
                // 获取支持的语言项
                JSONObject languages = AppFactory.instance().getAppSupportedLanguages();
                // 当前用户设置的语言
                String type = AppFactory.instance().getAppLanguageType();

                // With no supported-languages object the list stays empty, and only the "default"
                // entry added below is emitted.
                if (languages != null) {
                    // 遍历所有的语言项
                    Iterator<String> it = languages.keys();
                    // Each JSON key becomes one bean, in the object's key iteration order. The key
                    // is the language type and its string value is the description, and the
                    // translation text and icon are looked up by type in LanguageHelper.
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = languages.optString(key);
                        LanguageBean item = new LanguageBean();
                        item.setType(key);
                        item.setDescription(value);
                        item.setTranslate(LanguageHelper.getInstance().getTranslateStrWithType(key));
                        item.setDrawableId(LanguageHelper.getInstance().getDrawableIdWithType(key));
                        // Only an exact match with a non-empty current type marks an entry as
                        // checked.
                        if (!TextUtils.isEmpty(type) && type.equals(key)) {
                            item.setChecked(true);
                        }
                        list.add(item);
                    }
                }

                // 改变auto的位置
                LanguageBean temp = null;
                // The first "default" entry from the supported set, if any, is removed and
                // replaced by a new one whose texts and icon come from LanguageHelper's
                // default-type getters.
                for (LanguageBean item : list) {
                    if ("default".equals(item.getType())) {
                        temp = item;
                        break;
                    }
                }
                if (temp != null) {
                    list.remove(temp);
                }
                LanguageBean bean = new LanguageBean();
                bean.setType("default");
                bean.setDescription(LanguageHelper.getInstance().getDefaultTypeDes());
                bean.setTranslate(LanguageHelper.getInstance().getDefaultTypeTranslateStr());
                bean.setDrawableId(LanguageHelper.getInstance().getDefaultTypeDrawableId());
                // Example: with supported keys zh-CN and en and current type "en", the list
                // becomes default, zh-CN, en, with only en checked. A null or empty type leaves
                // every entry unchecked.
                if (!TextUtils.isEmpty(type) && type.equals("default")) {
                    bean.setChecked(true);
                }
                // Index 0 always holds the default entry, whatever the JSON order.
                list.add(0, bean);
                // 通知数据变化
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every callback checks mView for null before using it.
     */
    private Observer<? super List<LanguageBean>> getLanguagesSubscriber() {
        return new Subscriber<List<LanguageBean>>() {
            @Override
            public void onStart() {
                if (mView != null) {
                    mView.showProgress(null);
                }
            }

            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.error(e);
                    mView.hideProgress();
                }
            }

            @Override
            public void onNext(List<LanguageBean> list) {
                if (mView != null) {
                    mView.setList(list);
                }
            }
        };
    }
}
