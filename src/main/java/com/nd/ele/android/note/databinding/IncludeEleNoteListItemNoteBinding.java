/*
 * Binds one note list item's views to a NoteItemViewModel and sends its clicks to a NotePresenter.
 * Setters and property-change callbacks from the observed item OR bits into mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, reads only the item
 * properties whose bits are set, and pushes text, visibility and left-hand icons into the views.
 * Four click listeners share one dispatch method keyed by source id, and that method reads the
 * current item, handler and praise TextViews at click time. Instances come from the inflate or
 * bind factories, which all end in the constructor, and the constructor's invalidateAll schedules
 * the first full bind.
 */
package com.nd.ele.android.note.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.hy.android.course.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Implements the callback listener interface so each OnClickListener made in the constructor can
 * forward to _internalCallbackOnClick with its own source id.
 */
public class IncludeEleNoteListItemNoteBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the four views found by resource id into fixed slots 8 to 11 of the array that
     * mapBindings returns; slots 0 to 7 hold the views the layout binds expressions to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_biz_view,8);
        sViewsWithIds.put(com.nd.ele.android.note.R.id.divider_horizontal,9);
        sViewsWithIds.put(com.nd.ele.android.note.R.id.divider_vertical,10);
        sViewsWithIds.put(com.nd.ele.android.note.R.id.divider_bottom,11);
    }

    // views
    public final View dividerBottom;
    public final View dividerHorizontal;
    public final View dividerVertical;
    /**
     * Slot 0 is the item's root layout; a click anywhere on it that no child handles opens the
     * note detail.
     */
    private final LinearLayout mboundView0;
    /**
     * Shown only when the note is not the user's own, as the opposite of tvPraiseMyNote.
     */
    private final LinearLayout mboundView5;
    public final RelativeLayout rlBizView;
    public final TextView tvConcerpt;
    public final TextView tvContent;
    public final TextView tvFromConcerpt;
    public final TextView tvPraise;
    public final TextView tvPraiseMyNote;
    public final TextView tvUpdateTime;
    // variables
    private NotePresenter mActionHandler;
    private NoteItemViewModel mNoteItem;
    /**
     * TextView passed to the presenter when the praise view is clicked; no displayed value depends
     * on it.
     */
    private TextView mViewPraise;
    private TextView mViewPraiseMyNote;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    // runTime flag
    private long mDirtyFlags = -1;

    public IncludeEleNoteListItemNoteBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-object slot, and setNoteItem registers the item
        // in slot 0.
        super(bindingComponent, root, 1);

        // Walks the view tree once to fill 12 slots from the layout's binding markers and
        // sViewsWithIds; sIncludes is null because no included layouts are bound.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.dividerBottom = (View) bindings[11];
        this.dividerHorizontal = (View) bindings[9];
        this.dividerVertical = (View) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags on bound views are cleared once the views are found; only the root gets a tag back,
        // through setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.rlBizView = (RelativeLayout) bindings[8];
        this.tvConcerpt = (TextView) bindings[6];
        this.tvConcerpt.setTag(null);
        this.tvContent = (TextView) bindings[1];
        this.tvContent.setTag(null);
        this.tvFromConcerpt = (TextView) bindings[3];
        this.tvFromConcerpt.setTag(null);
        this.tvPraise = (TextView) bindings[7];
        this.tvPraise.setTag(null);
        this.tvPraiseMyNote = (TextView) bindings[2];
        this.tvPraiseMyNote.setTag(null);
        this.tvUpdateTime = (TextView) bindings[4];
        this.tvUpdateTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        // Schedules the first executeBindings with only bit 0x800 set, which attaches the click
        // listeners and computes every item-derived value.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /* (non-Javadoc)
     * @see android.databinding.ViewDataBinding#invalidateAll()
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR: earlier bits are replaced, which loses nothing
                // because every update mask in executeBindings includes 0x800.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /* (non-Javadoc)
     * @see android.databinding.ViewDataBinding#hasPendingBindings()
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the bits for variables that no view
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /* (non-Javadoc)
     * @see android.databinding.ViewDataBinding#setVariable(int, java.lang.Object)
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Chooses the setter by variable id and casts to its type, so a value of the wrong type
        // throws ClassCastException; an unknown id returns false and changes nothing.
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setActionHandler((NotePresenter) variable);
                break;
            case 13 :
                setNoteItem((NoteItemViewModel) variable);
                break;
            case 19 :
                setViewPraise((TextView) variable);
                break;
            case 20 :
                setViewPraiseMyNote((TextView) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setNoteItem(NoteItemViewModel NoteItem) {
        // Registers the item in observed slot 0 so its property changes reach onFieldChange; a new
        // item or null replaces the earlier registration.
        updateRegistration(0, NoteItem);
        this.mNoteItem = NoteItem;
        synchronized(this) {
            // Bit 0x1 is part of every item mask, so replacing the item re-reads all its
            // properties on the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public NoteItemViewModel getNoteItem() {
        return mNoteItem;
    }

    public void setViewPraise(TextView ViewPraise) {
        this.mViewPraise = ViewPraise;
        synchronized(this) {
            // Bit 0x2 requests a bind pass but matches no update mask, so nothing on screen
            // changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public TextView getViewPraise() {
        return mViewPraise;
    }

    public void setActionHandler(NotePresenter ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // Bit 0x4 matches no update mask either; the handler is only read when a view is
            // clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public NotePresenter getActionHandler() {
        return mActionHandler;
    }

    public void setViewPraiseMyNote(TextView ViewPraiseMyNote) {
        this.mViewPraiseMyNote = ViewPraiseMyNote;
        synchronized(this) {
            // Bit 0x8 is also outside every update mask, like 0x2 for the other praise view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public TextView getViewPraiseMyNote() {
        return mViewPraiseMyNote;
    }

    /* (non-Javadoc)
     * @see android.databinding.ViewDataBinding#onFieldChange(int, java.lang.Object, int)
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the note item, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNoteItem((NoteItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoteItem(NoteItemViewModel NoteItem, int fieldId) {
        // Gives each changed item property id its own bit, so the next bind refreshes only the
        // views that depend on it. Id 0 sets 0x1, the same bit as replacing the item, so every
        // item view refreshes; unknown ids return false and mark nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Id 3 refreshes only the content text, through mask 0x811.
            case 3 : {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // Id 5 refreshes the time text, through mask 0xa01.
            case 5 : {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // Id 7 refreshes the excerpt label and icon, through mask 0xc01.
            case 7 : {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // Id 8 refreshes both praise icons, through mask 0x821.
            case 8 : {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // Id 9 switches which praise area is visible, through mask 0x881.
            case 9 : {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // Id 10 toggles the from-excerpt label, through mask 0x901.
            case 10 : {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // Id 16 refreshes the praise count text on both praise views, through mask 0x841.
            case 16 : {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /* (non-Javadoc)
     * @see android.databinding.ViewDataBinding#executeBindings()
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during the bind sets fresh
        // bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        NoteItemViewModel noteItem = mNoteItem;
        // Each variable is read once, and the whole pass uses that value.
        TextView viewPraise = mViewPraise;
        NotePresenter actionHandler = mActionHandler;
        TextView viewPraiseMyNote = mViewPraiseMyNote;
        // values
        java.lang.String createTime = null;
        // These defaults stand in when the item is null: texts null and every flag false. A null
        // item therefore shows the not-mine, not-praised, not-excerpted state: mboundView5
        // visible, tvPraiseMyNote gone, normal icons and the plain excerpt label.
        boolean myNote = false;
        int java_lang_booleanMyNoteVisibility = 0;
        int java_lang_booleanMyNoteVisibility_1 = 0;
        java.lang.String content = null;
        boolean myNoteAndFromExcerpted = false;
        int fromExcerptedVisibility = 0;
        boolean iPraised = false;
        boolean iExcerpted = false;
        java.lang.String praiseText = null;
        Drawable java_lang_boolean_2_tvPraiseMyNote_drawableLeftPraiseNotePara = null;
        android.graphics.drawable.Drawable javaLangBooleanGetDrawableTvPraiseAndroidRDrawableElePraisePressedTvPraiseAndroidRDrawableElePraiseNormal = null;
        java.lang.String iExcerptedTvConcerptResourcesTvConcerptAndroidStringEleNoteAllNotesConcerptYetTvConcerptResourcesTvConcerptAndroidStringEleNoteAllNotesConcerpt = null;
        android.graphics.drawable.Drawable javaLangBooleanGetDrawableTvConcerptAndroidRDrawableEleNoteIconExcerptPressedTvConcerptAndroidRDrawableEleNoteIconExcerptNormal = null;

        // 0xff1 is the union of the item masks; bits 0x2, 0x4 and 0x8 are left out, so changing
        // only the handler or a praise view computes nothing here.
        if ((dirtyFlags & 0xff1L) != 0) {

            // 0xa01 is full rebind 0x800, plus createTime property 0x200, plus item replaced 0x1;
            // each block below pairs 0x800 and 0x1 with one property bit in the same way.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (noteItem != null) {
                        // read noteItem.createTime
                        createTime = noteItem.getCreateTime();
                    }
            }
            if ((dirtyFlags & 0x881L) != 0) {

                    if (noteItem != null) {
                        // read noteItem.myNote
                        myNote = noteItem.isMyNote();
                    }
                if((dirtyFlags & 0x881L) != 0) {
                    if(myNote) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // myNote picks one of the two praise areas: true shows tvPraiseMyNote and
                    // hides mboundView5, false does the reverse, so exactly one is visible.
                    if (myNote) {
                            // read myNote ? View.VISIBLE : View.GONE
                            java_lang_booleanMyNoteVisibility = android.view.View.VISIBLE;
                    }
                    else {
                            // read myNote ? View.VISIBLE : View.GONE
                            java_lang_booleanMyNoteVisibility = android.view.View.GONE;
                    }
                    if (myNote) {
                            // read myNote ? View.GONE : View.VISIBLE
                            java_lang_booleanMyNoteVisibility_1 = android.view.View.GONE;
                    }
                    else {
                            // read myNote ? View.GONE : View.VISIBLE
                            java_lang_booleanMyNoteVisibility_1 = android.view.View.VISIBLE;
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {

                    if (noteItem != null) {
                        // read noteItem.content
                        content = noteItem.getContent();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    if (noteItem != null) {
                        // read noteItem.myNoteAndFromExcerpted
                        myNoteAndFromExcerpted = noteItem.isMyNoteAndFromExcerpted();
                    }


                if((dirtyFlags & 0x901L) != 0) {
                    if(myNoteAndFromExcerpted) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // The from-excerpt label appears only when the item reports itself as both the
                // user's own and taken from an excerpt.
                if (myNoteAndFromExcerpted) {
                        // read myNoteAndFromExcerpted ? View.VISIBLE : View.GONE
                        fromExcerptedVisibility = android.view.View.VISIBLE;
                }
                else {
                        // read myNoteAndFromExcerpted ? View.VISIBLE : View.GONE
                        fromExcerptedVisibility = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    if (noteItem != null) {
                        // read noteItem.iPraised
                        iPraised = noteItem.isIPraised();
                    }
                if((dirtyFlags & 0x821L) != 0) {
                    if(iPraised) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }

                // Both praise views get the same pressed or normal icon, each loaded through its
                // own view's resources.
                if (iPraised) {
                        // read iPraised ? @drawable/ele_note_icon_praise_pressed : @drawable/ele_note_icon_praise_normal
                        java_lang_boolean_2_tvPraiseMyNote_drawableLeftPraiseNotePara = getDrawableFromResource(tvPraiseMyNote, com.nd.ele.android.note.R.drawable.ele_note_icon_praise_pressed);
                }
                else {
                        // read iPraised ? @drawable/ele_note_icon_praise_pressed : @drawable/ele_note_icon_praise_normal
                        java_lang_boolean_2_tvPraiseMyNote_drawableLeftPraiseNotePara = getDrawableFromResource(tvPraiseMyNote, com.nd.ele.android.note.R.drawable.ele_note_icon_praise_normal);
                }
                if (iPraised) {
                        // read iPraised ? @drawable/ele_note_icon_praise_pressed : @drawable/ele_note_icon_praise_normal
                        javaLangBooleanGetDrawableTvPraiseAndroidRDrawableElePraisePressedTvPraiseAndroidRDrawableElePraiseNormal = getDrawableFromResource(tvPraise, com.nd.ele.android.note.R.drawable.ele_note_icon_praise_pressed);
                }
                else {
                        // read iPraised ? @drawable/ele_note_icon_praise_pressed : @drawable/ele_note_icon_praise_normal
                        javaLangBooleanGetDrawableTvPraiseAndroidRDrawableElePraisePressedTvPraiseAndroidRDrawableElePraiseNormal = getDrawableFromResource(tvPraise, com.nd.ele.android.note.R.drawable.ele_note_icon_praise_normal);
                }
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (noteItem != null) {
                        // read noteItem.iExcerpted
                        iExcerpted = noteItem.isIExcerpted();
                    }


                if((dirtyFlags & 0xc01L) != 0) {
                    if(iExcerpted) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }

                // Label text and icon below both follow iExcerpted, so they always change together
                // under mask 0xc01.
                if (iExcerpted) {
                        // read iExcerpted ? @string/ele_note_all_notes_concerpt_yet : @string/ele_note_all_notes_concerpt
                        iExcerptedTvConcerptResourcesTvConcerptAndroidStringEleNoteAllNotesConcerptYetTvConcerptResourcesTvConcerptAndroidStringEleNoteAllNotesConcerpt = tvConcerpt.getResources().getString(com.nd.ele.android.note.R.string.ele_note_all_notes_concerpt_yet);
                }
                else {
                        // read iExcerpted ? @string/ele_note_all_notes_concerpt_yet : @string/ele_note_all_notes_concerpt
                        iExcerptedTvConcerptResourcesTvConcerptAndroidStringEleNoteAllNotesConcerptYetTvConcerptResourcesTvConcerptAndroidStringEleNoteAllNotesConcerpt = tvConcerpt.getResources().getString(com.nd.ele.android.note.R.string.ele_note_all_notes_concerpt);
                }


                if (iExcerpted) {
                        // read iExcerpted ? @drawable/ele_note_icon_excerpt_pressed : @drawable/ele_note_icon_excerpt_normal
                        javaLangBooleanGetDrawableTvConcerptAndroidRDrawableEleNoteIconExcerptPressedTvConcerptAndroidRDrawableEleNoteIconExcerptNormal = getDrawableFromResource(tvConcerpt, com.nd.ele.android.note.R.drawable.ele_note_icon_excerpt_pressed);
                }
                else {
                        // read iExcerpted ? @drawable/ele_note_icon_excerpt_pressed : @drawable/ele_note_icon_excerpt_normal
                        javaLangBooleanGetDrawableTvConcerptAndroidRDrawableEleNoteIconExcerptPressedTvConcerptAndroidRDrawableEleNoteIconExcerptNormal = getDrawableFromResource(tvConcerpt, com.nd.ele.android.note.R.drawable.ele_note_icon_excerpt_normal);
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {

                    // Text shared by both praise views, left null when there is no item.
                    if (noteItem != null) {
                        // read noteItem.praiseText
                        praiseText = noteItem.getPraiseText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {

                // Listeners are attached only on a full rebind because they are fixed objects made
                // in the constructor; the action each one runs is decided when it is clicked.
                this.mboundView0.setOnClickListener(mCallback3);
                this.tvConcerpt.setOnClickListener(mCallback5);
                this.tvPraise.setOnClickListener(mCallback6);
                this.tvPraiseMyNote.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x881L) != 0) {

                // Both visibilities come from the same myNote value, so the two praise areas never
                // show at once.
                this.mboundView5.setVisibility(java_lang_booleanMyNoteVisibility_1);
                this.tvPraiseMyNote.setVisibility(java_lang_booleanMyNoteVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

                // Icon and label are set in the same pass, both taken from iExcerpted.
                android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.tvConcerpt, javaLangBooleanGetDrawableTvConcerptAndroidRDrawableEleNoteIconExcerptPressedTvConcerptAndroidRDrawableEleNoteIconExcerptNormal);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvConcerpt, iExcerptedTvConcerptResourcesTvConcerptAndroidStringEleNoteAllNotesConcerptYetTvConcerptResourcesTvConcerptAndroidStringEleNoteAllNotesConcerpt);
        }
        if ((dirtyFlags & 0x811L) != 0) {

                // Content text is the only view refreshed by bit 0x10.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, content);
        }
        if ((dirtyFlags & 0x901L) != 0) {

                // The from-excerpt label is shown or hidden here; its text comes from the layout.
                this.tvFromConcerpt.setVisibility(fromExcerptedVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.tvPraise, javaLangBooleanGetDrawableTvPraiseAndroidRDrawableElePraisePressedTvPraiseAndroidRDrawableElePraiseNormal);
                // The own-note praise view gets the same pressed or normal state as tvPraise.
                android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.tvPraiseMyNote, java_lang_boolean_2_tvPraiseMyNote_drawableLeftPraiseNotePara);
        }
        if ((dirtyFlags & 0x841L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraise, praiseText);
                // Both views show the same praiseText, though only one is visible for a given
                // myNote value.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraiseMyNote, praiseText);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

                // The update-time view shows the item's createTime value as given, with no
                // formatting here.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdateTime, createTime);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each source id matches the listener created with it in the constructor, and fields are
        // read at click time, so a click after a setter call uses the new values.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // noteItem
                NoteItemViewModel noteItem = mNoteItem;
                // noteItem != null
                boolean noteItemJavaLangObjectNull = false;



                // Case 1 does nothing while no item is set.
                noteItemJavaLangObjectNull = (noteItem) != (null);
                if (noteItemJavaLangObjectNull) {




                    noteItem.jumpToNoteDetail();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewPraiseMyNote
                TextView viewPraiseMyNote = mViewPraiseMyNote;
                // noteItem
                NoteItemViewModel noteItem = mNoteItem;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = false;
                // actionHandler
                NotePresenter actionHandler = mActionHandler;



                // Only the handler is null-checked; the item and the view go to the presenter as
                // they are, and either may be null.
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {




                    actionHandler.doOrCancelPraise(noteItem, viewPraiseMyNote);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // noteItem
                NoteItemViewModel noteItem = mNoteItem;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = false;
                // actionHandler
                NotePresenter actionHandler = mActionHandler;



                // Excerpt click: needs a handler but passes the item even when it is null.
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {




                    actionHandler.doNoteExcerpt(noteItem);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewPraise
                TextView viewPraise = mViewPraise;
                // noteItem
                NoteItemViewModel noteItem = mNoteItem;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = false;
                // actionHandler
                NotePresenter actionHandler = mActionHandler;



                // Same action as case 2, but passes the praise view that is shown for other users'
                // notes.
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {




                    actionHandler.doOrCancelPraise(noteItem, viewPraise);
                }
                break;
            }
        }
    }
    public static IncludeEleNoteListItemNoteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeEleNoteListItemNoteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it; with attachToRoot
        // false the parent only supplies layout params.
        return (IncludeEleNoteListItemNoteBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.include_ele_note_list_item_note, root, attachToRoot, bindingComponent);
    }
    public static IncludeEleNoteListItemNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeEleNoteListItemNoteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the resulting view directly, so no parent layout
        // params apply.
        return bind(inflater.inflate(R.layout.include_ele_note_list_item_note, null, false), bindingComponent);
    }
    public static IncludeEleNoteListItemNoteBinding bind(android.view.View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeEleNoteListItemNoteBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag with a RuntimeException that
        // shows the tag it found.
        if (!"layout/include_ele_note_list_item_note_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first full bind.
        return new IncludeEleNoteListItemNoteBinding(bindingComponent, view);
    }
}
