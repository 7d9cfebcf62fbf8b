/*
 * Language settings screen backed by LanguagePresenter. initData attaches the presenter and starts
 * the load. The presenter calls back into the IListView methods, where setList keeps the list and
 * passes it to LanguageAdapter2. Row taps toggle the selection in the adapter. The confirm action
 * saves the selected bean's type through AppFactory unless the selection equals the one checked at
 * load. onDestroy detaches the presenter to cancel pending work.
 */
package com.nd.setting.module.lanuage.view;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.setting.base.BaseActivity;
import com.nd.setting.base.IListView;
import com.nd.setting.helper.SettingErrorHelper;
import com.nd.setting.module.lanuage.model.LanguageBean;
import com.nd.setting.module.lanuage.presenter.LanguagePresenter;
import com.nd.smartcan.appfactory.AppFactory;
import com.sdp.nd.social.settingui.R;

import java.util.List;

/*******************************************************************************
 * Description: 语言设置页面
 *******************************************************************************/
public class LanguageActivity2 extends BaseActivity implements IListView<LanguageBean> {
    private LanguagePresenter mPresenter;
    private String mTitle;
    private ListView mListView;
    private LanguageAdapter2 mAdapter;
    /**
     * This is the same list instance given to the adapter, so the index from getCurIndex points
     * straight into it.
     */
    private List<LanguageBean> mList; // 此引用用于获取语言配置值

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_language2_activity;
    }

    @Override
    protected String getPageTitle() {
        return mTitle;
    }

    @Override
    protected void initIntent() {
        // title
        mTitle = getIntent().getStringExtra("SETTING.INTENT_KEY_TITLE");
        // A missing or empty title falls back to the select-language string.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.setting_select_language);
        }
    }

    @Override
    protected void initView() {
        // ListView
        mListView = (ListView) findViewById(R.id.lang_listView);
        mAdapter = new LanguageAdapter2(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected clears the selection; see
                // LanguageAdapter2.setPosition.
                mAdapter.setPosition(position);
            }
        });
    }

    @Override
    protected void initListener() {
        // do nothing
    }

    @Override
    protected void initData() {
        // Presenter 处理业务逻辑
        mPresenter = new LanguagePresenter();
        // The presenter is attached before getLanguages, so its subscriber finds this view when
        // the callbacks run.
        mPresenter.attach(this);
        mPresenter.getLanguages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching cancels the presenter's subscription to the load.
        mPresenter.detach();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuItem menuItem = menu.add(Menu.NONE, Menu.FIRST, 100, "");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        setMenuIconFromSkin(menuItem, R.drawable.general_top_icon_confirm);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        if (id == Menu.FIRST) {
            // 保存配置
            if (mAdapter.isFirstIndex()) {
                // 没有发生改变
                finish();
                return result;
            }
            int index = mAdapter.getCurIndex();
            // An index of -1 means the user cleared the selection, and nothing is saved then.
            if (index >= 0) {
                LanguageBean bean = mList.get(index);
                AppFactory.instance().setAppLanguageType(this, bean.getType());
                finish();
            }
        }
        // Once past the unchanged-selection branch, the result comes from the base class.
        result = super.onOptionsItemSelected(item);
        return result;
    }

    @Override
    public void showProgress(String msg) {
        // do nothing
    }

    @Override
    public void hideProgress() {
        // do nothing
    }

    @Override
    public void error(Throwable error) {
        // Load failures are reported through SettingErrorHelper.
        SettingErrorHelper.show(error);
    }

    @Override
    public void setList(List<LanguageBean> list) {
        mList = list;
        mAdapter.setList(list);
    }
}
