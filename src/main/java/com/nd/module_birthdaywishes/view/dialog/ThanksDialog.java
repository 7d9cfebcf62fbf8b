/*
 * A dialog of four preset thank-you replies. Clicking one sends it as a text message to targetUri
 * by firing the "event_ims_message_post" event through AppFactory, then shows a confirmation toast
 * and closes the dialog. onCreate removes the title, sets the layout and attaches this dialog as
 * the click listener of the four reply views.
 */
package com.nd.module_birthdaywishes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThanksDialog extends Dialog implements View.OnClickListener {
    /**
     * Sent as the "URI" entry of every message event; it is not checked here.
     */
    private String targetUri;

    public ThanksDialog(Context context, String targetUri) {
        super(context, R.style.MyDialog);
        this.targetUri = targetUri;
        // Never true at runtime; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void bindListeners() {
        // A touch outside the dialog cancels it without sending anything.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.surprise_thanks01).setOnClickListener(this);
        findViewById(R.id.surprise_thanks02).setOnClickListener(this);
        findViewById(R.id.surprise_thanks03).setOnClickListener(this);
        findViewById(R.id.surprise_thanks04).setOnClickListener(this);
    }

    /**
     * Builds the event map with URI, type 1, and "message" as a JSON array string with one object.
     * For content "[sys:1001]Hi" the string is
     * [{"content_type":"TEXT","content":{"text":"[sys:1001]Hi"}}]. If building the JSON fails, the
     * error is logged and the event is still fired with whatever was built.
     */
    private void sendMessage(String content) {
        MapScriptable map = new MapScriptable();
        map.put("URI", this.targetUri);
        map.put("type", 1);
        JSONObject messageObj = new JSONObject();
        try {
            messageObj.put("content_type", "TEXT");
            JSONObject contentObj = new JSONObject();
            contentObj.put("text", content);
            messageObj.put("content", contentObj);
        } catch (JSONException e) {
            Log.e("BWThanksDialog", "triggerEventImMessagePost: ", e);
        }
        JSONArray arr = new JSONArray();
        arr.put(messageObj);
        // The array is passed as its string form, not as a JSON object.
        map.put("message", arr.toString());
        AppFactory.instance().triggerEvent(getContext(), "event_ims_message_post", map);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        // Each reply is a fixed tag prefix followed by a localized string; only these four views
        // have this listener.
        int vid = v.getId();
        if (vid == R.id.surprise_thanks01) {
            sendMessage("[sys:1001]" + getContext().getString(R.string.birthdaywishes_surprise_thanks_01));
        } else if (vid == R.id.surprise_thanks02) {
            sendMessage("[sys:1053]" + getContext().getString(R.string.birthdaywishes_surprise_thanks_02));
        } else if (vid == R.id.surprise_thanks03) {
            sendMessage("[sys:1014]" + getContext().getString(R.string.birthdaywishes_surprise_thanks_03));
        } else if (vid == R.id.surprise_thanks04) {
            sendMessage("[sys:1007]" + getContext().getString(R.string.birthdaywishes_surprise_thanks_04));
        }
        // After any click handled here, the user sees a confirmation and the dialog closes.
        ToastHelper.show(getContext(), R.string.birthdaywishes_surprise_thanks_done);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView; bindListeners runs after
        // it because findViewById needs the inflated layout.
        requestWindowFeature(1);
        setContentView(R.layout.birthdaywishes_dialog_surprise_thanks);
        initData();
        bindListeners();
    }
}
