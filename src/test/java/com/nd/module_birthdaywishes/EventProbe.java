package com.nd.module_birthdaywishes;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A component put into the running framework that records the events routed to it. */
public class EventProbe extends ComponentBase {
    final List<MapScriptable> received = new ArrayList<>();

    /** joins the framework under the id and receives the events named */
    @SuppressWarnings("unchecked")
    static EventProbe join(String componentId, String... events) throws Exception {
        EventProbe probe = new EventProbe();
        probe.attach(componentId, AppFactory.instance().getApplicationContext(), null);
        Field field = AppFactory.class.getDeclaredField("components");
        field.setAccessible(true);
        ((Map<String, ComponentBase>) field.get(AppFactory.instance())).put(componentId, probe);
        for (String event : events) {
            AppFactory.instance().registerEvent(AppFactory.instance().getApplicationContext(), event, componentId, "record", false);
        }
        return probe;
    }

    public MapScriptable record(MapScriptable param) {
        received.add(param);
        return null;
    }
}
