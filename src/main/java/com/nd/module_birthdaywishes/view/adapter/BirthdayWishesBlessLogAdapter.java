/*
 * Feeds a ListView-style widget with bless log rows, each drawn by a BirthdayWishesBlessListItem.
 * Pages of logs arrive through setLogs, which either replaces or appends them and records the
 * total the caller reports, so isAllLoaded can tell whether another page is needed. Every item
 * view the adapter creates is remembered so that release can call onDestroy on each one. After
 * release the adapter reports zero rows.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.module_birthdaywishes.model.BirthdayWishesBlessLog;
import com.nd.module_birthdaywishes.view.widget.BirthdayWishesBlessListItem;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class BirthdayWishesBlessLogAdapter extends BaseAdapter {

	private List<BirthdayWishesBlessLog> logs;
	private Context context;
	private List<BirthdayWishesBlessListItem> items = new ArrayList<>();
	private int totalCount = 0;

	public BirthdayWishesBlessLogAdapter(Context ctx) {
		super();
		context = ctx;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * When clear is true this page replaces the list, and when false it is appended. A null list
	 * still updates totalCount and triggers a refresh.
	 */
	public void setLogs(List<BirthdayWishesBlessLog> list, int totalCount, boolean clear) {
		if (logs == null) {
			logs = new ArrayList<>();
		}
		this.totalCount = totalCount;
		if (clear) {
			logs.clear();
		}
		if (list != null) {
			logs.addAll(list);
		}
		notifyDataSetChanged();
	}

	public boolean isAllLoaded() {
		// For example, 20 loaded logs against a total of 45 gives false, and a total of 0 always
		// gives true.
		return (getCount() >= totalCount);
	}

	public void release() {
		context = null;
		if (logs != null) {
			logs.clear();
		}
		logs = null;
		if (items != null) {
			for (BirthdayWishesBlessListItem item : items) {
				item.onDestroy();
			}
			items.clear();
			items = null;
		}
	}

	@Override
	public int getCount() {
		return logs == null ? 0 : logs.size();
	}

	@Override
	public Object getItem(int position) {
		return (position < 0 || position >= getCount()) ? null : logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BirthdayWishesBlessLog item = logs.get(position);
		BirthdayWishesBlessListItem itemView = null;
		// Only views of the item type are recycled. A newly built one is added to items so that
		// release can destroy it.
		if (convertView instanceof BirthdayWishesBlessListItem) {
			itemView = (BirthdayWishesBlessListItem) convertView;
		}

		if (itemView == null) {
			itemView = new BirthdayWishesBlessListItem(context);
			if (items == null) {
				items = new ArrayList<>();
			}
			items.add(itemView);
		}
		// The second argument marks the last row, for example position 9 of 10.
		itemView.setData(item, (position == getCount() - 1));
		return itemView;
	}

}
