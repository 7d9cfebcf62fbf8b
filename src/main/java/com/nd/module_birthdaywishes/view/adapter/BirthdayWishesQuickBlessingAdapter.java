/*
 * Shows a list of quick blessing texts, with emoticons decoded, that can be reordered by dragging
 * or, in edit state, picked by tapping. In normal state each row shows a sort handle whose
 * touch-down asks the OnStartDragListener to start a drag. The drag helper then calls onItemMove,
 * which swaps entries in the shared blessings list and sets the modified flag. In edit state the
 * handle is hidden, a checkbox shows, and a tap toggles the row's position in selectedPositions
 * before notifying the listener. setState rebinds every row so that the switch between states
 * takes effect.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.model.BirthdayWishesQuickBlessing;
import com.nd.module_birthdaywishes.view.widget.helper.ItemTouchHelperAdapter;
import com.nd.module_birthdaywishes.view.widget.helper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;

public class BirthdayWishesQuickBlessingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    public enum ItemState { EDIT_STATE, NORMAL_STATE }

    private Context context;
    private ArrayList<BirthdayWishesQuickBlessing> blessings;
    private ItemState state = ItemState.NORMAL_STATE;

    /**
     * Adapter positions of the rows checked in edit state, kept in tap order; only clearSelection
     * empties it, so setState does not.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Becomes true on the first drag move and is not reset anywhere else in this class.
     */
    private boolean modified = false;

    private OnStartDragListener dragListener;

    public BirthdayWishesQuickBlessingAdapter(Context context, ArrayList<BirthdayWishesQuickBlessing> blessings, OnStartDragListener dragListener){
        this.blessings = blessings;
        this.context = context;
        this.dragListener = dragListener;
        modified = false;
    }

    public void setState(ItemState state){
        this.state = state;
        notifyDataSetChanged();
    }

    public boolean isModified(){
        return modified;
    }

    public ArrayList<Integer> getSelectedPositions(){
        // Returns a copy, so a caller editing the result does not change the adapter's selection.
        return selectedPositions == null ? new ArrayList<Integer>() : (ArrayList<Integer>)selectedPositions.clone();
    }

    public void clearSelection(){
        if(selectedPositions != null)
            selectedPositions.clear();
    }

    @Override
    public int getItemCount() {
        return blessings == null ? 0 : blessings.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BlessingViewHolder blessingHolder = (BlessingViewHolder)holder;

        // Decodes emoticon codes in the text into images sized to the TextView's text size, which
        // is used for both width and height.
        CharSequence spannable = EmotionManager.getInstance().decode(blessings.get(position).getText(),
                (int)blessingHolder.text.getTextSize(), (int)blessingHolder.text.getTextSize());
        blessingHolder.text.setText(spannable);
        blessingHolder.updateState(state);
        // Only ACTION_DOWN starts the drag, so dragging begins as soon as the finger goes down on
        // the handle; returning false lets the touch go on to other handlers.
        blessingHolder.sortIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    dragListener.onStartDrag(blessingHolder);
                }
                return false;
            }
        });

        // The last row shows divider2 instead of divider1, so the bottom edge of the list gets its
        // own divider.
        if(position == getItemCount() - 1){
            blessingHolder.divider1.setVisibility(View.GONE);
            blessingHolder.divider2.setVisibility(View.VISIBLE);
        }else{
            blessingHolder.divider1.setVisibility(View.VISIBLE);
            blessingHolder.divider2.setVisibility(View.GONE);
        }

        // The click listener captures the position at bind time; in normal state the listener is
        // removed, so taps on the row do nothing.
        if(state == ItemState.EDIT_STATE){
            blessingHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks the state again because the listener stays attached until the row is
                    // rebound.
                    if(state == ItemState.EDIT_STATE){
                        if(selectedPositions.contains(position)){
                            // The cast to Integer makes this call remove(Object), which drops the
                            // value, and not remove(int), which drops by index: for position 3 it
                            // removes the entry 3, not the fourth entry.
                            selectedPositions.remove((Integer)position);
                            blessingHolder.checkBox.setChecked(false);
                        }else{
                            selectedPositions.add(position);
                            blessingHolder.checkBox.setChecked(true);
                        }
                        dragListener.onItemClick(blessingHolder);
                    }
                }
            });

            // Restores the checkbox from selectedPositions, because a recycled holder may still
            // carry the check from another row.
            if(selectedPositions != null && selectedPositions.contains(position))
                blessingHolder.checkBox.setChecked(true);
            else
                blessingHolder.checkBox.setChecked(false);
        }else{
            blessingHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.birthdaywishes_blessings_setting_list_item, parent, false);
        return new BlessingViewHolder(view);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the entries in the same list the constructor received, so the caller's list shows
        // the new order; returning true tells the drag helper the move was accepted.
        Collections.swap(blessings, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        modified = true;
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    private class BlessingViewHolder extends RecyclerView.ViewHolder{
        private TextView text;
        private ImageView sortIcon;
        private CheckBox checkBox;
        private View divider1, divider2;

        public BlessingViewHolder(View view){
            super(view);
            text = (TextView)view.findViewById(R.id.tv_blessings_setting);
            sortIcon = (ImageView)view.findViewById(R.id.iv_sort_icon);
            checkBox = (CheckBox)view.findViewById(R.id.cb_blessings_setting);
            divider1 = view.findViewById(R.id.v_divider1);
            divider2 = view.findViewById(R.id.v_divider2);
        }

        /**
         * EDIT_STATE replaces the sort handle with the checkbox, and NORMAL_STATE does the
         * reverse.
         */
        public void updateState(ItemState state){
            if(state == ItemState.EDIT_STATE){
                sortIcon.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
            }else if(state == ItemState.NORMAL_STATE){
                sortIcon.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            }
        }
    }
}
