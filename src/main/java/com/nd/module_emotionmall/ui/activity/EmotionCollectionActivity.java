/*
 * Shows the user's favorite emotions in a four-column grid and lets the user select several of
 * them and delete them. `onCreate` builds the views, then asks the presenter for the list. The
 * presenter answers through `setEmotionFavList`, `errorToast` or `deleteEmotionFavSuccess`. The
 * toolbar's edit item switches `MENU_TPYE` between browsing and selection modes. Item taps change
 * the selection only in selection mode, and the delete button confirms in a dialog before calling
 * the presenter. `setEditClickable` enables the edit item only while the adapter has data.
 */
package com.nd.module_emotionmall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.constants.MallActivityConstants;
import com.nd.module_emotionmall.ui.adapter.EmotionCollectionAdapter;
import com.nd.module_emotionmall.ui.adapter.GridSpacingItemCollection;
import com.nd.module_emotionmall.ui.adapter.RecyclerViewBaseAdapter;
import com.nd.module_emotionmall.ui.presenter.EmotionMallCollectionPresenter;
import com.nd.module_emotionmall.ui.presenter.impl.EmotionMallCollectionPresenterImpl;
import com.nd.module_emotionmall.ui.widget.IOSDialog;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class EmotionCollectionActivity extends CommonBaseCompatActivity
        implements EmotionMallCollectionPresenter.View
        , SwipeRefreshLayout.OnRefreshListener
        , MallActivityConstants {


    private EmotionCollectionAdapter mAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView mBtnDelete;
    private TextView mTvDeleteContent;
    private View mLlDeleteContent;
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    /**
     * Cached in `onPrepareOptionsMenu`; until then it is null, and `setEditClickable` does
     * nothing.
     */
    private MenuItem mEditMenu;

    final private int MENU_TYPE_EDIT = 0;
    final private int MENU_TYPE_CANCEL = 1;

    /**
     * `MENU_TYPE_EDIT` means the menu reads edit and taps are ignored; `MENU_TYPE_CANCEL` means
     * selection mode, with the delete panel shown.
     */
    private int MENU_TPYE = MENU_TYPE_EDIT;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final List<String> mList = new ArrayList<>();


    private EmotionMallCollectionPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.emotionmall_activity_collection);
        // The views must exist before the presenter can call back into `setEmotionFavList` or
        // `errorToast`, both of which use `mSwipeLayout`.
        intViews();
        initData();
    }

    private void initData() {
        // The presenter is created once and reused when `onRefresh` calls this method again.
        if (mPresenter == null) {
            mPresenter = new EmotionMallCollectionPresenterImpl(this);
        }
        mPresenter.getEmotionFavList(this);
    }


    private void intViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(R.string.emotionmall_collection_emotion);

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setProgressViewOffset(true, 0, 50);


        mRecyclerView = (RecyclerView) findViewById(R.id.recycleView);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.addItemDecoration(new GridSpacingItemCollection(this));

        // The refresh spinner runs until `setEmotionFavList` or `errorToast` stops it.
        mSwipeLayout.setRefreshing(true);

        mAdapter = new EmotionCollectionAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);


        mAdapter.setAddItemClickListener(new EmotionCollectionAdapter.AddItemClickListener() {
            @Override
            public void addItemClick() {
                if (MENU_TPYE == MENU_TYPE_EDIT) {
                }
            }
        });

        mAdapter.setOnItemClickLintener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickLintener(View view, int position) {
                //多选删除
                if (MENU_TPYE == MENU_TYPE_CANCEL) {
                    // When the adapter shows an add item before the data, adapter positions are
                    // one ahead of `mList`; for example, tapping adapter position 3 maps to
                    // `mList` index 2.
                    if (mAdapter.hasAddItem()) {
                        position -= 1;
                    }
                    // A tap toggles the selection: a selected emotion is deselected and any other
                    // one is selected. Each change is reported through the selected-count listener
                    // below.
                    if (mAdapter.isItemSelected(mList.get(position))) {
                        mAdapter.removeSelectedItem(mList.get(position), position);
                    } else {
                        mAdapter.addSelectedItem(mList.get(position), position);
                    }
                }
            }
        });

        mTvDeleteContent = (TextView) findViewById(R.id.tv_delete_content);
        mBtnDelete = (TextView) findViewById(R.id.btn_delete_content);
        mLlDeleteContent = findViewById(R.id.ll_delete_content);


        mAdapter.setOnSelectedCountChangedListener(new EmotionCollectionAdapter.OnSelectedListChangedListener() {
            @Override
            public void onSelectedCountChanged(List<String> selectedData) {
                // For example, with 3 emotions selected the button shows the count 3 in the filled
                // blue style. A null or empty selection restores the bordered style and the plain
                // delete text.
                if (selectedData != null && !selectedData.isEmpty()) {

                    int count = selectedData.size();
                    mBtnDelete.setText(String.format(getString(R.string.emotionmall_collection_delete), count));
                    mBtnDelete.setBackgroundResource(R.drawable.emotionmall_shape_blue);
                    mBtnDelete.setTextColor(getResources().getColor(R.color.color7));
                } else {
                    mBtnDelete.setBackgroundResource(R.drawable.emotionmall_shape_blue_border);
                    mBtnDelete.setTextColor(getResources().getColor(R.color.color5));
                    mBtnDelete.setText(getString(R.string.emotionmall_delete));
                }
            }
        });


        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> selectedList = mAdapter.getSelectedList();
                // With nothing selected the button does nothing and no dialog opens.
                if (selectedList == null || selectedList.isEmpty()) {
                    return;
                }

                showDeleteDialog(EmotionCollectionActivity.this,selectedList);
            }
        });
    }




    /**
     * Deletion happens only when the user confirms. The presenter then reports back through
     * `deleteEmotionFavSuccess`, which removes the emotions from the grid.
     */
    public  void showDeleteDialog(final Context context, final List selectedList){
        IOSDialog mDeleteDialog = new IOSDialog.Builder(context)
                .setTitle(R.string.emotionmall_delete_selected_emotions)
                .setPositiveButton(R.string.emotionmall_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteEmotionFav(context, selectedList);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.emotionmall_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        // The dialog is new on each call, so this guard only skips a null result.
        if(mDeleteDialog != null && !mDeleteDialog.isShowing()){
            mDeleteDialog.show();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            onBackPressed();

        } else if (itemId == R.id.action_collection_edit) {
            // The mode is decided from the item's current title text, so the titles set here must
            // match the strings compared against.
            CharSequence title = item.getTitle();
            if (title != null) {

                if (title.equals(getString(R.string.emotionmall_edit))) {
                    item.setTitle(R.string.emotionmall_cancel);
                    MENU_TPYE = MENU_TYPE_CANCEL;
                    mLlDeleteContent.setVisibility(View.VISIBLE);
                    // The count line is filled only when there is data; otherwise it keeps its
                    // previous text.
                    if (mList != null && !mList.isEmpty()) {
                        String tvStr = String.format(getString(R.string.emotionmall_collection_count), mList.size());
                        mTvDeleteContent.setText(Html.fromHtml(tvStr));
                    }

                } else if (title.equals(getString(R.string.emotionmall_cancel))) {
                    item.setTitle(R.string.emotionmall_edit);
                    MENU_TPYE = MENU_TYPE_EDIT;
                    mLlDeleteContent.setVisibility(View.GONE);
                }
                // The selection is cleared whenever the mode flips, entering or leaving, so no
                // earlier selection carries over.
                if (mAdapter != null && mAdapter.getSelectedList() != null && !mAdapter.getSelectedList().isEmpty()) {
                    mAdapter.clearSelectedList();
                }
                setEditClickable();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_emotion_collections, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (mEditMenu == null) {
            // The item is read from the toolbar's menu, not from the `menu` argument, and is
            // looked up only once.
            mEditMenu = mToolbar.getMenu().findItem(R.id.action_collection_edit);
        }

        // Each time the menu is prepared, the edit item's enabled state is checked again against
        // the current data.
        setEditClickable();


        return super.onPrepareOptionsMenu(menu);
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, EmotionCollectionActivity.class);
        context.startActivity(intent);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Lets the presenter release whatever it holds once the screen is gone.
            mPresenter.onDestroy();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loading(boolean show) {
    }

    @Override
    public void errorToast(String str) {
        // A failed load or delete still stops the spinner and updates the edit item before the
        // message is shown.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        setEditClickable();
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setEmotionFavList(List<String> emotionList) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (mAdapter != null) {
            // A null or empty result leaves the grid empty. The refill is skipped entirely if the
            // adapter does not exist yet.
            mList.clear();
            if (emotionList != null && !emotionList.isEmpty()) {
                mList.addAll(emotionList);
            }

            mAdapter.notifyDataSetChanged();
        }
        setEditClickable();
    }

    private void setEditClickable() {
        //设置编辑的开关
        if (mEditMenu != null) {
            // The edit item is enabled only when the adapter's data is non-empty. An empty grid
            // therefore cannot enter selection mode.
            if (mAdapter == null || mAdapter.getmDatas().size() == 0) {
                mEditMenu.setEnabled(false);
            } else {
                mEditMenu.setEnabled(true);
            }
            mToolbar.invalidate();//重新绘制，在队列中排队
        }

    }

    @Override
    public void deleteEmotionFavSuccess(List<String> favList) {

        //移除已删除的表情
        if (mAdapter != null && mAdapter.getmDatas() != null && !mAdapter.getmDatas().isEmpty()) {
            List<String> datas = mAdapter.getmDatas();
            datas.removeAll(favList);
            mAdapter.notifyDataSetChanged();
        }
        // 退出多选模式
        if(mLlDeleteContent.getVisibility() == View.VISIBLE){
            mLlDeleteContent.setVisibility(View.GONE);
            if (mEditMenu != null) {
                mEditMenu.setTitle(R.string.emotionmall_edit);
                MENU_TPYE = MENU_TYPE_EDIT;
                mLlDeleteContent.setVisibility(View.GONE);
            }
        }

        setEditClickable();
        Toast.makeText(this, R.string.emotionmall_move_success, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRefresh() {
        // 退出多选模式
        if(mLlDeleteContent.getVisibility() == View.VISIBLE){
            mLlDeleteContent.setVisibility(View.GONE);
            if (mEditMenu != null) {
                mEditMenu.setTitle(R.string.emotionmall_edit);
                MENU_TPYE = MENU_TYPE_EDIT;
                mLlDeleteContent.setVisibility(View.GONE);
                if (mAdapter != null && mAdapter.getSelectedList() != null && !mAdapter.getSelectedList().isEmpty()) {
                    mAdapter.clearSelectedList();
                }
            }
        }
        initData();
    }
}
