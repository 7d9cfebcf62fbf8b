// Stand-in for the file-collection SDK's UI: the search screen of a shared space. A search box
// (search by name on the IME action; an intent extra SEARCH_TYPE searches by type at start) over the
// result list; a folder tap goes to checkDir, a long press to setupItemLongClick.
package com.nd.android.im.filecollection.ui.search.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.search.adapter.SearchListAdapter;
import com.nd.android.im.filecollection.ui.search.presenter.IBaseSearchPresenter;

import java.util.List;

public abstract class BaseSearchActivity extends AppCompatActivity implements IBaseSearchPresenter.IView {
    public static final String SEARCH_TYPE = "SEARCH_TYPE";

    protected String mSearchName;
    protected String mSearchType;
    protected IBaseSearchPresenter mPresenter;
    protected SearchListAdapter mAdapter;
    protected EditText mSearchBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getRootDirString());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSearchBox = new EditText(this);
        mSearchBox.setSingleLine(true);
        mSearchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchBox.setOnEditorActionListener((v, actionId, event) -> {
            mSearchName = v.getText().toString();
            mSearchType = null;
            mPresenter.searchByName(mSearchName);
            return true;
        });
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = getAdapter();
        mAdapter.setOnItemListener(new SearchListAdapter.OnItemListener() {
            @Override
            public void onItemClick(ICSEntity entity) {
                if (entity instanceof CSBaseDir) {
                    checkDir((CSBaseDir) entity);
                }
            }

            @Override
            public void onItemLongClick(ICSEntity entity) {
                setupItemLongClick(entity);
            }
        });
        list.setAdapter(mAdapter);
        root.addView(mSearchBox);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mPresenter = getPresenter();
        if (getIntent().getStringExtra(SEARCH_TYPE) != null) {
            mSearchType = getIntent().getStringExtra(SEARCH_TYPE);
            mPresenter.searchByType(mSearchType);
        }
    }

    @Override
    public void onSearchResult(ITenant tenant, List<IEntityBean> result) {
        mAdapter.setData(tenant, result);
    }

    @Override
    public void onSearchFailed(Throwable error) {
        Toast.makeText(this, String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    protected abstract String getRootDirString();

    protected abstract void checkDir(CSBaseDir dir);

    protected abstract void setupItemLongClick(ICSEntity entity);

    protected abstract SearchListAdapter getAdapter();

    protected abstract IBaseSearchPresenter getPresenter();
}
