/*
 * Supplies user rows to a RecyclerView, using a two-row or three-row item layout chosen once at
 * construction. New users are appended or swapped in through addUsers. The refresh that follows is
 * debounced through a Handler, so repeated calls within half a second produce a single
 * notifyDataSetChanged. release cancels any pending refresh and drops the list and the context.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.model.BirthdayWishesUser;
import com.nd.module_birthdaywishes.view.adapter.item.BirthdayWishesUserItemHolder;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class BirthdayWishesUsersHolderAdapterV2 extends RecyclerView.Adapter {

	private List<BirthdayWishesUser> users;
	private Runnable refreshTask;
	//更新上拉加载
	private boolean hasMoreData = false;
	//添加第三行
	private boolean useThreeRowLayout = false;
	private Context context;
	/**
	 * Created with no Looper argument, so it posts to the thread that built the adapter.
	 */
	private Handler handler = new Handler();

	public BirthdayWishesUsersHolderAdapterV2(Context ctx, boolean hasThreeRow) {
		super();
		context = ctx;
		this.useThreeRowLayout = hasThreeRow;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Cancels the pending refresh before posting a new one 500 ms later. Calls at 0 ms and 300 ms
	 * give a single refresh at 800 ms.
	 */
	private void postRefresh() {
		handler.removeCallbacks(refreshTask);
		if (refreshTask != null) {
			refreshTask = null;
		}
		refreshTask = new Runnable() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void run() {
				notifyDataSetChanged();
			}

		};
		handler.postDelayed(refreshTask, 500L);
	}

	public void release() {
		handler.removeCallbacks(refreshTask);
		refreshTask = null;
		context = null;
		if (users != null) {
			users.clear();
			users = null;
		}
	}

	public void addUsers(List<BirthdayWishesUser> list, boolean clear, boolean hasMore) {
		// A null list changes nothing, not even hasMoreData. The clear flag has no effect when the
		// list is first created.
		if (null != list) {
			if (null == users) {
				users = new ArrayList<>();
			} else {
				if (clear) {
					users.clear();
				}
			}
			users.addAll(list);
			this.hasMoreData = hasMore;
			postRefresh();
		}
	}

	@Override
	public int getItemCount() {
		return ((null == users) ? 0 : users.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BirthdayWishesUser model = users.get(position);
		if (null != model && holder instanceof BirthdayWishesUserItemHolder) {
			((BirthdayWishesUserItemHolder) holder).bind(model);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = useThreeRowLayout?
				inflater.inflate(R.layout.birthdaywishes_item_super_user_3row, parent, false) : 
				inflater.inflate(R.layout.birthdaywishes_item_super_user, parent, false);
		BirthdayWishesUserItemHolder holder = new BirthdayWishesUserItemHolder(view);
		// Click listeners are attached once per created holder, not on each bind.
		holder.bindClickListeners();
		return holder;
	}

}
