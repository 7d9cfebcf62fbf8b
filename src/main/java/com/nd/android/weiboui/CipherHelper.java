package com.nd.android.weiboui;

import android.util.Base64;

import com.nd.android.weiboui.bean.MicroblogInfoExt;

import java.nio.charset.StandardCharsets;

/**
 * The weibo protocol's microblog cipher: the enciphered part is the Base64 of its UTF-8 JSON text,
 * each byte XOR-ed with the bytes of the microblog's id in turn. decrypt gives the JSON text back.
 */
public final class CipherHelper {
    private CipherHelper() {
    }

    public static String decrypt(MicroblogInfoExt info) {
        byte[] data = Base64.decode(info.getMicroBlogCipher(), Base64.DEFAULT);
        byte[] key = info.getId().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length && key.length > 0; i++) {
            data[i] ^= key[i % key.length];
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
