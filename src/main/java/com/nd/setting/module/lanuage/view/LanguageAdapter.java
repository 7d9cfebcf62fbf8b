/*
 * Adapter for LanguageActivity that shows each LanguageItem's description and a check mark on the
 * selected item. The selection is held as a single item reference. addDataToFooter appends items
 * and picks the initial selection from the current language type. A row click replaces the
 * selection and reports a statistics event. The activity reads the final choice through
 * getCurrentLanguageItem.
 */
package com.nd.setting.module.lanuage.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.setting.base.SettingBaseAdapter;
import com.nd.setting.module.lanuage.model.LanguageItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.sdp.nd.social.settingui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import utils.EventAspect;

/*******************************************************************************
 * Description: 语言列表适配器
 *******************************************************************************/
public class LanguageAdapter extends SettingBaseAdapter<LanguageItem> implements View.OnClickListener {
    /**
     * Compared by reference in getView, so it must be an element of mData. It stays null until
     * addDataToFooter finds a match or a row is clicked.
     */
    private LanguageItem mCurLanguageItem;
    /**
     * Read once from resources and appended to every description shown.
     */
    private final String mAraboLRM;

    public LanguageAdapter(Context context) {
        super(context);
        mAraboLRM = mContext.getString(R.string.setting_arabo_lrm);
    }

    @Override
    public void addDataToFooter(List<LanguageItem> data) {
        // A null list is ignored, and mData is created on first use.
        if (data == null) return;
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        // With an empty current type the "default" item becomes selected; otherwise the item whose
        // type equals the current type. Only the newly added items are searched, and the first
        // match wins. Example: type "en" with default, en, zh selects en, while an empty type
        // selects default. If nothing matches, the earlier selection is kept.
        String type = AppFactory.instance().getAppLanguageType();
        for (LanguageItem item : data) {
            if (TextUtils.isEmpty(type) && "default".equals(item.getType())) {
                mCurLanguageItem = item;
                break;
            } else if (!TextUtils.isEmpty(type) && type.equals(item.getType())) {
                mCurLanguageItem = item;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // A new row gets a fixed height from a dimension resource; recycled rows reuse their
            // stored holder.
            view = mInflater.inflate(R.layout.setting_language_item_view, null);
            ViewGroup.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.setting_language_item_height);
            view.setLayoutParams(params);
            viewHolder = new ViewHolder();
            viewHolder.txtTitle = (TextView)view.findViewById(R.id.tv_title);
            viewHolder.imgCheck = (ImageView)view.findViewById(R.id.img_check);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        // The position is refreshed on every bind, so onClick resolves the item for the row's
        // current index after recycling.
        viewHolder.position = index;
        LanguageItem item = (LanguageItem)getItem(index);
        viewHolder.txtTitle.setText(item.getDescription() + mAraboLRM);
        // The check is reset first, because a recycled row may still show the check from another
        // item.
        viewHolder.imgCheck.setVisibility(View.INVISIBLE);
        if(mCurLanguageItem == item) {
            viewHolder.imgCheck.setVisibility(View.VISIBLE);
        }
        // The adapter itself handles clicks on every row.
        view.setOnClickListener(this);
        return view;
    }

    public LanguageItem getCurrentLanguageItem() {
        return mCurLanguageItem;
    }

    @Override
    public void onClick(View view) {
        // Views without a holder tag are ignored.
        if (view.getTag() == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder)view.getTag();
        LanguageItem item = (LanguageItem)getItem(viewHolder.position);
        mCurLanguageItem = item;
        //事件上报
        if("default".equals(mCurLanguageItem.getType())){
            EventAspect.statisticsEvent(mContext, "social_setting_languageSelectDefined", null);
        }else{
            Map<String, String> params = new ConcurrentHashMap<>();
            params.put("languageName", mCurLanguageItem.getDescription());
            EventAspect.statisticsEvent(mContext, "social_setting_languageSelectOthers", params);
        }
        // Redraws so the check mark moves. Nothing is saved until the activity's confirm action.
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView txtTitle;
        private ImageView imgCheck;
        private int position;
    }
}
