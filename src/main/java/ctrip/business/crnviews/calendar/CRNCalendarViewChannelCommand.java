/*
 * Runs commands sent from React Native against a CtripCalendarView. doChannelCommand parses the
 * first array entry into a type string and a data map. It acts only when the type is
 * showSelectTips, converting the data into a ViewCalendarSelectTipsModel and showing it. Any other
 * type, an empty array or a null entry does nothing.
 */
package ctrip.business.crnviews.calendar;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.base.ui.ctcalendar.v2.CtripCalendarView;
import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectTipsModel;
import ctrip.crn.utils.ReactNativeJson;

/**
 * RN 日历视图命令操作类
 */

public class CRNCalendarViewChannelCommand {
    //type：命令名
    //data：数据
    public static class ChannelDataModel {
        String type;
        ReadableMap data;

        /**
         * The private constructor makes parseChannelData the only place that builds instances.
         */
        private ChannelDataModel() {}
    }
    private static String showSelectTipsCommand = "showSelectTips";

    private static ChannelDataModel parseChannelData(ReadableArray obj) {
        AppMethodBeat.i(72458);
        if (obj == null || obj.size() == 0) {
            AppMethodBeat.o(72458);
            return null;
        }
        // Entries after the first are ignored.
        ReadableMap readableMap = obj.getMap(0);
        if (readableMap == null) {
            AppMethodBeat.o(72458);
            return null;
        }
        ChannelDataModel channelData = new ChannelDataModel();
        channelData.type = readableMap.getString("type");
        channelData.data = readableMap.getMap("data");
        AppMethodBeat.o(72458);
        return channelData;
    }

    public static void doChannelCommand(CtripCalendarView calendar, ReadableArray obj) {
        AppMethodBeat.i(72441);
        ChannelDataModel channelData = parseChannelData(obj);
        if (channelData == null) {
            AppMethodBeat.o(72441);
            return;
        }
        // Calling equals on the constant means a null type is treated as an unknown command
        // instead of throwing.
        if (showSelectTipsCommand.equals(channelData.type)) {
            ViewCalendarSelectTipsModel selectTipsModel =
                    ReactNativeJson.convertToPOJO(channelData.data, ViewCalendarSelectTipsModel.class);
            if (selectTipsModel != null) {
                calendar.showSelectTips(selectTipsModel);
            }
        }
        AppMethodBeat.o(72441);
    }
}
