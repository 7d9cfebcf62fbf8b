/*
 * Feeds the reminder pop-up pager. Each item is a received alarm, shown through a view class that
 * its business's view provider supplies. The pager's gravity picks which class: TOP for
 * background, BOTTOM for screen locked, anything else for running. View types come from the biz
 * code hash and are mapped back to the business when holders are created, and item views are built
 * by reflection. Bound holders are remembered by alarm id so that removal can detach them. A
 * subscription to the dialog manager's home event observable snoozes and clears the alarms;
 * release() drops the list, the holder map, that subscription and the context.
 */
package com.nd.android.im.remind.ui.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlarmDialogPagerAdapter extends RecyclerView.Adapter {

    private static class AlarmPagerItemHolder extends RecyclerView.ViewHolder {
        AlarmPagerItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Used to load and construct item view classes; release() sets it to null, so no views can be
     * created after that.
     */
    private Context mContext;

    /**
     * Backing list in display order; index 0 holds the newest alarm added through addAlarmData.
     */
    private List<BaseReceiveAlarm> mAlarmList = new ArrayList<>();

    // 用于提供的提醒显示的位置
    private int mGravityType = Gravity.CENTER;

    /** key-AlarmID value-ViewHolder */
    private HashMap<String, RecyclerView.ViewHolder> mHolderMap = new HashMap<>();

    /**
     * Subscription to AlarmDialogManager's home event stream; it stays null when the manager
     * returns no observable.
     */
    private Subscription mHomeEventSub;

    public AlarmDialogPagerAdapter(@NonNull Context context, int gravityType) {
        this.mContext = context;
        this.mGravityType = gravityType;
        initHomeEventSub();
    }

    /**
     * Threading comes from RxJavaUtils.applyDefaultSchedulers; completion and errors on this
     * stream are ignored.
     */
    private void initHomeEventSub() {
        Observable<Void> observable = AlarmDialogManager.INSTANCE.getHomeEventObservable();
        if (null != observable) {
            mHomeEventSub = observable.compose(RxJavaUtils.<Void>applyDefaultSchedulers()).subscribe(new Subscriber<Void>() {
                @Override
                public void onCompleted() { }

                @Override
                public void onError(Throwable e) { }

                @Override
                public void onNext(Void aVoid) {
                    // Acts only when at least one alarm is shown and the pager is not in BOTTOM
                    // mode; in BOTTOM mode the event is ignored and the alarms stay.
                    if (getItemCount() >= 1 && mGravityType != Gravity.BOTTOM) {
                        for (BaseReceiveAlarm alarm : mAlarmList) {
                            // Each IRecvRunningAlarm is snoozed through remindMeLater with 600;
                            // results and errors are ignored, so a failed snooze is silent.
                            if (null != alarm && alarm instanceof IRecvRunningAlarm) {
                                ((IRecvRunningAlarm)alarm).remindMeLater(mContext, 600)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Boolean>() {
                                            @Override
                                            public void onCompleted() { }

                                            @Override
                                            public void onError(Throwable e) { }

                                            @Override
                                            public void onNext(Boolean pBoolean) { }
                                        });
                            }
                        }

                        // The list is cleared and the dialog hidden at once, without waiting for
                        // the snooze calls to finish.
                        mAlarmList.clear();
                        notifyDataSetChanged();

                        AlarmDialogManager.INSTANCE.hide();
                    }
                }
            });
        }
    }


    /**
     * Replaces the whole list, and a null or empty argument leaves the adapter empty. Elements are
     * copied into the adapter's own list, so later changes to the caller's list do not show here.
     */
    public void setAlarmDatas(List<BaseReceiveAlarm> alarmList) {
        mAlarmList.clear();
        if(!ParamUtils.isListEmpty(alarmList)){
            mAlarmList.addAll(alarmList);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts at the front so the newest alarm becomes position 0; duplicates are not checked.
     */
    public void addAlarmData(BaseReceiveAlarm alarm) {
        mAlarmList.add(0, alarm);
        notifyDataSetChanged();
    }

    public void removeAlarmData(BaseReceiveAlarm alarm) {
        if (alarm == null) {
            return;
        }

        // The view bound to this alarm is told it left the window before the alarm is dropped; if
        // no holder was bound for this id, get returns null and the detach call does nothing.
        if(!ParamUtils.isMapEmpty(mHolderMap)){
            RecyclerView.ViewHolder holder = mHolderMap.get(alarm.getAlarmID());
            onViewDetachedFromWindow(holder);
            mHolderMap.remove(alarm.getAlarmID());
        }

        // List.remove matches by equals on the alarm object; removing an alarm that is not in the
        // list still triggers a full refresh.
        mAlarmList.remove(alarm);
        notifyDataSetChanged();
    }

    /**
     * Scans in order and compares alarm ids, so a different instance with the same id is still
     * found. It returns -1 when the list is empty or no id matches; for ids [a, b, c], looking up
     * b returns 1.
     */
    public int getDataIndex(BaseReceiveAlarm pAlarm){
        if(getItemCount()>0){
            for(int i = 0; i<getItemCount(); i++){
                BaseReceiveAlarm alarm = mAlarmList.get(i);
                if(alarm.getAlarmID().equals(pAlarm.getAlarmID())){
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Returns the live backing list, not a copy; changes made through it skip
     * notifyDataSetChanged.
     */
    public List<BaseReceiveAlarm> getAlarmList() {
        return mAlarmList;
    }

    @Override
    public int getItemViewType(int position) {
        BaseReceiveAlarm alarm = mAlarmList.get(position);
        // The biz code's hash serves as the view type, so all alarms of one business share a type,
        // and onCreateViewHolder looks the business up from that number.
        return alarm.getBizCode().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这里提供的类型必然是一个存在的ViewType

        // 这里依赖的是AlarmViewType
        IAlarmBusiness alarmBusiness = RemindManager.getInstance().getAlarmBusiness(viewType);
        AlarmPagerItemView_Base itemView;
        // Gravity picks which of the provider's three item view classes to build.
        switch (mGravityType) {
            case Gravity.TOP:// 必然为后台模式
                itemView = onCreateView(alarmBusiness.getViewProvider().getPagerItemView_Background());
                break;
            case Gravity.BOTTOM:// 必然为熄屏模式
                itemView = onCreateView(alarmBusiness.getViewProvider().getPagerItemView_ScreenLocked());
                break;
            default:// 必然为运行模式
                itemView = onCreateView(alarmBusiness.getViewProvider().getPagerItemView_Running());
                break;
        }

        // A failed reflective construction gives null here, and that null is returned as the
        // holder.
        if (itemView == null) {
            return null;
        }

        return new AlarmPagerItemHolder(itemView);
    }

    /**
     * Loads the class by name through the context's class loader and calls its public constructor
     * that takes one Context; any failure, including a missing constructor, is logged and yields
     * null.
     */
    private AlarmPagerItemView_Base onCreateView(Class<? extends AlarmPagerItemView_Base> pClass) {
        AlarmPagerItemView_Base alarmPagerItemView = null;
        try {
            Class<?> clazz = mContext.getClassLoader().loadClass(pClass.getName());
            Constructor<?> constructor = clazz.getConstructor(Context.class);
            constructor.setAccessible(true);
            return alarmPagerItemView = (AlarmPagerItemView_Base) constructor.newInstance(mContext);
        } catch (Exception e) {
            Log.w(AlarmDialogPagerAdapter.class.getSimpleName(), "Cannot instantiate class: " + pClass.getName(), e);
        }

        return alarmPagerItemView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseReceiveAlarm alarm = mAlarmList.get(position);
        // Records which holder shows each alarm id so removeAlarmData can detach that view;
        // binding the same id again replaces the entry.
        mHolderMap.put(alarm.getAlarmID(), holder);
        ((AlarmPagerItemView_Base)holder.itemView).setData(alarm, getItemCount(), position);
    }

    @Override
    public int getItemCount() {
        return mAlarmList.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Attach and detach events are forwarded only to AlarmPagerItemView_Base views, through
        // their _onAttachedToWindow and _onDetachedFromWindow hooks.
        if (holder!= null && holder.itemView instanceof AlarmPagerItemView_Base) {
            ((AlarmPagerItemView_Base)holder.itemView)._onAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder != null && holder.itemView instanceof AlarmPagerItemView_Base) {
            ((AlarmPagerItemView_Base)holder.itemView)._onDetachedFromWindow();
        }
    }
    /**
     * Clears the data without notifyDataSetChanged and sets the context to null, so the adapter is
     * not meant to be used after this.
     */
    public void release() {
        if (mAlarmList != null) {
            mAlarmList.clear();
        }
        if (mHolderMap != null) {
            mHolderMap.clear();
        }
        if (RxJavaUtils.isSubscribed(mHomeEventSub)) {
            mHomeEventSub.unsubscribe();
        }
        mContext = null;
    }


}
