package com.zt.train.monitor;

import com.zt.base.utils.FileRWerUtil;
import com.zt.train6.model.Monitor;

import java.util.ArrayList;

/**
 * The user's started monitors, kept on the device (a file) by monitor id.
 */
public class MonitorManager {

    private static final String FILE_NAME = "Monitor_list";
    private static final MonitorManager INSTANCE = new MonitorManager();

    public static MonitorManager getInstance() {
        return INSTANCE;
    }

    /** The monitors kept, oldest first. */
    @SuppressWarnings("unchecked")
    public synchronized ArrayList<Monitor> getMonitors() {
        Object saved = FileRWerUtil.readFileToObject(FILE_NAME);
        return saved instanceof ArrayList ? (ArrayList<Monitor>) saved : new ArrayList<>();
    }

    /** Keeps the monitor, in place of one with its id. */
    public synchronized void saveMonitor(Monitor monitor) {
        ArrayList<Monitor> monitors = getMonitors();
        for (int i = monitors.size() - 1; i >= 0; i--) {
            if (monitors.get(i).getMonitorId() == monitor.getMonitorId()) {
                monitors.remove(i);
            }
        }
        monitors.add(monitor);
        FileRWerUtil.writeObjectToFile(FILE_NAME, monitors);
    }
}
