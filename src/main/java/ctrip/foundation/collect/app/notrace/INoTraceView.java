package ctrip.foundation.collect.app.notrace;

import java.util.HashMap;

/**
 * A view that supplies the data logged with the events collected on it.
 */
public interface INoTraceView {
    HashMap<String, String> createTraceData();
}
