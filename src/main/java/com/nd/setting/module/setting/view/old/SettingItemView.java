/*
 * Shows a titled setting row that can open a page when tapped and can show a status text fetched
 * from an app event. setData stores the ConfigItem and uses its URL to decide whether the arrow
 * shows and the body takes clicks. triggerEvent later runs the item's event through CommandHandler
 * and writes the first reply's "status" into the describe text. Getters expose the child views and
 * the stored item so callers can adjust them.
 */
package com.nd.setting.module.setting.view.old;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.setting.models.bean.ConfigItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RequestCommand;
import com.sdp.nd.social.settingui.R;

public class SettingItemView extends SettingItemBaseView implements View.OnClickListener {
    private ConfigItem mConfigItem;
    private TextView mTvTitle;
    private TextView mTvDescribe;
    private ImageView mImgArrow;
    private View mBody;

    public SettingItemView(Context context) {
        super(context);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Backgrounds go to the inflated body view instead of this outer layout.
     */
    @Override
    public void setBackgroundResource(int resid) {
        mBody.setBackgroundResource(resid);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.setting_item_view, this, true);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvDescribe = (TextView) findViewById(R.id.tv_describe);
        mImgArrow = (ImageView) findViewById(R.id.img_right_arrow);
        mBody = findViewById(R.id.setting_rl_clear_cache);
    }

    public ImageView getArrowView(){
        return mImgArrow;
    }

    public ConfigItem getConfigItem(){
        return mConfigItem;
    }

    public TextView getTitleView(){
        return mTvTitle;
    }

    public TextView getDescribeView(){
        return mTvDescribe;
    }

    @Override
    public void setData(ConfigItem configItem) {
        if (configItem != null) {
            mConfigItem = configItem;
            // The arrow is hidden first, so a row that is given an item without a URL loses it.
            // Only a non-empty URL shows the arrow and registers this view as the body's click
            // handler.
            mImgArrow.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mConfigItem.getUrl())){
                mImgArrow.setVisibility(View.VISIBLE);
                mBody.setOnClickListener(this);

            }

            // An empty name keeps whatever title is already shown.
            if (!TextUtils.isEmpty(mConfigItem.getName())) {
                mTvTitle.setText(mConfigItem.getName());
            }
        }
    }

    @Override
    public void triggerEvent() {
        // With no item or no event name, no command is posted.
        if (mConfigItem != null && !TextUtils.isEmpty(mConfigItem.getEvent())) {
            com.nd.smartcan.frame.command.CommandHandler.postCommand(new RequestCommand<MapScriptable[]>() {
                @Override
                public final MapScriptable[] execute() throws Exception {
                    // Runs inside the posted command with an empty argument map; only the first
                    // map of the result is used.
                    MapScriptable[] maps = AppFactory.instance().triggerEventSync(getContext(), mConfigItem.getEvent(), new MapScriptable<String, Object>());
                    return maps;
                }
            }, new CommandCallback<MapScriptable[]>() {
                @Override
                public void onSuccess(MapScriptable... maps) {
                    if(maps != null && maps.length>0){
                        MapScriptable map = maps[0];
                        if(map != null){
                            // A missing status stays null instead of becoming "null", so isEmpty
                            // skips it and the describe text keeps its earlier value. Any other
                            // value is shown through toString; for example, an Integer 3 shows as
                            // "3".
                            Object statusValue = map.get("status");
                            String status = statusValue != null ? statusValue.toString() : null;
                            if(!TextUtils.isEmpty(status)){
                                mTvDescribe.setText(status);
                            }
                        }
                    }
                }

                @Override
                public void onFail(Exception e) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The URL is checked again because a click listener set for an earlier item stays
        // registered after setData receives an item without a URL.
        if (mConfigItem != null && !TextUtils.isEmpty(mConfigItem.getUrl())){
            AppFactory.instance().goPage(getContext(), mConfigItem.getUrl());
        }
    }
}
