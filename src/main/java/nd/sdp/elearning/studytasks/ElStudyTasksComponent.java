/*
 * Entry point of the study-task component. initLazy and onInit both store the component, build a
 * ready observable, register it with LazyInitManager under LAZY_KEY and subscribe once so that
 * init runs. The observable defers init to subscription time, runs it on the io scheduler and
 * delivers on the main thread. init is synchronized and guarded by sHasInit, so
 * ElStudyTasksHelper.onInit runs once even when several subscriptions trigger it. getPage maps
 * page names to activity wrappers, and any unknown name goes to the test activity.
 */
package nd.sdp.elearning.studytasks;

import android.content.Context;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Date;

import nd.sdp.elearning.studytasks.view.main.MainActivity;
import nd.sdp.elearning.studytasks.view.test.ElTaskComponentTestActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 学习任务组件入口
 */
public class ElStudyTasksComponent extends ComponentBase {

    public static final String LAZY_KEY = "ElTaskcomponent";
    private static final String TAG = "ElSpecialtyCourseComponent";
    private static final String PAGE_MAIN = "tasklist";
    private static final String PAGE_QA = "test";
    /** A failed init is logged: with no error action, the failure would be thrown on the main thread. */
    private static final Action1<Throwable> LOG_INIT_FAILURE = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            Ln.d("ElStudyTasksComponent init failed: " + throwable);
        }
    };
    /**
     * Read by init and afterInit, so it must be set before either runs; both entry points set it
     * first.
     */
    private static ComponentBase sComponent;
    /**
     * Guarded by the class monitor, which the synchronized static methods share.
     */
    private static boolean sHasInit = false;

    public ElStudyTasksComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static synchronized void setComponentBase(ComponentBase component) {
        ElStudyTasksComponent.sComponent = component;
    }

    public synchronized static void init() {
        if (!sHasInit) {

            Ln.d("ElStudyTasksComponent module version:[0.1.5]");
            // Start time in milliseconds; the elapsed time of onInit is logged just below.
            Long stime = (new Date()).getTime();
            ElStudyTasksHelper.onInit(sComponent);
            Ln.d("onInit=" + TAG + ",,,," + String.valueOf((new Date().getTime() - stime)));
            // Set only after onInit returns, so if onInit throws the flag stays false and a later
            // subscription retries.
            sHasInit = true;
        }
    }


    public static void initLazy(ComponentBase componentBase) {
        setComponentBase(componentBase);
        Observable<Boolean> ready = ready();
        LazyInitManager.putReadyObservable(LAZY_KEY, ready);
        // Subscribing is what triggers init; any later subscriber hits the sHasInit guard and just
        // gets true.
        ready.subscribe(Actions.empty(), LOG_INIT_FAILURE);
    }

    public static Observable<Boolean> ready() {
        // defer postpones init() until each subscription instead of running it when the observable
        // is built.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<Boolean> call() {
                init();
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onInit() {
        setComponentBase(this);
        Observable<Boolean> ready = ready();
        LazyInitManager.putReadyObservable(LAZY_KEY, ready());
        ready.subscribe(Actions.empty(), LOG_INIT_FAILURE);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Passes the stored component, which onInit has set to this instance.
        ElStudyTasksHelper.afterInit(sComponent);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        ElStudyTasksHelper.goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper targetPageWrapper = null;

        paramesRead(pageUri);

        // A switch on a String throws NullPointerException if the page name is null.
        switch (pageUri.getPageName()) {
            case PAGE_MAIN: {
                targetPageWrapper = new PageWrapper(MainActivity.class.getName());
                break;
            }
            case PAGE_QA: {
                targetPageWrapper = new PageWrapper(ElTaskComponentTestActivity.class.getName());
                break;
            }
            default: {
                targetPageWrapper = new PageWrapper(ElTaskComponentTestActivity.class.getName());
            }
        }

        return targetPageWrapper;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    private void paramesRead(PageUri pageUri) {
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable mapScriptable) {
        ElStudyTasksHelper.receiveEvent(context, eventName, mapScriptable);
        // The helper's handler returns nothing, so the reply map comes from the base class.
        return super.receiveEvent(context, eventName, mapScriptable);
    }
}
