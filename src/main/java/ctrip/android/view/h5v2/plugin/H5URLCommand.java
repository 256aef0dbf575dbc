package ctrip.android.view.h5v2.plugin;

import org.json.JSONObject;

/**
 * A call from a hybrid page: the JSON text the page passes, with the callback tag to answer and
 * the call's arguments ("param").
 */
public class H5URLCommand {
    private final JSONObject command;

    public H5URLCommand(String commandText) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(commandText == null ? "{}" : commandText);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        command = parsed;
    }

    public String getCallbackTagName() {
        return command.optString("callback_tagname", "");
    }

    /**
     * The arguments, never null.
     */
    public JSONObject getArgumentsDict() {
        JSONObject args = command.optJSONObject("param");
        return args == null ? new JSONObject() : args;
    }
}
