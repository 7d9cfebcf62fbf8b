/*
 * Gives subclasses a shared screen frame with a themed toolbar. onCreate picks the theme: a style
 * set through setThemeRes, or the module default when none was set. It applies that theme and
 * wraps the parent activity, or this one, in a ContextThemeWrapper. setContentView puts a fixed
 * base layout in place and inflates the subclass layout into its coordinator root through that
 * wrapper. getTheme also reads the wrapper, so both methods rely on onCreate having run first.
 */
package com.nd.oa.improveinfo.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.oa.improveinfo.R;
import com.nd.sdp.imapp.fix.Hack;

public abstract class BaseActivity extends AppCompatActivity {
    protected ContextThemeWrapper mContextThemeWrapper;
    private Toolbar mToolbar;
    private int mCustomTheme;

    public BaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        int theme;
        // mCustomTheme is still 0 unless setThemeRes ran before this point, and 0 means no custom
        // style, so the default is used.
        if (mCustomTheme == 0) {
            theme = R.style.improveinfo_Theme;
        } else {
            theme = mCustomTheme;
        }
        setTheme(theme);
        // An activity embedded in a parent builds its wrapper on the parent's context, so later
        // inflation uses the parent as its base.
        if (getParent() != null) {
            mContextThemeWrapper = new ContextThemeWrapper(getParent(), theme);
        } else {
            mContextThemeWrapper = new ContextThemeWrapper(this, theme);
        }
        // getTheme delegates to mContextThemeWrapper, so the wrapper is built before
        // super.onCreate.
        super.onCreate(savedInstanceState);

    }

    @Override
    @CallSuper
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The given layout ID is not set directly; the base layout with the toolbar goes in first
        // and the given layout is added below.
        super.setContentView(R.layout.improveinfo_activity_base);
        CoordinatorLayout clRoot = (CoordinatorLayout) findViewById(R.id.cl_root);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                onHeadBackClick();
            }
        });
        // Inflating through the wrapper applies the chosen theme, and attachToRoot true adds the
        // views straight into clRoot.
        LayoutInflater.from(mContextThemeWrapper).inflate(layoutResID, clRoot, true);
    }

    @Override
    public Resources.Theme getTheme() {
        // Returns the wrapper's theme instead of the activity's own, so it only works after
        // onCreate has built the wrapper.
        return mContextThemeWrapper.getTheme();
    }

    protected void setThemeRes(@StyleRes int pTheme) {
        // Only takes effect when called before BaseActivity.onCreate reads mCustomTheme.
        mCustomTheme = pTheme;
    }

    protected void setHeadTitle(@StringRes int pTitle) {
        setHeadTitle(getString(pTitle));
    }

    protected void setHeadTitle(String pTitle) {
        // A null title is shown as empty; mToolbar exists only after setContentView has run.
        if (pTitle == null) {
            pTitle = "";
        }
        mToolbar.setTitle(pTitle);
    }

    /**
     * The toolbar's back button lands here; subclasses override this to change what it does.
     */
    protected void onHeadBackClick() {
        finish();
    }
}
