/*
 * Shows a full-screen, translucent popup menu with send, add and cancel entries for one emoticon.
 * The caller's single click listener is wired to both send and add, so it must tell them apart by
 * the clicked view, and the popup does not dismiss itself after either. Cancel, or a touch the
 * buttons do not take, dismisses it. buildMenuItems hides the add entry and its divider when the
 * current user has already collected the emoticon.
 */
package com.nd.module_emotionmall.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.smartcan.accountclient.UCManager;

public class BottomPopupOption extends PopupWindow {
	private final TextView mLine;
	private final TextView mAdd;

	public BottomPopupOption(Activity context, View.OnClickListener itemsOnClick) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = inflater.inflate(
				R.layout.emotionmall_popup_bottom_selected, null);
		TextView send = (TextView) menuView
				.findViewById(R.id.btn_popup_send);
		mLine = (TextView) menuView.findViewById(R.id.tv_line);
		mAdd = (TextView) menuView.findViewById(R.id.btn_popup_add);
		TextView cancel = (TextView) menuView
				.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { // 取消按鈕
				dismiss();
			}
		});
		send.setOnClickListener(itemsOnClick);
		mAdd.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(menuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		 // ARGB colour: alpha 0xb0 (176 of 255) over light gray, so the screen behind stays partly
		 // visible through the full-screen popup.
		 ColorDrawable dw = new ColorDrawable(0xb0cccccc);
		 // 设置弹出窗体的背景
		 this.setBackgroundDrawable(dw);

		// Touches consumed by the buttons never reach this listener; any other touch on the
		// content dismisses the popup and is consumed.
		menuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return true;
			}
		});
	}

	/**
	 * The add entry and its divider line are shown or hidden together, so no stray divider is left
	 * behind.
	 */
	public void setmAdd(boolean needShow) {
		if(needShow){
			mAdd.setVisibility(View.VISIBLE);
			mLine.setVisibility(View.VISIBLE);
		} else {
			mAdd.setVisibility(View.GONE);
			mLine.setVisibility(View.GONE);
		}
	}

	public void buildMenuItems(Context context, String emotCode) {
		long uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
		String env = LocalPathUtil.getInstance().getEnv();
		// The user chain above is dereferenced directly, so this needs a signed-in user; the
		// collection check is scoped to that user id and the current environment.
		boolean hasCollected = SmileyManager.getInstance().getCollectorSerivce().hasCollectedEmotCode(context, emotCode, uid, env);
		setmAdd(!hasCollected);
	}
}
