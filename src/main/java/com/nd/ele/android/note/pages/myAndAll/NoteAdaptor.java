/*
 * Backs a RecyclerView of notes. Each NoteVo is wrapped in a NoteItemViewModel and bound to a
 * generated row binding, together with the presenter that handles praise and excerpt. The paging
 * fields (current page, last reported total, no-more-page and refreshing flags) are only stored
 * here, for the hosting page to read and update. replaceData, addData and addNoteAtFirtIndex
 * change the list without notifying, so the caller must refresh the view afterwards. clearData and
 * the two note-based notify methods do their own notifying.
 */
package com.nd.ele.android.note.pages.myAndAll;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.databinding.IncludeEleNoteListItemNoteBinding;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a note list (my notes: environment 2, all notes: 1), each a data-bound note item,
 * with the paging state of the list.
 */
public class NoteAdaptor extends RecyclerView.Adapter<NoteAdaptor.NoteHolder> {
    private final Fragment mFragment;
    private final List<NoteItemViewModel> mItems = new ArrayList<>();
    private NotePresenter mPresenter;
    private String mBizUrl;
    private String mTargetId;
    private String mApiVersion;
    private String mTriggerEventNamePrefix;
    private int mEnviroment;
    private int mCurrentPage;
    private int mPageResultCount;
    private boolean mNoMorePage;
    private boolean mRefreshing;

    public NoteAdaptor(Fragment fragment) {
        mFragment = fragment;
    }

    static class NoteHolder extends RecyclerView.ViewHolder {
        final IncludeEleNoteListItemNoteBinding binding;

        NoteHolder(IncludeEleNoteListItemNoteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public NoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteHolder(IncludeEleNoteListItemNoteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(NoteHolder holder, int position) {
        IncludeEleNoteListItemNoteBinding binding = holder.binding;
        // Binds the row's model, the presenter as action handler and the row's own praise text
        // views, so layout click handlers can pass on the view they update. executePendingBindings
        // applies these at once rather than on the next frame, so a recycled row does not briefly
        // show old data.
        binding.setNoteItem(mItems.get(position));
        binding.setActionHandler(mPresenter);
        binding.setViewPraise(binding.tvPraise);
        binding.setViewPraiseMyNote(binding.tvPraiseMyNote);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public NoteItemViewModel getItem(int position) {
        return mItems.get(position);
    }

    private NoteItemViewModel model(NoteVo note) {
        // The context is whatever activity the fragment has at the moment the row model is built.
        return new NoteItemViewModel(mFragment.getActivity(), note);
    }

    /**
     * Matches on note id, and the first match wins; a null note, or a row whose id is null, never
     * matches, which yields -1.
     */
    private int indexOf(NoteVo note) {
        for (int i = 0; i < mItems.size(); i++) {
            if (note != null && mItems.get(i).getNoteId() != null && mItems.get(i).getNoteId().equals(note.getId())) {
                return i;
            }
        }
        return -1;
    }

    public void replaceData(PageResult<NoteVo> data) {
        mItems.clear();
        addData(data);
    }

    public void addData(PageResult<NoteVo> data) {
        // Overwritten on every page, so it holds the total reported by the latest response; a null
        // page sets it to 0 and adds nothing.
        mPageResultCount = data == null ? 0 : data.getCount();
        if (data != null && data.getItems() != null) {
            for (NoteVo note : data.getItems()) {
                mItems.add(model(note));
            }
        }
    }

    public void clearData() {
        mItems.clear();
        // Resets paging to page 0 with more pages possible, then notifies, so the next load starts
        // over.
        mCurrentPage = 0;
        mNoMorePage = false;
        notifyDataSetChanged();
    }

    public void addNoteAtFirtIndex(NoteVo note) {
        mItems.add(0, model(note));
    }

    /** shows the changed copy of a listed note */
    public void notifyItemChanged(NoteVo note) {
        int index = indexOf(note);
        if (index >= 0) {
            // A new model is built around the passed object, so later praise or excerpt toggles
            // act on that copy; a note not in the list is ignored.
            mItems.set(index, model(note));
            notifyItemChanged(index);
        }
    }

    /** takes a deleted note out of the list */
    public void notifyItemRemoved(NoteVo note) {
        int index = indexOf(note);
        if (index >= 0) {
            mItems.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void setPresenter(NotePresenter presenter) { mPresenter = presenter; }
    public void setBizUrl(String bizUrl) { mBizUrl = bizUrl; }
    public void setTargetId(String targetId) { mTargetId = targetId; }
    public void setApiVersion(String apiVersion) { mApiVersion = apiVersion; }
    public void setTriggerEventNamePrefix(String prefix) { mTriggerEventNamePrefix = prefix; }
    public int getEnviroment() { return mEnviroment; }
    public void setEnviroment(int enviroment) { mEnviroment = enviroment; }
    public int getCurrentPage() { return mCurrentPage; }
    public void setCurrentPage(int page) { mCurrentPage = page; }
    public void addPage() { mCurrentPage++; }
    /** the total count the last loaded page reported */
    public int getPageResultCount() { return mPageResultCount; }
    public boolean isNoMorePage() { return mNoMorePage; }
    public void setNoMorePage(boolean noMorePage) { mNoMorePage = noMorePage; }
    public boolean isRefreshing() { return mRefreshing; }
    public void setRefreshing(boolean refreshing) { mRefreshing = refreshing; }
}
