/*
 * Abstract key-value provider base that adds a shared source-component key and a free() hook every
 * subclass must implement.
 */
package com.nd.module_emotionmall.kv_provider;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

public abstract class EmotionKvDataProviderBase extends KvDataProviderBase{

    public final static String KEY_SOURCE_COMPONENT_ID = "source_component_id";

    public abstract void free();
}
