/*
 * Builds the member-select screen in code and fills it through SelectMemeberPresenter, which
 * answers through the IView methods here. onCreate lays out, top to bottom, the select entries,
 * one button per action class named in the intent, a progress bar, the recent-contact list and a
 * Done button. It then asks the presenter for the entries and the recent contacts. mContacts and
 * the adapter stay index-aligned so a row maps to a uid, and mSelected collects the ticked uids
 * that Done returns.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.bean.ContactGroupItem;
import com.nd.module_im.group.presenter.ISelectMemeberPresenter;
import com.nd.module_im.group.presenter.impl.SelectMemeberPresenter;
import com.nd.module_im.search_v2.model.ContactFactory;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.source.ContactSearchSource;
import com.nd.module_im.search_v2.type.SearchTypeWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Member select: the other ways of choosing (org tree, other components' entries, the actions the
 * caller names) and the recent contacts to tick. Done returns the ticked uids
 * ({@link #RESULT_UIDS}); an action returns its own result. The uids of EXTRA_DISABLE_SELECT cannot
 * be ticked.
 */
public class SelectMemberActivity extends BaseIMCompatActivity implements ISelectMemeberPresenter.IView {
    /**
     * Uids that stay unticked; the list is also handed to each action.
     */
    public static final String EXTRA_DISABLE_SELECT = "disable_select";
    /**
     * Returned to the presenter by getSelectContactItemFilter.
     */
    public static final String EXTRA_SELECT_ITEM_FILTER = "select_item_filter";
    /** class names of {@link Action}s offered on the screen */
    public static final String EXTRA_ACTIONS = "actions";
    public static final String RESULT_UIDS = "select_uids";
    public static final String RESULT_ROLE_ID = "role_id";
    public static final String RESULT_ROLE_NAME = "role_name";
    /**
     * Request code every action receives; onActionResult does not check it.
     */
    static final int REQUEST_ACTION = 1;

    /** another way of selecting, started from the screen */
    public interface Action {
        /** whether the screen passes the result of a sub screen the action starts to it */
        boolean isExcuteOnSubActivityResult();

        void select(Activity context, ArrayList<String> disableSelect, int requestCode);
    }

    private ISelectMemeberPresenter mPresenter;
    private ArrayList<String> mDisableSelect;
    private LinearLayout mSelectItems;
    private ProgressBar mPending;
    private ListView mRecent;
    /**
     * Recent contacts in list order; index i matches the adapter's name at i and the list row at
     * i.
     */
    private final List<ContactFactory> mContacts = new ArrayList<>();
    /**
     * Ticked uids in tick order, handed as they are to the result on Done.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    /**
     * Any of the lists or the filter may be null; onCreate treats a missing disable list as empty
     * and a missing action list as no actions.
     */
    public static void start(Activity activity, ArrayList<String> disableSelect, String filter,
                             ArrayList<String> actions, int requestCode) {
        Intent intent = new Intent(activity, SelectMemberActivity.class);
        intent.putStringArrayListExtra(EXTRA_DISABLE_SELECT, disableSelect);
        intent.putExtra(EXTRA_SELECT_ITEM_FILTER, filter);
        intent.putStringArrayListExtra(EXTRA_ACTIONS, actions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty list, so contains checks and the actions never see
        // null.
        mDisableSelect = getIntent().getStringArrayListExtra(EXTRA_DISABLE_SELECT);
        if (mDisableSelect == null) {
            mDisableSelect = new ArrayList<>();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSelectItems = new LinearLayout(this);
        mSelectItems.setOrientation(LinearLayout.VERTICAL);
        root.addView(mSelectItems);
        ArrayList<String> actions = getIntent().getStringArrayListExtra(EXTRA_ACTIONS);
        if (actions != null) {
            for (String name : actions) {
                // Class names that cannot be instantiated are skipped, so a bad name yields no
                // button.
                final Action action = newAction(name);
                if (action == null) {
                    continue;
                }
                Button button = new Button(this);
                button.setText(R.string.im_chat_select_by_role);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.select(SelectMemberActivity.this, mDisableSelect, REQUEST_ACTION);
                    }
                });
                root.addView(button);
            }
        }
        mPending = new ProgressBar(this);
        mPending.setVisibility(View.GONE);
        root.addView(mPending);
        mRecent = new ListView(this);
        // Multiple-choice mode keeps each row's ticked state in the ListView, which the click
        // handler reads after the toggle.
        mRecent.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        mRecent.setAdapter(mAdapter);
        mRecent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String uid = mContacts.get(position).getUid();
                // When this runs the ListView has already toggled the row. A disabled uid is
                // therefore unticked again, and for any other uid the new state decides between
                // add and remove. Example: ticking uid "7" adds it, and ticking it again removes
                // it.
                if (mDisableSelect.contains(uid)) {
                    mRecent.setItemChecked(position, false);
                } else if (mRecent.isItemChecked(position)) {
                    mSelected.add(uid);
                } else {
                    mSelected.remove(uid);
                }
            }
        });
        // Zero height with weight 1 lets the list take the space left between the other views.
        root.addView(mRecent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText(R.string.im_chat_select_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list is returned when nothing is ticked; disabled uids can never reach
                // mSelected.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_UIDS, mSelected));
                finish();
            }
        });
        root.addView(done);
        setContentView(root);

        // Created only after the views exist, because its callbacks write into mPending, mAdapter
        // and mSelectItems.
        mPresenter = new SelectMemeberPresenter(this);
        mPresenter.loadSelectContactItem();
        mPresenter.loadRecentContact(new SearchTypeWrapper<>(new ContactSearchSource(), this));
    }

    /**
     * The class needs a public no-argument constructor. Any failure, including a class that is not
     * an Action, is caught and logged and gives null.
     */
    private static Action newAction(String name) {
        try {
            return (Action) Class.forName(name).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** an action's result: the screen's result */
    public void onActionResult(int requestCode, Intent data) {
        // The action's data replaces the ticked uids as the result, and the screen closes.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity is torn down.
        mPresenter.quit();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showPending() {
        mPending.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissPending() {
        mPending.setVisibility(View.GONE);
    }

    @Override
    public void onLoadRecentContactSucs(List<? extends SearchItem> value) {
        // Both lists are cleared and refilled together to keep positions aligned; each item must
        // be a ContactFactory, or the cast throws.
        mContacts.clear();
        mAdapter.clear();
        for (SearchItem item : value) {
            ContactFactory contact = (ContactFactory) item;
            mContacts.add(contact);
            mAdapter.add(contact.getNickname());
        }
    }

    @Override
    public void onLoadRecentContactFaild(Throwable e) {
        ToastUtils.display(this, R.string.im_chat_network_error);
    }

    @Override
    public String getSelectContactItemFilter() {
        return getIntent().getStringExtra(EXTRA_SELECT_ITEM_FILTER);
    }

    @Override
    public void onLoadSelectContactItemSucs(List<ContactGroupItem> grouplist) {
        // Old entries are removed first, so a repeated load replaces them rather than appending.
        mSelectItems.removeAllViews();
        for (final ContactGroupItem item : grouplist) {
            TextView view = new TextView(this);
            view.setText(item.getTitle(this));
            view.setPadding(24, 24, 24, 24);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry decides where it leads; the screen only supplies itself as the
                    // starting activity.
                    item.open(SelectMemberActivity.this);
                }
            });
            mSelectItems.addView(view);
        }
    }
}
