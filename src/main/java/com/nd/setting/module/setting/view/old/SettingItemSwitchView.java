/*
 * Shows a titled setting row whose toggle both sends the user's choice to an app event and is set
 * from that event's reply. setData stores the ConfigItem whose event name both paths use.
 * triggerEvent runs the event through CommandHandler and moves the toggle to the returned status.
 * The checked-change listener fires the same event with "1" or "0", so setData must come before
 * any toggle change.
 */
package com.nd.setting.module.setting.view.old;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nd.setting.models.bean.ConfigItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RequestCommand;
import com.sdp.nd.social.settingui.R;

public class SettingItemSwitchView extends SettingItemBaseView {
    /**
     * Status strings used in both directions: "1" means on and "0" means off.
     */
    private static final String ONE = "1";
    private static final String ZERO = "0";
    private ConfigItem mConfigItem;

    private ToggleButton mToggleBtn;
    private TextView mTvTitle;
    private View mBody;

    public SettingItemSwitchView(Context context) {
        super(context);
        init(context);
    }

    public SettingItemSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingItemSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Backgrounds go to the inflated row body instead of this outer layout, which relies on init
     * having already set mBody.
     */
    @Override
    public void setBackgroundResource(int resid) {
        mBody.setBackgroundResource(resid);
    }

    private void init(Context context) {
        // The layout is attached to this view, so the findViewById lookups below search the
        // children just added.
        LayoutInflater.from(context).inflate(R.layout.setting_item_switch_view, this, true);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mToggleBtn = (ToggleButton) findViewById(R.id.img_right_arrow);
        mBody = findViewById(R.id.setting_rl_clear_cache);
        // The row body takes no clicks, so only the toggle reacts to touch.
        mBody.setOnClickListener(null);
        mBody.setClickable(false);
        mToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean status) {
                // Each state change swaps the drawable by hand and sends the new state as a
                // "status" entry; for example, switching on sends status "1".
                if(status){
                    mToggleBtn.setBackgroundResource(R.drawable.general_button_switch_open);
                    MapScriptable<String, Object> data = new MapScriptable<>();
                    data.put("status", ONE);
                    triggerEventSync(data);

                }else {
                    mToggleBtn.setBackgroundResource(R.drawable.general_button_switch_close);
                    MapScriptable<String, Object> data = new MapScriptable<>();
                    data.put("status", ZERO);
                    triggerEventSync(data);
                }
            }
        });
    }

    /**
     * Sends the state map to the item's event name; it reads mConfigItem, so it needs setData to
     * have run.
     */
    private void triggerEventSync(MapScriptable<String, Object> data) {
        AppFactory.instance().triggerEvent(getContext(), mConfigItem.getEvent(), data);
    }

    @Override
    public void setData(ConfigItem configItem) {
        if (configItem != null) {
            mConfigItem = configItem;
            // An empty name leaves the title the layout already shows.
            if (!TextUtils.isEmpty(mConfigItem.getName())) {
                mTvTitle.setText(mConfigItem.getName());
            }
        }

    }

    @Override
    public void triggerEvent() {
        // With no item or no event name, nothing is requested and the toggle keeps its state.
        if (mConfigItem != null && !TextUtils.isEmpty(mConfigItem.getEvent())) {
            com.nd.smartcan.frame.command.CommandHandler.postCommand(new RequestCommand<MapScriptable[]>() {
                @Override
                public final MapScriptable[] execute() throws Exception {
                    // Runs inside the posted command with an empty argument map; only the first
                    // returned map is read, for its "status".
                    MapScriptable[] maps = AppFactory.instance().triggerEventSync(getContext(), mConfigItem.getEvent(), new MapScriptable<String, Object>());
                    return maps;
                }
            }, new CommandCallback<MapScriptable[]>() {
                @Override
                public void onSuccess(MapScriptable... maps) {
                    if(maps != null && maps.length>0){
                        MapScriptable map = maps[0];
                        if(map != null){
                            // String.valueOf turns a missing status into "null", which is neither
                            // "0" nor "1", so the toggle is left alone.
                            String status = String.valueOf(map.get("status"));
                            if(!TextUtils.isEmpty(status)){
                                // Only an exact "0" or "1" moves the toggle. setChecked calls the
                                // listener when the state actually changes, and the listener then
                                // fires the event again with that same value.
                                if(status.equals(ZERO)){
                                    mToggleBtn.setChecked(false);
                                    mToggleBtn.setBackgroundResource(R.drawable.general_button_switch_close);
                                }else if(status.equals(ONE)){
                                    mToggleBtn.setChecked(true);
                                    mToggleBtn.setBackgroundResource(R.drawable.general_button_switch_open);
                                }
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

}
