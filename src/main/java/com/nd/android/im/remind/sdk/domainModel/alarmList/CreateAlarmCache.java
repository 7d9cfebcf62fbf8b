/*
 * Holds one list of created alarms for the whole process, matched by alarm ID without regard to
 * case. The list starts null, meaning not loaded. setAllCreatedList installs a loaded list. add
 * creates the list when needed and replaces any entry with the same ID. delete removes every
 * matching entry, and clear returns the list to null so the next read reloads it.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 *     功能：ICreatedAlarmList 的内存Cache
 * </pre>
 */

public class CreateAlarmCache {
	private static CreateAlarmCache ourInstance = new CreateAlarmCache();
	private List<ICreateAlarm> mAllCreatedList = null;

	public static CreateAlarmCache getInstance() {
		return ourInstance;
	}

	private CreateAlarmCache() {
		// never executed; keeps a reference to Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public List<ICreateAlarm> getAllCreatedList() {
		// Returns the live list held in the field, not a copy; null means nothing has been loaded
		// yet or the cache was cleared.
		return mAllCreatedList;
	}

	public void setAllCreatedList(List<ICreateAlarm> pList) {
		mAllCreatedList = pList;
	}

	public void add(ICreateAlarm pAlarm) {
		if (pAlarm == null || TextUtils.isEmpty(pAlarm.getAlarmID())) {
			return;
		}

		if (mAllCreatedList == null) {
			mAllCreatedList = new ArrayList<>();
		}

		// An entry with the same ID, ignoring case, is removed and the new one is appended, so a
		// replaced alarm moves to the end; for example, IDs [a, B, c] plus b give [a, c, b].
		ICreateAlarm src = get(mAllCreatedList, pAlarm.getAlarmID());
		if (src == null) {
			mAllCreatedList.add(pAlarm);
		} else {
			mAllCreatedList.remove(src);
			mAllCreatedList.add(pAlarm);
		}
	}

	public void clear() {
		if (mAllCreatedList != null) {
			mAllCreatedList.clear();
			// Setting the field to null, not just emptying the list, makes MyCreatedAlarmList
			// fetch from the server again on its next read.
			mAllCreatedList = null;
		}
	}

	public void delete(ICreateAlarm pAlarm) {
		if (pAlarm == null) {
			return;
		}
		//从创建者列表中删除
		deleteFromList(this.mAllCreatedList, pAlarm);
	}

	/*********PRIVATE*********/

	private ICreateAlarm get(List<ICreateAlarm> pList, String pAlarmID) {
		if (pList == null || pList.size() <= 0 || TextUtils.isEmpty(pAlarmID)) {
			return null;
		}
		for (ICreateAlarm alarm : pList) {
			if (alarm.getAlarmID().equalsIgnoreCase(pAlarmID)) {
				return alarm;
			}
		}

		return null;
	}

	private boolean contains(List<ICreateAlarm> pList, ICreateAlarm pAlarm) {
		boolean result = false;
		if (pList == null || pList.size() <= 0) {
			return result;
		}
		for (ICreateAlarm alarm : pList) {
			if (alarm.getAlarmID().equalsIgnoreCase(pAlarm.getAlarmID())) {
				result = true;
				break;
			}
		}
		return result;
	}

	private void deleteFromList(List<ICreateAlarm> pList, ICreateAlarm pAlarm) {
		if (pList == null) {
			return;
		}
		Iterator<ICreateAlarm> iterator = pList.iterator();
		while (iterator.hasNext()) {
			ICreateAlarm alarm = iterator.next();
			if (alarm.getAlarmID().equalsIgnoreCase(pAlarm.getAlarmID())) {
				iterator.remove();
			}
		}
	}
}
