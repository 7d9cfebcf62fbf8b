/*
 * Maps system-message commands to processor classes and runs the one a message names. For each
 * message, process builds a new processor by reflection, runs procSelfBusiness, and then asks
 * needStore whether the message should be kept. An unknown command or any failure returns false,
 * so the message is not stored.
 */
package nd.sdp.android.im.core.im.sysMsg;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

/**
 * The processor class of each system-message command; runs the one a message names.
 */
public enum SysMsgProcessorRegistry {
    INSTANCE;

    /**
     * A concurrent map, so register can be called from any thread while messages are processed;
     * registering a command again replaces its class.
     */
    private final Map<String, Class<? extends BaseSysMsgProcessor>> processors = new ConcurrentHashMap<>();

    SysMsgProcessorRegistry() {
        register(SMPNoDisturbChanged.Command, SMPNoDisturbChanged.class);
    }

    public void register(String command, Class<? extends BaseSysMsgProcessor> processorClass) {
        processors.put(command, processorClass);
    }

    /** runs the message's processor; returns whether the message is to be stored */
    public boolean process(Context context, SystemMessageImpl message) {
        Class<? extends BaseSysMsgProcessor> c = processors.get(message.getCommand());
        if (c == null) {
            Log.w("SysMsgProcessor", "no processor for " + message.getCommand());
            return false;
        }
        try {
            // getConstructor finds only public constructors, so each processor class needs a
            // public (Context, SystemMessageImpl) constructor or it lands in the catch.
            BaseSysMsgProcessor processor = c.getConstructor(Context.class, SystemMessageImpl.class).newInstance(context, message);
            processor.procSelfBusiness();
            // needStore is asked only after procSelfBusiness has returned without throwing.
            return processor.needStore();
        } catch (Exception e) {
            Log.w("SysMsgProcessor", "processor failed for " + message.getCommand(), e);
            return false;
        }
    }
}
