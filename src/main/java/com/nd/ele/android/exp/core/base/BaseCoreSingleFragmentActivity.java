/*
 * Sets up a screen that hosts a single fragment. onCreate copies matching values into the
 * subclass's @Restore fields, first from the intent extras and then from saved state. It then
 * builds a container and reuses the fragment kept under a fixed tag, or asks the subclass for a
 * new one, and only after that calls afterCreate.
 */
package com.nd.ele.android.exp.core.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.hy.android.commons.data.Restore;

import java.lang.reflect.Field;

/**
 * Host of one fragment: fills the @Restore fields from the intent extras, then shows the fragment
 * the subclass creates.
 */
public abstract class BaseCoreSingleFragmentActivity<F extends Fragment> extends AppCompatActivity {
    private static final String TAG = "BaseCoreSingleFragmentActivity";
    private static final String FRAGMENT_TAG = "single_fragment";

    private F mFragment;

    protected abstract F onCreateFragment();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreFields(getIntent().getExtras());
        // Runs after the extras, so a value in saved state overwrites the extra with the same key.
        restoreFields(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so reusing it avoids adding a second copy.
        mFragment = (F) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = onCreateFragment();
            // commitNow attaches the fragment before afterCreate runs.
            getSupportFragmentManager().beginTransaction().add(container.getId(), mFragment, FRAGMENT_TAG).commitNow();
        }
        afterCreate(savedInstanceState);
    }

    public F getFragment() {
        return mFragment;
    }

    private void restoreFields(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Walks from the runtime class up to, but not including, this class, so only subclass
        // fields are filled.
        for (Class<?> c = getClass(); c != null && c != BaseCoreSingleFragmentActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Restore restore = field.getAnnotation(Restore.class);
                if (restore != null && bundle.containsKey(restore.value())) {
                    try {
                        field.setAccessible(true);
                        field.set(this, bundle.get(restore.value()));
                    } catch (Exception e) {
                        // A failed set, such as a value of the wrong type, is logged, and the
                        // remaining fields are still tried.
                        ExpLog.e(TAG, "restore " + restore.value() + ": " + e);
                    }
                }
            }
        }
    }
}
