/*
 * Adds, updates, removes or looks up a device calendar event for a cross-platform caller, after
 * first asking for calendar permission. Each public method requests READ_CALENDAR and
 * WRITE_CALENDAR, and its permission callback runs the matching Direct method only when
 * WRITE_CALENDAR comes back granted. The Direct methods build a CtripCalendarEventHelper on the
 * activity, run one operation with fields from AddCalendarEventParams, and pass the helper's
 * JSONObject to onSuccess. A refused permission or a permission error goes to onErro instead.
 */
package ctrip.business.plugin.task;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.base.ui.ctcalendar.CtripCalendarEventHelper;
import ctrip.business.plugin.crn.calendar.NativeCalendarModule;

import org.json.JSONObject;

public class SystemCalendarPluginTask {

    /**
     * The outcome is reported only through the callback, possibly after this method has returned,
     * so callers must not expect a result on return.
     */
    public static void addEvent(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback systemCalendarPluginTaskCallback) {
        AppMethodBeat.i(77855);

        CTPermissionHelper.requestPermissions(activity, new String[]{
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR}, false, new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(77712);
                // Null or empty arrays skip the scan and fall through to the denial message below.
                if (permissions != null && permissions.length > 0 && permissionResults != null && permissionResults.length > 0) {
                    // The scan pairs permissions[i] with permissionResults[i] by index. The first
                    // granted WRITE_CALENDAR runs the insert and returns, so the result for
                    // READ_CALENDAR is never checked. Example: READ denied and WRITE granted still
                    // adds the event.
                    for (int i = 0; i < permissions.length; i++) {
                        if (Manifest.permission.WRITE_CALENDAR.equalsIgnoreCase(permissions[i]) && permissionResults[i].grantResult == PackageManager.PERMISSION_GRANTED) {
                            addEventDirect(activity, addCalendarEventParams, systemCalendarPluginTaskCallback);
                            AppMethodBeat.o(77712);
                            return;
                        }
                    }
                }
                // Reached when no granted WRITE_CALENDAR was found, so the caller hears about the
                // denial instead of getting no answer at all.
                if (systemCalendarPluginTaskCallback != null) {
                    systemCalendarPluginTaskCallback.onErro("Permissions Denied");
                }
                AppMethodBeat.o(77712);
            }

            @Override
            public void onPermissionsError(String s, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(77721);
                if (systemCalendarPluginTaskCallback != null) {
                    systemCalendarPluginTaskCallback.onErro("Permissions Denied erro");
                }
                AppMethodBeat.o(77721);
            }
        });
        AppMethodBeat.o(77855);
    }

    /**
     * Expects calendar permission to be held already and is reached only from addEvent's callback.
     * onSuccess gets whatever JSONObject the helper returns and onErro is not used here, so any
     * failure the helper reports must be read from resultObject.
     */
    private static void addEventDirect(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback systemCalendarPluginTaskCallback) {
        AppMethodBeat.i(77889);
        CtripCalendarEventHelper helper = new CtripCalendarEventHelper(activity);
        // Passes all seven event fields, including hasAlarm and remindMinutes.
        JSONObject resultObject = helper.addEvent(addCalendarEventParams.title, addCalendarEventParams.desc, addCalendarEventParams.location, addCalendarEventParams.start, addCalendarEventParams.end, addCalendarEventParams.hasAlarm, addCalendarEventParams.remindMinutes);
        if (systemCalendarPluginTaskCallback != null) {
            systemCalendarPluginTaskCallback.onSuccess(resultObject);
        }
        AppMethodBeat.o(77889);
    }

    /**
     * Same permission request and checks as addEvent, but a granted WRITE_CALENDAR leads to
     * updateEventDirect.
     */
    public static void updateEvent(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback systemCalendarPluginTaskCallback) {
        AppMethodBeat.i(77863);

        CTPermissionHelper.requestPermissions(activity, new String[]{
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR}, false, new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(77757);
                if (permissions != null && permissions.length > 0 && permissionResults != null && permissionResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        // As in addEvent, only a granted WRITE_CALENDAR counts; the READ_CALENDAR
                        // result is ignored.
                        if (Manifest.permission.WRITE_CALENDAR.equalsIgnoreCase(permissions[i]) && permissionResults[i].grantResult == PackageManager.PERMISSION_GRANTED) {
                            updateEventDirect(activity, addCalendarEventParams, systemCalendarPluginTaskCallback);
                            AppMethodBeat.o(77757);
                            return;
                        }
                    }
                }
                if (systemCalendarPluginTaskCallback != null) {
                    systemCalendarPluginTaskCallback.onErro("Permissions Denied");
                }
                AppMethodBeat.o(77757);
            }

            // Reports a failed permission request with the same two messages addEvent uses, so
            // callers can handle all four operations alike.
            @Override
            public void onPermissionsError(String s, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(77765);
                if (systemCalendarPluginTaskCallback != null) {
                    systemCalendarPluginTaskCallback.onErro("Permissions Denied erro");
                }
                AppMethodBeat.o(77765);
            }
        });
        AppMethodBeat.o(77863);
    }

    /**
     * Public, unlike the other Direct methods, so a caller can run the update without going
     * through the permission request. It passes the same seven fields as addEventDirect to
     * helper.updateEvent and reports through onSuccess only.
     */
    public static void updateEventDirect(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback systemCalendarPluginTaskCallback) {
        AppMethodBeat.i(77906);
        CtripCalendarEventHelper helper = new CtripCalendarEventHelper(activity);
        JSONObject resultObject = helper.updateEvent(addCalendarEventParams.title, addCalendarEventParams.desc, addCalendarEventParams.location, addCalendarEventParams.start, addCalendarEventParams.end, addCalendarEventParams.hasAlarm, addCalendarEventParams.remindMinutes);
        if (systemCalendarPluginTaskCallback != null) {
            systemCalendarPluginTaskCallback.onSuccess(resultObject);
        }
        AppMethodBeat.o(77906);
    }

    /**
     * Same permission flow again; the granted path calls removeEventDirect, and a removal also
     * needs WRITE_CALENDAR to be granted.
     */
    public static void removeEvent(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback systemCalendarPluginTaskCallback) {
        AppMethodBeat.i(77872);

        CTPermissionHelper.requestPermissions(activity, new String[]{
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR}, false, new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(77788);
                if (permissions != null && permissions.length > 0 && permissionResults != null && permissionResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (Manifest.permission.WRITE_CALENDAR.equalsIgnoreCase(permissions[i]) && permissionResults[i].grantResult == PackageManager.PERMISSION_GRANTED) {
                            removeEventDirect(activity, addCalendarEventParams, systemCalendarPluginTaskCallback);
                            AppMethodBeat.o(77788);
                            return;
                        }
                    }
                }
                if (systemCalendarPluginTaskCallback != null) {
                    systemCalendarPluginTaskCallback.onErro("Permissions Denied");
                }
                AppMethodBeat.o(77788);
            }

            @Override
            public void onPermissionsError(String s, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(77798);
                if (systemCalendarPluginTaskCallback != null) {
                    systemCalendarPluginTaskCallback.onErro("Permissions Denied erro");
                }
                AppMethodBeat.o(77798);
            }
        });
        AppMethodBeat.o(77872);
    }

    /**
     * Only title, start and end are passed, so desc, location, hasAlarm and remindMinutes in the
     * params play no part in removal.
     */
    private static void removeEventDirect(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback systemCalendarPluginTaskCallback) {
        AppMethodBeat.i(77922);
        CtripCalendarEventHelper helper = new CtripCalendarEventHelper(activity);
        JSONObject resultObject = helper.removeEvent(addCalendarEventParams.title, addCalendarEventParams.start, addCalendarEventParams.end);
        if (systemCalendarPluginTaskCallback != null) {
            systemCalendarPluginTaskCallback.onSuccess(resultObject);
        }
        AppMethodBeat.o(77922);
    }


    /**
     * Even this lookup needs WRITE_CALENDAR to be granted, because the callback checks only that
     * permission before calling isEventExistDirect.
     */
    public static void isEventExist(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback systemCalendarPluginTaskCallback) {
        AppMethodBeat.i(77883);

        CTPermissionHelper.requestPermissions(activity, new String[]{
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR}, false, new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(77826);
                if (permissions != null && permissions.length > 0 && permissionResults != null && permissionResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (Manifest.permission.WRITE_CALENDAR.equalsIgnoreCase(permissions[i]) && permissionResults[i].grantResult == PackageManager.PERMISSION_GRANTED) {
                            // A granted WRITE_CALENDAR runs the lookup right away and returns,
                            // skipping the denial message below.
                            isEventExistDirect(activity, addCalendarEventParams, systemCalendarPluginTaskCallback);
                            AppMethodBeat.o(77826);
                            return;
                        }
                    }
                }
                if (systemCalendarPluginTaskCallback != null) {
                    systemCalendarPluginTaskCallback.onErro("Permissions Denied");
                }
                AppMethodBeat.o(77826);
            }

            @Override
            public void onPermissionsError(String s, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(77833);
                if (systemCalendarPluginTaskCallback != null) {
                    systemCalendarPluginTaskCallback.onErro("Permissions Denied erro");
                }
                AppMethodBeat.o(77833);
            }
        });
        AppMethodBeat.o(77883);
    }

    /**
     * Like removal, it identifies the event by title, start and end only. The answer is carried
     * inside the resultObject handed to onSuccess, not through a separate callback.
     */
    private static void isEventExistDirect(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback systemCalendarPluginTaskCallback) {
        AppMethodBeat.i(77937);
        CtripCalendarEventHelper helper = new CtripCalendarEventHelper(activity);
        JSONObject resultObject = helper.isCalendarEventExist(addCalendarEventParams.title, addCalendarEventParams.start, addCalendarEventParams.end);
        if (systemCalendarPluginTaskCallback != null) {
            systemCalendarPluginTaskCallback.onSuccess(resultObject);
        }
        AppMethodBeat.o(77937);
    }

    /**
     * Shared by all four operations: onSuccess carries the helper's JSONObject and onErro carries
     * a fixed permission message. Every call site checks for null first, so a null callback is
     * allowed and just drops the outcome.
     */
    public interface SystemCalendarPluginTaskCallback {
        void onSuccess(JSONObject resultObject);

        void onErro(String error);
    }
}
