/*
 * Bridges a React Native calendar component to the native calendar view. React sets the
 * crnParamData prop, which is turned into a calendar options builder and applied to the view. The
 * refreshSomeConfigs and channelData commands then update a view that already exists. While the
 * options are built, listeners are attached that turn native selection, month, scroll and height
 * changes into direct events keyed to the view's React tag. Per-day configurations are translated
 * from the bridge model into the native day model by one shared helper, used both on first setup
 * and on refresh.
 */
package ctrip.business.crnviews.calendar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;

import ctrip.base.ui.ctcalendar.CtripWeekViewBase;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarOptions;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarV2ThemeUtil;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarView;
import ctrip.base.ui.ctcalendar.v2.callback.CtripCalendarOnMonthSelectedListener;
import ctrip.base.ui.ctcalendar.v2.callback.CtripCalendarPagerHightChangeListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarDoubleSelectedListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarScrollListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarSingleSelectedListener;
import ctrip.base.ui.ctcalendar.v2.model.CalendarUpdateConfig;
import ctrip.base.ui.ctcalendar.v2.model.DayConfig;
import ctrip.base.ui.ctcalendar.v2.model.MonthSubTitleModel;
import ctrip.base.ui.ctcalendar.v2.model.OnCalendarScrolledModel;
import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectedModel;
import ctrip.business.crnviews.calendar.events.OnCalendarActioEvent;
import ctrip.business.crnviews.calendar.events.OnDidSelectedDateEvent;
import ctrip.business.crnviews.calendar.events.OnGetCurrentViewHeightEvent;
import ctrip.business.plugin.crn.calendar.NativeCalendarModule;
import ctrip.business.plugin.task.CalendarPluginTask;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.UBTLogUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @class			CRNCtripCalendarManager.java
 * @package_name	ctrip.business.crnviews.calendar
 * @description		RN Calendar UI manager core class
 */
@ProguardKeep
public class CRNCtripCalendarManager extends SimpleViewManager
{

	/**
	 * Command ids exported through getCommandsMap. JavaScript sends the string name, and
	 * receiveCommand switches on these integers, so the values must stay distinct and match the
	 * map.
	 */
	private final static int REFRESH_SOME_CONFIGS = 1;
	private final static int CHANNEL_DATA = 2;
	/**
	 * Values placed in the type field of onActionCallback payloads so JavaScript can tell these
	 * three actions apart, since all of them share one event name.
	 */
	private static final String ACTION_NAME_SELECTED_FIRSTDATE = "onDidSelectedFirstDate";
	private static final String ACTION_NAME_SELECTED_MONTH = "didSelectedMonth";
	private static final String ACTION_NAME_ONSCROLLED = "onScrolled";

    /** 日历控件配置 */
    @ProguardKeep
	public static class CRNCalendarUpdateConfig implements Serializable
    {
		/**
		 * Keys are passed through unchanged to the native day-config map. Each value is translated
		 * into the native day model before use.
		 */
		public Map<String, NativeCalendarModule.CalendarDayConfig> dayConfig;
		/**
		 * Month subtitle configs, handed to the native update config as they are.
		 */
		public Map<String, MonthSubTitleModel> hMonthConfig;
	}
	
	/**
	 * create CtripCalendarView
	 */
	@Override
	protected View createViewInstance_2(ThemedReactContext reactContext)
	{
		// Delegates to the overload that returns the concrete calendar view type, which is the
		// type the prop setter and commands cast to.
		return this.createViewInstance(reactContext);
	}

	protected CtripCalendarView createViewInstance(ThemedReactContext reactContext)
	{
		// Options are applied later, by setCrnParamData, when the prop arrives.
		CtripCalendarView ctripCalendarView = new CtripCalendarView(reactContext);

		return ctripCalendarView;
	}
	
	@Override
	public Map<String, Integer> getCommandsMap()
	{
		// Builds a fresh map on each call, mapping the JavaScript command names to the ids handled
		// in receiveCommand.
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("refreshSomeConfigs", REFRESH_SOME_CONFIGS);
		map.put("channelData", CHANNEL_DATA);
		return map;
	}

	@Override
	public Map getExportedCustomDirectEventTypeConstants()
	{
		// Registers three direct events, and each registrationName is the JavaScript prop that
		// receives the payload. The first-date, month and scroll actions all go through
		// onActionCallback and are told apart by their type field.
		return MapBuilder.of("onDidSelectedDate", MapBuilder.of("registrationName", "onDidSelectedDate"),
				"onGetCurrentViewHeight", MapBuilder.of("registrationName", "onGetCurrentViewHeight"),
				"onActionCallback", MapBuilder.of("registrationName", "onActionCallback"));
	}
	
	@Override
	public void receiveCommand(@NonNull View root, int commandId, @Nullable ReadableArray args)
	{
        // The cast relies on every view managed here having been created by createViewInstance.
        this.receiveCommand((CtripCalendarView) root, commandId, args);
	}
	
	/**
	 * call "refreshSomeConfigs" method
	 * @param root	CtripCalendarView instance
	 * @param commandId		command
	 * @param args
	 */
	public void receiveCommand(@NonNull CtripCalendarView root, int commandId, @Nullable ReadableArray args)
	{
		// Base-class handling runs before this class's own command switch.
		super.receiveCommand(root, commandId, args);
		switch (commandId)
		{
		case REFRESH_SOME_CONFIGS:
			// refreshSomeConfigs reads only the first argument. A null or empty argument array is
			// ignored.
			if (args == null || args.size() == 0)
			{
				return;
			}
			ReadableMap crnParamData = args.getMap(0);
			
			// The payload is logged as a metric before the null check, so a null map is still
			// recorded, with an empty configuration string.
			Map<String, String> logMap = new HashMap<>();
			logMap.put("configuration", crnParamData == null ? "" : crnParamData.toString());
			UBTLogUtil.logMetric("o_platform_calendar_crn_view_someconfig", 0f, logMap);

			if (crnParamData == null)
			{
				return;
			}
			// Maps the bridge map onto a POJO holding only dayConfig and hMonthConfig. If the
			// conversion yields null, the view is left unchanged.
			CRNCalendarUpdateConfig calendarUpdateConfig = ReactNativeJson.convertToPOJO(crnParamData,
					CRNCalendarUpdateConfig.class);
			if(calendarUpdateConfig == null)
			{
				return;
			}
			// A refresh updates only the day and month-title configs. It does not rebuild the
			// options or the listeners set up from the prop.
			root.refreshConfigs(transToNativeCalendarUpdateConfig(calendarUpdateConfig));
			break;
        case CHANNEL_DATA:
            // args is passed through as received, which may be null or empty.
            CRNCalendarViewChannelCommand.doChannelCommand(root, args);
            break;
		default:
			break;
		}
	}
	
	/**
	 * CRNSDK define view name
	 */
	@Override
	public String getName() {
		// Must match the component name that the JavaScript side uses to look up this native view.
		return "CRNCalendarView";
	}

	/**
	 * Runs each time the crnParamData prop changes. Every run builds a complete new options object
	 * with fresh listeners and applies it to the view.
	 */
	@ReactProp(name = "crnParamData")
	public void setCrnParamData(CtripCalendarView ctripCalendarView, ReadableMap crnParamData)
	{
		Map<String, String> logMap = new HashMap<>();
		logMap.put("configuration", crnParamData == null ? "" : crnParamData.toString());
		// Logged as a trace before the null check, so a null prop is still recorded with an empty
		// string.
		UBTLogUtil.logTrace("o_platform_calendar_crn_view", logMap);

		if (crnParamData == null)
		{
			return;
		}
		// The same map is both converted into typed params and passed raw to the builder. The raw
		// map's hasKey tells which fields JavaScript actually sent, which primitive POJO fields
		// cannot show.
		NativeCalendarModule.CalendarParams calendarParams = ReactNativeJson.convertToPOJO(crnParamData,
				NativeCalendarModule.CalendarParams.class);
		if (calendarParams == null)
		{
			return;
		}
		CtripCalendarOptions.Builder ctripCalendarBuilder = parseCtripCalendarBuilder(calendarParams, crnParamData, ctripCalendarView);
		// A null builder, returned whenever topTabNames is present, means the prop is ignored
		// entirely.
		if (ctripCalendarBuilder != null)
		{
			ctripCalendarView.setOptions(ctripCalendarBuilder.build(), true);
		}
	}

	/**
	 * convert RN calendar param data into CtripCalendarOptions
	 * @param calendarParams param data
	 * @param rnParamJson param JSON data
	 * @return return CalendarOptions.BUilder
	 */
	private CtripCalendarOptions.Builder parseCtripCalendarBuilder(NativeCalendarModule.CalendarParams calendarParams, ReadableMap rnParamJson, final CtripCalendarView ctripCalendarView)
	{
		// Builds the options in a fixed order. The GMT+8 flag comes first because every
		// date-string conversion below uses it. Then come day and month configs, dates,
		// configuration fields and finally listeners.
		CtripCalendarOptions.Builder ctripCalendarBuilder = new CtripCalendarOptions.Builder();
		NativeCalendarModule.Configuration configuration = calendarParams.configuration;
		Map<String,NativeCalendarModule.CalendarDayConfig> dayConfig = calendarParams.dayConfig;
		Map<String, MonthSubTitleModel> hMonthConfig = null;
		if(configuration != null)
		{
			hMonthConfig = configuration.hMonthConfig;
		}

        // Any non-null topTabNames value, even an empty one, makes this view skip configuration.
        if(calendarParams.topTabNames != null)
		{
            return null;
		}

		ReadableMap configurationMap = null;
		if(rnParamJson.hasKey("configuration")){
			configurationMap = rnParamJson.getMap("configuration");
		}

		// GMT+8 mode is on only when configuration was sent, the raw map contains isGMT08, and its
		// value is true. Any missing piece gives false.
		boolean isGMT08 = (configurationMap != null && configuration != null
				&& configurationMap.hasKey("isGMT08") && configuration.isGMT08) ? true : false;
		ctripCalendarBuilder.setGMT08(isGMT08);

		if(dayConfig != null)
		{
			ctripCalendarBuilder.setDayConfigs(this.transDayConfig(dayConfig));
		}
		
		if(hMonthConfig != null)
		{
			ctripCalendarBuilder.setMonthTitleConfigs(hMonthConfig);
		}
		
		// Each date is set only when its key is present, so keys that were left out keep the
		// builder's defaults instead of a conversion of a null string.
		if (rnParamJson.hasKey("startDate")){
			ctripCalendarBuilder.setStartCalendar(CalendarPluginTask.transDateStrToCalendar(calendarParams.startDate,isGMT08));
		}

		if (rnParamJson.hasKey("endDate")){
			ctripCalendarBuilder.setEndCalendar(CalendarPluginTask.transDateStrToCalendar(calendarParams.endDate,isGMT08));
		}

		if (rnParamJson.hasKey("currentDate")){
			ctripCalendarBuilder.setCurrentCalendar(CalendarPluginTask.transDateStrToCalendar(calendarParams.currentDate,isGMT08));
		}

		if (rnParamJson.hasKey("selectedDate")){
			ctripCalendarBuilder.setSelectCalendarStart(CalendarPluginTask.transDateStrToCalendar(calendarParams.selectedDate,isGMT08));
		}

		// selectedDates is read after selectedDate, so when both keys are sent the list wins for
		// the start date. One entry sets the start and clears the end. Two or more entries set
		// start and end from the first two and ignore the rest. An empty list changes nothing.
		if(rnParamJson.hasKey("selectedDates"))
		{
			List<String> selectedDates = calendarParams.selectedDates;
			if(selectedDates != null && selectedDates.size() > 0)
			{
				if(selectedDates.size() == 1) //单选情况
				{
					ctripCalendarBuilder.setSelectCalendarStart(CalendarPluginTask.transDateStrToCalendar(selectedDates.get(0),isGMT08));
					ctripCalendarBuilder.setSelectCalendarEnd(null);
				}
				
				if(selectedDates.size() >= 2) //双选情况
				{
					ctripCalendarBuilder.setSelectCalendarStart(CalendarPluginTask.transDateStrToCalendar(selectedDates.get(0),isGMT08));
					ctripCalendarBuilder.setSelectCalendarEnd(CalendarPluginTask.transDateStrToCalendar(selectedDates.get(1),isGMT08));
				}
			}
		}

		// Configuration fields are applied only when both the typed object and the raw map exist.
		// hasKey on the raw map separates a field that was left out from one sent as false or
		// zero.
		if(configuration != null && configurationMap != null)
		{
			if(configurationMap.hasKey("businessCode"))
			{
				ctripCalendarBuilder.setBiztype(configuration.businessCode);
			}

			if(configurationMap.hasKey("showToday"))
			{
				ctripCalendarBuilder.setShowToday(configuration.showToday);
			}

			if(configurationMap.hasKey("showHolidayInfo"))
			{
				Boolean showHolidayInfo = configuration.showHolidayInfo;
				// A present key with a null value leaves the vacation-icon setting at the
				// builder's default.
				if(showHolidayInfo != null)
				{
					ctripCalendarBuilder.setShowVacationIcon(showHolidayInfo);
				}
			}

            if (configurationMap.hasKey("showDaysSubTitle")) {
                ctripCalendarBuilder.setIsFourLines(configuration.showDaysSubTitle);
            }

            if (configurationMap.hasKey("themeColorType")) {
				// Only orange (type 1) and royalBlue (type 2), compared case-insensitively, change
				// the theme type. Any other string leaves it unchanged.
				if("orange".equalsIgnoreCase(configuration.themeColorType))
				{
					ctripCalendarBuilder.setThemeColorType(1);
				}

				if("royalBlue".equalsIgnoreCase(configuration.themeColorType))
				{
					ctripCalendarBuilder.setThemeColorType(2);
				}
            }

            if (configurationMap.hasKey("reverse")) {
                ctripCalendarBuilder.setReverse(configuration.reverse);
            }

            // Only default selects the vertical layout. Any other value, including an unrecognized
            // one, selects horizontal. The month display type is set only for the three named
            // horizontal variants; for example, horizontalScroll gives horizontal style with
            // horizontally scrolling months.
            if (configurationMap.hasKey("calendarType")) {
                if ("default".equalsIgnoreCase(configuration.calendarType)) {
                    ctripCalendarBuilder.setCalendarStyle(CtripCalendarOptions.CalendarStyle.VERTICAL);
                } else {
                    ctripCalendarBuilder.setCalendarStyle(CtripCalendarOptions.CalendarStyle.HORIZONTAL);
                    if ("horizontalScroll".equalsIgnoreCase(configuration.calendarType)) {
                        ctripCalendarBuilder.setMonthDisplayType(CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL);
                    } else if ("horizontalScrollSubTitle".equalsIgnoreCase(configuration.calendarType)) {
                        ctripCalendarBuilder.setMonthDisplayType(CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL_SUBTITLE);
                    } else if ("horizontalDefault".equalsIgnoreCase(configuration.calendarType)) {
                        ctripCalendarBuilder.setMonthDisplayType(CtripCalendarOptions.MonthDisPlayType.CENTER);
                    }
                }
            }

			// Unlike most fields here, the select type is always set. It starts as single, and
			// anything except double, including a null sent under the key, yields single.
			String selectType = "single";
			if(configurationMap.hasKey("selectType"))
			{
				selectType = configuration.selectType;
			}
			if("double".equalsIgnoreCase(selectType))
			{
				ctripCalendarBuilder.setDateSelectType(CtripCalendarOptions.DateSelectType.DOUBLE);
			}
			else
			{
				ctripCalendarBuilder.setDateSelectType(CtripCalendarOptions.DateSelectType.SINGLE);
			}

			if(configurationMap.hasKey("isUnScrollToDayAfterReload"))
			{
                ctripCalendarBuilder.setIsUnScrollToDayAfterReload(configuration.isUnScrollToDayAfterReload);
			}


			// Same-day choice is always set explicitly. It is true only when the key is present
			// with a non-null true value, otherwise false.
			if(configurationMap.hasKey("chooseSameDay"))
			{
				Boolean chooseSameDay = configuration.chooseSameDay;
				if(chooseSameDay != null)
				{
					ctripCalendarBuilder.setCanChooseSameDay(chooseSameDay);
				}
				else
				{
					ctripCalendarBuilder.setCanChooseSameDay(false);
				}
			}
			else
			{
				ctripCalendarBuilder.setCanChooseSameDay(false);
			}

			if (configurationMap.hasKey("leftSelectedLabel")){
				ctripCalendarBuilder.setLeftSelectedLabel(configuration.leftSelectedLabel);
			}

			if (configurationMap.hasKey("rightSelectedLabel")){
				ctripCalendarBuilder.setRightSelectedLabel(configuration.rightSelectedLabel);
			}

			if (configurationMap.hasKey("someSelectedLabel")) {
				ctripCalendarBuilder.setSomeSelectedLabelbel(configuration.someSelectedLabel);
			}
		}

		// A final copy of the flag for the anonymous listeners below, which convert selected dates
		// with the value fixed at this build.
		final boolean fGMT08Value = isGMT08;
		//listener settings

		//setup 双选日历选中的监听器
		ctripCalendarBuilder.setViewCalendarDoubleSelectedListener(new OnViewCalendarDoubleSelectedListener(){

			@Override
			public void onLeftDateSelected(
					ViewCalendarSelectedModel leftSelectedDateInfo) {
				// The first date of a range is reported through onActionCallback with type
				// onDidSelectedFirstDate. Only the completed range reaches onDidSelectedDate.
				super.onLeftDateSelected(leftSelectedDateInfo);
				((ThemedReactContext) ctripCalendarView.getContext()).getCatalystInstance()
				.getNativeModule(UIManagerModule.class)
				.getEventDispatcher()
				.dispatchEvent(
						new OnCalendarActioEvent(
								ctripCalendarView.getId(),
								getActionCallbackMap(ACTION_NAME_SELECTED_FIRSTDATE,
										getCallBackSingleSelectedDate(
												leftSelectedDateInfo,
												fGMT08Value))));
			}

			@Override
			public void onRightDateSelected(
					List<ViewCalendarSelectedModel> resultList) {
				// The completed range is sent as onDidSelectedDate with arrays of two timestamps,
				// date strings and holiday names. A list shorter than two yields an empty payload.
				super.onRightDateSelected(resultList);
				((ThemedReactContext) ctripCalendarView.getContext()).getCatalystInstance()
				.getNativeModule(UIManagerModule.class)
				.getEventDispatcher()
				.dispatchEvent(
						new OnDidSelectedDateEvent(
								ctripCalendarView.getId(),
								getCallBackDoubleSelectedDate(resultList, fGMT08Value)));
			}
		});

		//setup 单选日历选中的监听器
		ctripCalendarBuilder.setViewCalendarSingleSelectedListener(new OnViewCalendarSingleSelectedListener(){

			@Override
			public void onDateSingleCancleSelected(
					ViewCalendarSelectedModel resultInfo) {
				super.onDateSingleCancleSelected(resultInfo);
			}

			@Override
			public void onDateSingleSelected(ViewCalendarSelectedModel resultInfo) {
				// A single pick uses the same onDidSelectedDate event as a range, but with scalar
				// date, dateString and holidayName fields instead of arrays.
				super.onDateSingleSelected(resultInfo);
				((ThemedReactContext) ctripCalendarView.getContext()).getCatalystInstance()
				.getNativeModule(UIManagerModule.class)
				.getEventDispatcher()
				.dispatchEvent(
						new OnDidSelectedDateEvent(
								ctripCalendarView.getId(),
								getCallBackSingleSelectedDate(resultInfo, fGMT08Value)));
			}
		});

		//setup listener for monitoring calendar's height
		ctripCalendarBuilder.setCalendarPagerHightChangeListener(new CtripCalendarPagerHightChangeListener(){

			// Forwards each reported height to onGetCurrentViewHeight unchanged.
			@Override
			public void onPagerHightChange(int currentHight) {
				((ThemedReactContext) ctripCalendarView.getContext()).getCatalystInstance()
				.getNativeModule(UIManagerModule.class)
				.getEventDispatcher()
				.dispatchEvent(
						new OnGetCurrentViewHeightEvent(
								ctripCalendarView.getId(),
								currentHight));
			}
		});

		//setup select month listener
        ctripCalendarBuilder.setCalendarOnMonthSelectedListener(new CtripCalendarOnMonthSelectedListener() {
            @Override
            public void onMonthSelectedListener(Calendar calendar) {
                UIManagerModule uiManagerModule = ((ThemedReactContext) ctripCalendarView.getContext()).getCatalystInstance()
                        .getNativeModule(UIManagerModule.class);
                EventDispatcher eventDispatcher = uiManagerModule.getEventDispatcher();
                WritableMap monthMap = new WritableNativeMap();
                // The month is formatted by the calendar utility as a year-month string and
                // wrapped as a didSelectedMonth action.
                monthMap.putString("month", CtripCalendarUtil.calendar2yyyyMM(calendar));
                eventDispatcher.dispatchEvent(new OnCalendarActioEvent(ctripCalendarView.getId(),
                        getActionCallbackMap(ACTION_NAME_SELECTED_MONTH, monthMap)));
            }
        });

		//setup calendar scroll listener
		ctripCalendarBuilder.setViewCalendarScrollListener(new OnViewCalendarScrollListener() {
			@Override
			public void onScrolled(OnCalendarScrolledModel scrolledModel) {
				super.onScrolled(scrolledModel);
				EventDispatcher eventDispatcher = ((ThemedReactContext) ctripCalendarView.getContext()).getCatalystInstance()
						.getNativeModule(UIManagerModule.class)
						.getEventDispatcher();
				// custom WritableMap by using fastjson
				WritableMap writableMap = null;
				try {
					// The scroll model is serialized to JSON and parsed back with fastjson to
					// build a bridge map. If any step throws, writableMap stays null and no scroll
					// event is sent.
					writableMap = ReactNativeJson.convertJsonToMap(JSON.parseObject(JSON.toJSONString(scrolledModel)));
				} catch (Exception e) {

				}
				if (writableMap != null) {
					eventDispatcher.dispatchEvent(new OnCalendarActioEvent(ctripCalendarView.getId(),
							getActionCallbackMap(ACTION_NAME_ONSCROLLED, writableMap)));
				}
			}

		});

		return ctripCalendarBuilder;
	}
	
    /**
     * Returns null only for a null input, which the caller has already rejected. Day configs go
     * through the same translation as on initial setup, and the month config reference is assigned
     * directly.
     */
    private CalendarUpdateConfig transToNativeCalendarUpdateConfig(CRNCalendarUpdateConfig calendarUpdateConfig)
	{
        if(calendarUpdateConfig != null)
		{
			CalendarUpdateConfig nativeCalendarUpdateConfig = new CalendarUpdateConfig();
			Map<String, NativeCalendarModule.CalendarDayConfig> dayConfig = calendarUpdateConfig.dayConfig;
			nativeCalendarUpdateConfig.dayConfig = transDayConfig(dayConfig);
			nativeCalendarUpdateConfig.monthConfig = calendarUpdateConfig.hMonthConfig;
            return nativeCalendarUpdateConfig;
		}
        return null;
	 }
	
    /**
     * Returns null for a null map and a new map otherwise. An empty input gives an empty map.
     * Entries with null values are dropped, so the result can have fewer keys than the input.
     */
    private Map<String, DayConfig> transDayConfig(Map<String, NativeCalendarModule.CalendarDayConfig> calendarDayConfig)
	{
        //convert calendarDayConfig-> dayConfig
		if(calendarDayConfig == null)
		{
			return null;
		}
		Map<String,DayConfig> dayConfigHashMap = new HashMap<String,DayConfig>();
		
		if(calendarDayConfig != null && !calendarDayConfig.isEmpty())
		{
			for(String dateTimeStr : calendarDayConfig.keySet())
			{
				NativeCalendarModule.CalendarDayConfig oneConfig = calendarDayConfig.get(dateTimeStr);
				if(oneConfig == null)
				{
					continue;
				}
				DayConfig dayConfig = new DayConfig();

				// The boolean icon flag becomes 1 or 0. Null title and subtitle become empty
				// strings, so the native model never receives null text.
				dayConfig.setInfoIconType(oneConfig.infoIconType ? 1 : 0);
				dayConfig.setDisable(oneConfig.disable);
				
				String title = oneConfig.title != null ? oneConfig.title : "";
				dayConfig.setPrice(title);
				
				String subTitle = oneConfig.subTitle != null ? oneConfig.subTitle : "";
				dayConfig.setLabel(subTitle);
				
				// Highlighted titles use the theme red; all others use a fixed color integer.
				int priceColor = oneConfig.highligtTitle ? CtripCalendarV2ThemeUtil.RED_COLOR : -13421773;
				dayConfig.setPriceColor(priceColor);
				
				// subTitleColorType codes map as 2 to blue, 1 to green, 0 to red and 3 to royal
				// blue. Null or any other code falls back to red, so 0 and unknown codes look the
				// same.
				int labelColor = CtripWeekViewBase.LABEL_RED;
				String subTitleColorType = oneConfig.subTitleColorType;
				if("2".equalsIgnoreCase(subTitleColorType))
				{
					labelColor = CtripWeekViewBase.LABEL_BLUE;
				}
				else if("1".equalsIgnoreCase(subTitleColorType))
				{
					labelColor = CtripWeekViewBase.LABEL_GREEN;
				}
				else if("0".equalsIgnoreCase(subTitleColorType))
				{
					labelColor = CtripWeekViewBase.LABEL_RED;
				}
				else if("3".equalsIgnoreCase(subTitleColorType))
				{
					labelColor = CtripCalendarV2ThemeUtil.ROYAL_BLUE_THEMECOLOR;
				}
				dayConfig.setLabelColor(labelColor);
				
				dayConfig.setDayDefaultColorType(oneConfig.dayDefaultColorType);
				
				dayConfigHashMap.put(dateTimeStr, dayConfig);
			}
		}
		
		return dayConfigHashMap;
	}
	
    /**
     * Wraps an action payload as a map with type holding the action name and param holding the
     * value map.
     */
    private WritableMap getActionCallbackMap(String action, WritableMap value)
	{
        WritableMap responsObj = Arguments.createMap();
        responsObj.putString("type", action);
        responsObj.putMap("param", value);
		return responsObj;
	}
	
	//事件回调参数map
	private WritableMap getCallBackSingleSelectedDate(ViewCalendarSelectedModel model, boolean fGMT08)
	{
		// A null model gives an empty map rather than null, so the event still fires, just without
		// fields.
		WritableMap responseObj = Arguments.createMap();
		if(null != model)
		{
			//返回选中对象
			responseObj.putDouble("date", calendar2Timestamp(model.calendar, fGMT08));
            responseObj.putString("dateString", CtripCalendarUtil.calendar2yyyyMMdd(model.calendar));
            String holidayNameString = (model.holidayName != null) ? model.holidayName : "";
            responseObj.putString("holidayName", holidayNameString);
		}
		
		return responseObj;
	}
	
	private WritableMap getCallBackDoubleSelectedDate(List<ViewCalendarSelectedModel> selectedDates, boolean fGMT08)
	{
		WritableMap responseObj = Arguments.createMap();
		// Only the first two entries are used; fewer than two gives an empty map.
		if(selectedDates != null && selectedDates.size() >= 2)
		{
			//返回选中对象
			WritableNativeArray dateStamps = new WritableNativeArray();
			dateStamps.pushDouble(calendar2Timestamp(selectedDates.get(0).calendar, fGMT08));
			dateStamps.pushDouble(calendar2Timestamp(selectedDates.get(1).calendar, fGMT08));
			responseObj.putArray("date", dateStamps);
			
			WritableNativeArray dateStrings = new WritableNativeArray();
			dateStrings.pushString(CtripCalendarUtil.calendar2yyyyMMdd(selectedDates.get(0).calendar));
			dateStrings.pushString(CtripCalendarUtil.calendar2yyyyMMdd(selectedDates.get(1).calendar));
			responseObj.putArray("dateString", dateStrings);
			
			WritableNativeArray holidayNames = new WritableNativeArray();
            String holidayNameString1 = (selectedDates.get(0).holidayName != null) ? selectedDates.get(0).holidayName : "";
			holidayNames.pushString(holidayNameString1);
            String holidayNameString2 = (selectedDates.get(1).holidayName != null) ? selectedDates.get(1).holidayName : "";
			holidayNames.pushString(holidayNameString2);
			responseObj.putArray("holidayName", holidayNames);
		}
		
		return responseObj;
	}

    /**
     * Returns 0 for a null calendar. Outside GMT+8 mode, the year, month and day are copied into a
     * Calendar in the device's default zone at midnight. For example, a calendar holding some date
     * at any hour maps to 00:00:00.000 local time on that date. In GMT+8 mode, the calendar's own
     * instant is used.
     */
    private static long calendar2Timestamp(Calendar calendar, boolean fGMT08)
	{
		long timeStamp = 0L;
		if(null != calendar)
		{
			//如果不是东八区，日历控件内部使用东八区，这里需要转为当前区
			if(!fGMT08)
			{
				Calendar calendarTmp = Calendar.getInstance();
				calendarTmp.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
				// Setting the date and time fields leaves the milliseconds that getInstance took
				// from the current time, so they are zeroed separately.
				calendarTmp.set(Calendar.MILLISECOND, 0);
				calendar = calendarTmp;
			}
			timeStamp = calendar.getTimeInMillis();
		}
		return timeStamp;
	}

}
