package ctrip.android.imkit.viewmodel.events;

import java.io.File;

/**
 * A file was chosen to send in the chat.
 */
public class ActionFileChooseEvent {
    public String path;
    public File file;

    public ActionFileChooseEvent(String path) {
        this.path = path;
        this.file = path == null ? null : new File(path);
    }
}
