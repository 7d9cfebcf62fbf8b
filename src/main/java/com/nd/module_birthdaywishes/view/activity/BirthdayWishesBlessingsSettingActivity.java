/*
 * Lets the user manage the quick blessing texts kept by QuickBlessingRepository: add new ones,
 * select and delete them in edit mode, and drag them into a new order. The list loaded in onCreate
 * is passed to the adapter; add and delete change it and then call notifyDataSetChanged. One
 * button adds in normal state and deletes the selection in edit state. Back and the up arrow leave
 * edit state before leaving the screen. In onPause, the order is written back to the repository
 * when the adapter reports changes.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.data.db.QuickBlessingRepository;
import com.nd.module_birthdaywishes.model.BirthdayWishesQuickBlessing;
import com.nd.module_birthdaywishes.view.adapter.BirthdayWishesQuickBlessingAdapter;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.module_birthdaywishes.view.widget.helper.BirthdayWishesItemTouchHelperCallback;
import com.nd.module_birthdaywishes.view.widget.helper.OnStartDragListener;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改祝福语的界面
 */
public class BirthdayWishesBlessingsSettingActivity extends BaseBirthdayWishesActivity implements View.OnClickListener, OnStartDragListener {
    protected Toolbar toolbar;
    private TextView tipView;
    private EmotionAppcompatEditText inputEdit; //输入框
    private Button addButton; //添加按钮
    private RecyclerView recyclerView;

    private BirthdayWishesQuickBlessingAdapter adapter;
    private ItemTouchHelper itemTouchHelper; //拖动整理顺序
    private MenuItem editMenuItem;

    /**
     * List shown by the adapter; each item's order value is set from its position in onPause.
     */
    private ArrayList<BirthdayWishesQuickBlessing> blessings;
    private TextView countView; //祝福语数量
    /**
     * NORMAL shows the tip and input with an add button; EDIT hides them and turns the button into
     * delete with a selected count.
     */
    private BirthdayWishesQuickBlessingAdapter.ItemState itemState = BirthdayWishesQuickBlessingAdapter.ItemState.NORMAL_STATE;

    public BirthdayWishesBlessingsSettingActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywishes_activity_bless_text_setting);

        // Blessings must be loaded before setupRecyclerView builds the adapter from them.
        loadBlessings();

        initViews();

        setupRecyclerView();
    }

    //隐藏键盘
    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    //判断是否输入了重复的祝福语
    private boolean isDuplicate(String text) {
        // Empty text counts as a duplicate, so nothing is added and no toast is shown; only an
        // exact text match warns the user.
        if (TextUtils.isEmpty(text)) return true;

        for (BirthdayWishesQuickBlessing blessing : blessings) {
            if (blessing.getText().equals(text)) {
                ToastHelper.showToast(this, R.string.birthdaywishes_blessings_add_repeat);
                return true;
            }
        }

        return false;
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.birthdaywishes_blessings_setting);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addButton = (Button) findViewById(R.id.btn_add);
        countView = (TextView) findViewById(R.id.tv_count);
        inputEdit = (EmotionAppcompatEditText) findViewById(R.id.etText);
        recyclerView = (RecyclerView) findViewById(R.id.lv_blessings_setting);
        tipView = (TextView) findViewById(R.id.tv_blessings_tip);
    }

    private void setupRecyclerView() {
        addButton.setOnClickListener(this);

        // The activity is given to the adapter as its listener, so drag starts reach onStartDrag
        // and item clicks reach onItemClick.
        adapter = new BirthdayWishesQuickBlessingAdapter(this, blessings, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //给recyclerView添加拖动事件。
        BirthdayWishesItemTouchHelperCallback callback = new BirthdayWishesItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void loadBlessings() {
        blessings = QuickBlessingRepository.getInstance().getQuickBlessings(this);
    }

    //添加祝福语
    private void addBlessing() {
        String addText = inputEdit.getText().toString().trim();
        if (isDuplicate(addText)) return;

        BirthdayWishesQuickBlessing blessing = new BirthdayWishesQuickBlessing();
        blessing.setText(addText);
        // New items go at the end, so the order is the current size; with 3 blessings the new one
        // gets order 3.
        blessing.setOrder(blessings.size());

        //保存后，更新adapter的数据，隐藏软键盘
        QuickBlessingRepository.getInstance().addQuickBlessing(this, blessing);
        blessings.add(blessing);

        adapter.notifyDataSetChanged();

        //隐藏软键盘
        hideFocusedKeyboard();
        // The input is cleared only after an add; a duplicate leaves the text in place for
        // editing.
        inputEdit.setText("");
    }

    //删除选中的祝福语
    private void deleteSelected() {
        List<Integer> selectedPositions = adapter.getSelectedPositions();
        if (selectedPositions == null || selectedPositions.isEmpty()) return;

        List<Integer> itemsRemoved = selectedPositions;
        // Positions are resolved against this copy, so removing from blessings during the loop
        // does not shift later indices; selecting 1 and 3 deletes the items originally at 1 and 3.
        List<BirthdayWishesQuickBlessing> listOldItems = new ArrayList<>();
        listOldItems.addAll(blessings);

        for (Integer i : itemsRemoved) {
            BirthdayWishesQuickBlessing blessing = listOldItems.get(i);
            // The loop stops at the first item the repository fails to delete; items already
            // removed stay removed and the rest remain.
            if (QuickBlessingRepository.getInstance().deleteQuickBlessing(this, blessing))
                blessings.remove(blessing);
            else {
                break;
            }
        }

        // The selection is cleared because its positions no longer match the shortened list.
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
        updateCount();
    }

    /**
     * Switches modes and relies on editMenuItem from onCreateOptionsMenu. Entering edit closes the
     * keyboard, and updateCount shows the total and the delete label. Leaving edit hides the count
     * and restores the add label. Both paths clear the selection and pass the new state to the
     * adapter.
     */
    private void toggleEditState() {
        //切换到编辑状态
        if (itemState == BirthdayWishesQuickBlessingAdapter.ItemState.NORMAL_STATE) {
            tipView.setVisibility(View.GONE);

            itemState = BirthdayWishesQuickBlessingAdapter.ItemState.EDIT_STATE;
            editMenuItem.setTitle(R.string.birthdaywishes_cancel);
            inputEdit.setVisibility(View.GONE);

            hideKeyboard(inputEdit);

            updateCount();
        }
        //切换到正常状态
        else {
            tipView.setVisibility(View.VISIBLE);

            itemState = BirthdayWishesQuickBlessingAdapter.ItemState.NORMAL_STATE;
            editMenuItem.setTitle(R.string.birthdaywishes_edit);
            inputEdit.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
            addButton.setText(R.string.birthdaywishes_add);
        }
        adapter.clearSelection();
        adapter.setState(itemState);
    }

    //刷新数量显示
    private void updateCount() {
        // Does nothing before the adapter exists; otherwise shows the total and labels the button
        // with the selected count, e.g. 2 selected formats the delete string with 2.
        if (adapter != null) {
            if (blessings != null) {
                countView.setText(String.format(getString(R.string.birthdaywishes_blessings_total_blessings), blessings.size()));
            } else {
                countView.setText(String.format(getString(R.string.birthdaywishes_blessings_total_blessings), 0));
            }

            countView.setVisibility(View.VISIBLE);

            int selectedCount = adapter.getSelectedPositions().size();
            addButton.setText(String.format(getString(R.string.birthdaywishes_blessings_delete), selectedCount));
        }
    }

    public void hideFocusedKeyboard() {
        View someView = getCurrentFocus();
        // The keyboard is hidden only when an EditText holds focus; any other focused view, or
        // none, is ignored.
        if (someView instanceof EditText) {
            EditText editText = (EditText) someView;
            hideKeyboard(editText);
        }
    }

    @Override
    public void onBackPressed() {
        //正常状态退出
        if (itemState == BirthdayWishesQuickBlessingAdapter.ItemState.NORMAL_STATE) {
            super.onBackPressed();
        }
        //编辑状态，返回到正常状态，不退出
        else {
            toggleEditState();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            // The same button deletes the selection in edit state and adds the typed text
            // otherwise.
            if (itemState == BirthdayWishesQuickBlessingAdapter.ItemState.EDIT_STATE)
                deleteSelected();
            else
                addBlessing();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.birthdaywishes_blessings_setting_menu, menu);
        // Kept for toggleEditState, which switches its title between edit and cancel.
        editMenuItem = menu.findItem(R.id.quick_blessing_edit);
        return true;
    }

    //当选中的item改变时，需要改变上面显示的数字的值。
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        updateCount();
    }

    /**
     * @param item the {@link MenuItem} that was clicked
     * @return {@code true} if the event algorithm is consumed, i.e. you do not want
     * any further callbacks to process the event
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.quick_blessing_edit) {
            toggleEditState();//切换状态
        }
        // Every item is reported as handled, including ids not matched above.
        return true;
    }

    //退出时保存祝福语的顺序
    @Override
    protected void onPause() {
        // Positions are saved as order values, so A,B,C dragged to C,A,B stores C=0, A=1, B=2; a
        // failed update shows a toast and stops, leaving later items with their old stored order.
        if (adapter.isModified() && blessings != null) {
            //修改后，需要记录下顺序，保证每次打开都是用户需要的顺序
            int size = blessings.size();
            for (int i = 0; i < size; i++) {
                BirthdayWishesQuickBlessing blessing = blessings.get(i);
                blessing.setOrder(i);
                if (!QuickBlessingRepository.getInstance().updateQuickBlessing(this, blessing)) {
                    ToastHelper.showToast(this, R.string.birthdaywishes_quick_bless_modify_fail);
                    break;
                }
            }
        }

        super.onPause();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Reached through the adapter's listener; starts the drag on the ItemTouchHelper attached
        // in setupRecyclerView.
        itemTouchHelper.startDrag(viewHolder);
    }
}
