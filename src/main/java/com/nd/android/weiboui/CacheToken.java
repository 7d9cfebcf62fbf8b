package com.nd.android.weiboui;

/**
 * Names a cache load so its result can be told apart when it comes back: type 0 forward authors,
 * 1 comment authors, 2 praisers, 3 microblog counters, 4 extra information, 5 comment counters;
 * bizType is the kind of object counted.
 */
public class CacheToken {
    public int type;
    public String bizType = "MICROBLOG";
}
