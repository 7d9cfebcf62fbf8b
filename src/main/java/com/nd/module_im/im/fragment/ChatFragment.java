/*
 * Builds a chat screen in code and hands its behaviour to a presenter chosen from the fragment
 * arguments. arguments() packs the contact id, conversation id and chat type. onActivityCreated
 * then creates the presenter, gives it the chatter, wires the buttons and starts the conversation
 * lookup, in that order. The fragment is the view of every presenter it can pick: it exposes its
 * title, bottom bar, adapter and empty-tip row, and the presenter fills them and reacts to send,
 * detail and load-more taps. On destroy the presenter is detached.
 */
package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.IChatFragment_BurnMsgGroupPresenter;
import com.nd.module_im.im.presenter.IChatFragment_FileAssistantPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_BurnMsgGroupPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_FileAssistantPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_GroupPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_P2PPresenter;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageFactory;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;

/**
 * A chat: title bar, the messages, and the bottom bar to type and send. The presenter fits the
 * chat type (1 P2P, 2 group, 3 agent) and contact.
 */
public class ChatFragment extends Fragment implements IChatFragment_BurnMsgGroupPresenter.IView,
        IChatFragment_FileAssistantPresenter.IView {
    public static final String KEY_CONTACT_ID = "contactId";
    public static final String KEY_CONVERSATION_ID = "conversationId";
    public static final String KEY_CHAT_TYPE = "chatType";
    /**
     * Compared as a string with the contact id in initPresenter; outside group chats, a match
     * selects the file-assistant presenter.
     */
    public static final String FILE_ASSISTANT_ID = "281474976720003";

    protected IChatFragmentPresenter mChatPresenter;
    private TextView mTvTitle;
    private Button mBtnDetail;
    private Button mBtnSendFlower;
    private TextView mLoadMore;
    private TextView mEmptyTip;
    private RecyclerView mList;
    private com.nd.module_im.im.widget.chat_bottom.ChatBottomView mBottomView;
    /**
     * Created once with the fragment and handed to the list and, through getAdapter, to the
     * presenter, which pushes message lists into it.
     */
    private final ChatMessageAdapter mAdapter = new ChatMessageAdapter();

    public static Bundle arguments(String contactId, String conversationId, int chatType) {
        Bundle args = new Bundle();
        args.putString(KEY_CONTACT_ID, contactId);
        args.putString(KEY_CONVERSATION_ID, conversationId);
        args.putInt(KEY_CHAT_TYPE, chatType);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(getActivity());
        mTvTitle = new TextView(getActivity());
        mTvTitle.setId(R.id.im_chat_title);
        // Zero width with weight 1 lets the title take whatever width the two buttons leave.
        bar.addView(mTvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mBtnSendFlower = new Button(getActivity());
        mBtnSendFlower.setText(R.string.im_chat_flower);
        bar.addView(mBtnSendFlower);
        mBtnDetail = new Button(getActivity());
        mBtnDetail.setId(R.id.im_chat_detail);
        mBtnDetail.setText(R.string.im_chat_detail);
        bar.addView(mBtnDetail);
        root.addView(bar);
        mLoadMore = new TextView(getActivity());
        mLoadMore.setText(R.string.im_chat_load_more);
        root.addView(mLoadMore);
        mEmptyTip = new TextView(getActivity());
        mEmptyTip.setText(R.string.im_chat_burn_msg_empty_tip);
        mEmptyTip.setVisibility(View.GONE);
        root.addView(mEmptyTip);
        mList = new RecyclerView(getActivity());
        mList.setId(R.id.im_chat_list);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setAdapter(mAdapter);
        // Zero height with weight 1 makes the list fill the space between the top rows and the
        // bottom bar.
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mBottomView = new com.nd.module_im.im.widget.chat_bottom.ChatBottomView(getActivity());
        root.addView(mBottomView);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before setChatter, and the click listeners call it. setChatter
        // must come before initConversation, whose lookup falls back to the contact id when the
        // conversation id is null or not found.
        initPresenter();
        // Without arguments an empty bundle is used, so both ids are null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mChatPresenter.setChatter(args.getString(KEY_CONTACT_ID), args.getString(KEY_CONVERSATION_ID));
        initActivityEvent();
        mChatPresenter.initConversation(args.getString(KEY_CONVERSATION_ID));
    }

    /** the presenter for the chat type and contact */
    protected void initPresenter() {
        String contactId = getArguments() == null ? null : getArguments().getString(KEY_CONTACT_ID);
        // Type 2 looks the group up locally by its gid, parsed from the contact id. A group whose
        // message policy is Burn gets the burn-after-read presenter, and a group not found locally
        // gets the plain group presenter. Every other type, 3 included, is checked only against
        // the file-assistant id and otherwise gets the P2P presenter.
        if (getChatType() == 2) {
            Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(contactId));
            mChatPresenter = group != null && group.getMsgPolicy() == GroupMsgPolicy.Burn
                    ? new ChatFragment_BurnMsgGroupPresenter() : new ChatFragment_GroupPresenter();
        } else if (FILE_ASSISTANT_ID.equals(contactId)) {
            mChatPresenter = new ChatFragment_FileAssistantPresenter();
        } else {
            mChatPresenter = new ChatFragment_P2PPresenter();
        }
        // The fragment implements the view interfaces of the burn and file-assistant presenters,
        // so it can be attached to any presenter chosen here.
        mChatPresenter.onViewAttached(this);
    }

    /** the buttons of the screen */
    protected void initActivityEvent() {
        mBottomView.getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mBottomView.getEditText().getText().toString();
                // Only all-blank input is skipped; the text is sent untrimmed, so "  hi " goes out
                // with its spaces, and the field is cleared only after a send.
                if (!TextUtils.isEmpty(text.trim())) {
                    mChatPresenter.sendMessage(SDPMessageFactory.createTextMessage(text));
                    mBottomView.getEditText().setText("");
                }
            }
        });
        mBtnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatPresenter.gotoDetail();
            }
        });
        mLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatPresenter.loadMoreMessages();
            }
        });
    }

    /** 1 P2P, 2 group, 3 agent */
    public int getChatType() {
        // A missing argument bundle and a missing chat-type key both give 1.
        return getArguments() == null ? 1 : getArguments().getInt(KEY_CHAT_TYPE, 1);
    }

    public IChatFragmentPresenter getPresenter() {
        return mChatPresenter;
    }

    @Override
    public void onDestroy() {
        // The presenter is set only in onActivityCreated, so it can still be null here.
        if (mChatPresenter != null) {
            mChatPresenter.onViewDetached();
        }
        super.onDestroy();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public com.nd.module_im.im.widget.chat_bottom.ChatBottomView getBottomView() {
        return mBottomView;
    }

    @Override
    public ChatMessageAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public TextView getTvTitle() {
        return mTvTitle;
    }

    @Override
    public View getBtnSendFlower() {
        return mBtnSendFlower;
    }

    @Override
    public void jumpActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void addEmptyMessageTip() {
        // Part of the burn-after-read view interface; the tip row starts hidden in onCreateView.
        mEmptyTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeEmptyMessageTip() {
        mEmptyTip.setVisibility(View.GONE);
    }

    public boolean isEmptyMessageTipShown() {
        return mEmptyTip.getVisibility() == View.VISIBLE;
    }
}
