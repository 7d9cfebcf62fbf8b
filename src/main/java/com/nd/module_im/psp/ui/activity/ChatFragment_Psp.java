package com.nd.module_im.psp.ui.activity;

import com.nd.module_im.im.fragment.ChatFragment;

/**
 * The chat with an official account: a P2P chat with the account's uri.
 */
public class ChatFragment_Psp extends ChatFragment {
}
