/*
 * Base fragment that drives a fixed lifecycle. onCreate copies the @Restore-annotated fields from
 * the arguments and registers with EventBus, onCreateView inflates getLayoutId, onActivityCreated
 * calls afterCreate, and onResume calls onReadyResume. Observables passed through applySchedulers
 * or bindDBLifecycle subscribe on the io scheduler and observe on the main thread. They complete
 * when onDestroy fires mDestroyed, which is also where the bus registration is dropped.
 */
package nd.sdp.elearning.studytasks.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;

import java.lang.reflect.Field;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Fragment base: fills the @Restore fields from the arguments, registers with the event bus,
 * inflates getLayoutId() and runs afterCreate; streams bound here run on io, deliver on the main
 * thread and stop when the fragment is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    protected LayoutInflater mInflater;

    protected View mRootView;

    /**
     * Emits once, in onDestroy; the takeUntil in applySchedulers ends every stream bound to it at
     * that moment.
     */
    private final PublishSubject<Void> mDestroyed = PublishSubject.create();

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView and afterCreate, so subclasses can already read their restored
        // fields there.
        restoreFields(getArguments());
        EventBus.registerReceiver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        onReadyResume();
    }

    /**
     * Runs on each resume, after afterCreate.
     */
    protected void onReadyResume() {
    }

    @Override
    public void onDestroy() {
        mDestroyed.onNext(null);
        EventBus.unregisterReceiver(this);
        super.onDestroy();
    }

    protected View findViewCall(int id) {
        // Valid only after onCreateView has set mRootView; called earlier, it throws
        // NullPointerException.
        return mRootView.findViewById(id);
    }

    protected <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Results reach the main thread, where views may be touched, and takeUntil stops
                // delivery after onDestroy, so callbacks never reach a destroyed fragment.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeUntil(mDestroyed);
            }
        };
    }

    protected <T> Observable<T> bindDBLifecycle(Observable<T> observable) {
        return observable.compose(this.<T>applySchedulers());
    }

    protected void showMessage(String message) {
        // Empty text is skipped, and no toast is shown once the fragment has no activity.
        if (!TextUtils.isEmpty(message) && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void restoreFields(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Walks from the concrete class up to, but not including, BaseFragment, so @Restore fields
        // declared in intermediate subclasses are filled too.
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Restore restore = field.getAnnotation(Restore.class);
                // Only keys present in the bundle are copied, so a field keeps its initial value
                // when its key is missing. A value of the wrong type makes set throw; that
                // exception is logged and the field is skipped.
                if (restore != null && bundle.containsKey(restore.value())) {
                    try {
                        field.setAccessible(true);
                        field.set(this, bundle.get(restore.value()));
                    } catch (Exception e) {
                        Ln.e(e);
                    }
                }
            }
        }
    }
}
