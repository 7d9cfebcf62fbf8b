/*
 * Base activity that inflates the layout from getLayoutId into mRootView, sets it as the content
 * view and then calls the onBaseCreate hook. A layout id of 0 skips inflation and leaves mRootView
 * null, so such subclasses must build their own content.
 */
package nd.sdp.elearning.studytasks.view.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Activity base: inflates getLayoutId() as mRootView (none for 0), then runs onBaseCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected View mRootView;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            mRootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            setContentView(mRootView);
        }
        onBaseCreate(savedInstanceState);
    }

    protected void onBaseCreate(Bundle savedInstanceState) {
    }
}
