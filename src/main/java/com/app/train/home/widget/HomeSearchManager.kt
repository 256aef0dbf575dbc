/*
 * Holds the home screen's train search state in one process-wide object: the current keyword
 * query, the selected departure calendar, a summary tag and a date-selectable flag.
 * loadSearchHistory restores the query from shared preferences or builds a default from two fixed
 * stations. updateKeywordQuery, swapStations and the date setters change it, and the build methods
 * turn it into TrainQuery objects whose stations come from the station database. saveSearch
 * persists it by storing the common station pair, recording the last route, posting a
 * trainSearchData event and writing the history. Most methods first let changeQuickRedirect take
 * over through PatchProxy, then bracket their body with AppMethodBeat.i/o using one id, calling o
 * before every early return.
 */
package com.app.train.home.widget

import android.text.TextUtils

import com.app.base.config.ZTConfigManager
import com.app.base.db.TrainDBUtil
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.model.KeywordQuery
import com.app.base.model.SearchCondition
import com.app.base.model.Station
import com.app.base.model.train6.TrainQuery
import com.app.base.utils.AppUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.JsonTools
import com.app.base.utils.JsonUtil
import com.app.base.utils.PubFun
import com.app.train.main.helper.TrainSearchHistory
import com.app.train.main.model.QuerySummaryTag
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import java.util.Calendar
import java.util.HashMap

import org.simple.eventbus.EventBus

object HomeSearchManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * The query shared by most methods below. It stays null until loadSearchHistory,
     * updateKeywordQuery or setKeywordQuery fills it, and several methods return early while it is
     * null.
     */
    private var keywordQuery: KeywordQuery? = null
    private var querySummaryTag: QuerySummaryTag? = null
    /**
     * Set from server time when the object is first used. selectDate replaces or mutates it, and
     * formatSelectedDate, buildTrainQuery and notifySearchChanged take their date from it, not
     * from keywordQuery.departureDate.
     */
    private var selectedCalendar = DateUtil.DateToCal(PubFun.getServerTime())
    /**
     * Only stored and returned here; nothing in this object reads it.
     */
    private var dateSelectable: Boolean = true
    /**
     * Key under which saveSearchHistory commits the query and loadSearchHistory reads it back as a
     * JSON string.
     */
    const val searchHistoryKey = "home_keyword_search_history"

    /**
     * Resolves the departure name through the station database, then overlays the query's show
     * name and precise-search flag. If the lookup yields no name, it returns a bare Station
     * carrying only the raw name and flag, so the show name is lost in that case.
     */
    private fun getFromStation(): Station {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35794, arrayOf(), Station::class.java)
            if (patchRedirectResult.isSupported) return patchRedirectResult.result as Station
        }
        AppMethodBeat.i(33885)
        var fromStation = TrainDBUtil.getInstance().getTrainStation(keywordQuery?.departureName)
        fromStation?.showName = keywordQuery?.departureShowName
        fromStation?.isCanPreciseSearch = keywordQuery?.isCanPreciseSearchFrom ?: false
        if (fromStation?.name.isNullOrEmpty()) {
            fromStation = Station().also {
                it.name = keywordQuery?.departureName
                it.isCanPreciseSearch = keywordQuery?.isCanPreciseSearchFrom ?: false
            }
        }
        AppMethodBeat.o(33885)
        return fromStation
    }

    /**
     * Mirrors getFromStation for the arrival side, using the arrival name, arrival show name and
     * isCanPreciseSearchTo.
     */
    private fun getToStation(): Station {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35795, arrayOf(), Station::class.java)
            if (patchRedirectResult.isSupported) return patchRedirectResult.result as Station
        }
        AppMethodBeat.i(33908)
        var toStation = TrainDBUtil.getInstance().getTrainStation(keywordQuery?.arrivalName)
        if (toStation != null) toStation.showName = keywordQuery?.arrivalShowName
        if (toStation != null) toStation.isCanPreciseSearch = keywordQuery?.isCanPreciseSearchTo ?: false
        if (TextUtils.isEmpty(toStation?.name)) {
            toStation = Station().also {
                it.name = keywordQuery?.arrivalName
                it.isCanPreciseSearch = keywordQuery?.isCanPreciseSearchTo ?: false
            }
        }
        AppMethodBeat.o(33908)
        return toStation
    }

    /**
     * A null query counts as not stale. A query whose newSearchCondition lacks any of its four
     * fields counts as stale. Otherwise it is stale when either location differs from the matching
     * station name, compared case-sensitively. Example: fromLocation A with departureName A, and
     * toLocation B with arrivalName C, gives true.
     */
    private fun isConditionStale(query: KeywordQuery?): Boolean {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(query), this, patchRedirect, false, 35779, arrayOf(KeywordQuery::class.java), Boolean::class.java)
            if (patchRedirectResult.isSupported) return patchRedirectResult.result as Boolean
        }
        AppMethodBeat.i(33668)
        if (query == null) {
            AppMethodBeat.o(33668)
            return false
        }
        if (query.newSearchCondition != null &&
                !TextUtils.isEmpty(query.newSearchCondition.fromLocation) &&
                !TextUtils.isEmpty(query.newSearchCondition.toLocation) &&
                !TextUtils.isEmpty(query.newSearchCondition.fromAreaId) &&
                !TextUtils.isEmpty(query.newSearchCondition.toAreaId)) {
            val result = !query.newSearchCondition.fromLocation.equals(query.departureName, false) ||
                    !query.newSearchCondition.toLocation.equals(query.arrivalName, false)
            AppMethodBeat.o(33668)
            return result
        }
        AppMethodBeat.o(33668)
        return true
    }

    /**
     * Saves the pair only when both database lookups in saveSearch succeeded; the precise-search
     * flags are stored along with the names.
     */
    private fun saveCommonStations(fromStation: Station?, toStation: Station?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(fromStation, toStation), this, patchRedirect, false, 35796, arrayOf(Station::class.java, Station::class.java), Void.TYPE)
            if (patchRedirectResult.isSupported) return
        }
        AppMethodBeat.i(33919)
        if (fromStation != null && toStation != null) {
            TrainDBUtil.getInstance().saveTrainCommonStation(fromStation.name, toStation.name, fromStation.isCanPreciseSearch, toStation.isCanPreciseSearch)
        }
        AppMethodBeat.o(33919)
    }

    /**
     * Writes the same query to two places: the preferences entry that loadSearchHistory reads, and
     * TrainSearchHistory.
     */
    private fun saveSearchHistory() {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35798, arrayOf(), Void.TYPE)
            if (patchRedirectResult.isSupported) return
        }
        AppMethodBeat.i(33950)
        ZTSharePrefs.getInstance().commitData(searchHistoryKey, keywordQuery)
        TrainSearchHistory.updateSearchHistory(keywordQuery)
        AppMethodBeat.o(33950)
    }

    /**
     * Returns before touching preferences or posting when either station is missing or has an
     * empty name.
     */
    private fun notifySearchChanged(fromStation: Station?, toStation: Station?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(fromStation, toStation), this, patchRedirect, false, 35797, arrayOf(Station::class.java, Station::class.java), Void.TYPE)
            if (patchRedirectResult.isSupported) return
        }
        AppMethodBeat.i(33946)
        if (fromStation == null || TextUtils.isEmpty(fromStation.name) || toStation == null || TextUtils.isEmpty(toStation.name)) {
            AppMethodBeat.o(33946)
            return
        }
        // Builds the route as from-name, hyphen, to-name, e.g. names A and B give "A-B".
        val lastSearchStation = String.format("%s-%s", fromStation.name, toStation.name)
        SharedPreferencesHelper.setString("lastSearchStation", lastSearchStation)
        SharedPreferencesHelper.setBoolean("needSyncToFlight", true)
        val depDate = formatSelectedDate()
        // The event carries both stations as JSON plus the selected calendar's date in yyyy-MM-dd
        // and is posted under the tag trainSearchData.
        EventBus.getDefault().post(JSONObjectBuilder.get().add("from", JsonUtil.toJsonObject(fromStation)).
        add("to", JsonUtil.toJsonObject(toStation)).add("date", depDate).build(), "trainSearchData")
        AppMethodBeat.o(33946)
    }

    /**
     * Exchanges departure and arrival name, show name, code and precise-search flag in place, and
     * asks newSearchCondition, if present, to exchange its own stations.
     */
    fun swapStations() {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35785, arrayOf(), Void.TYPE)
            if (patchRedirectResult.isSupported) return
        }
        AppMethodBeat.i(33775)
        val query = keywordQuery ?: run {
            AppMethodBeat.o(33775)
            return
        }
        // Departure values are copied first because the apply block overwrites them before the
        // arrival side is assigned.
        val departName = query.departureName
        val departShowName = query.departureShowName
        val departCode = query.departureCode
        val isCanPreciseSearchFrom = query.isCanPreciseSearchFrom
        query.apply {
            departureName = arrivalName
            departureShowName = arrivalShowName
            departureCode = arrivalCode
            arrivalName = departName
            arrivalShowName = departShowName
            arrivalCode = departCode
            // The explicit this is needed here: in the next line the bare name resolves to the
            // local copy, which still holds the old departure flag, rather than to the property.
            this.isCanPreciseSearchFrom = isCanPreciseSearchTo
            isCanPreciseSearchTo = isCanPreciseSearchFrom
            newSearchCondition?.exchangeStation()
        }
        AppMethodBeat.o(33775)
    }

    /**
     * Fills the date only when a query exists and its date is empty; an existing date is never
     * replaced.
     */
    fun ensureDepartureDate() {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35790, arrayOf(), Void.TYPE)
            if (patchRedirectResult.isSupported) return
        }
        AppMethodBeat.i(33813)
        if (keywordQuery != null && TextUtils.isEmpty(keywordQuery?.departureDate)) {
            keywordQuery?.departureDate = formatSelectedDate()
        }
        AppMethodBeat.o(33813)
    }

    fun setDepartureDate(departDate: String) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(departDate), this, patchRedirect, false, 35791, arrayOf(String::class.java), Void.TYPE)
            if (patchRedirectResult.isSupported) return
        }
        AppMethodBeat.i(33821)
        keywordQuery?.departureDate = departDate
        AppMethodBeat.o(33821)
    }

    /**
     * Picks the calendar to show: tomorrow when no time was stored, the stored time when it is not
     * before today, and tomorrow again when the stored time has passed. It hands the calendar to
     * the callback and then stores its millis, which the next call compares against.
     */
    fun selectDate(call: (Calendar) -> Unit) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(call), this, patchRedirect, false, 35782, arrayOf(Function1::class.java), Void.TYPE)
            if (patchRedirectResult.isSupported) return
        }
        AppMethodBeat.i(33720)
        val currentDay = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd")
        val lastSelecteTime = SharedPreferencesHelper.getLong("selectTime", 0)
        // Zero is the default of getLong, so it means nothing was stored yet. Tomorrow is built on
        // a clone so currentDay itself is left unchanged.
        if (lastSelecteTime == 0L) {
            selectedCalendar = currentDay.clone() as Calendar
            selectedCalendar.add(Calendar.DATE, 1)
        } else if (lastSelecteTime >= currentDay.timeInMillis) {
            // This branch mutates the existing calendar in place, so any caller still holding it
            // from getSelectedCalendar sees the change.
            selectedCalendar.timeInMillis = lastSelecteTime
        } else {
            selectedCalendar = currentDay.clone() as Calendar
            selectedCalendar.add(Calendar.DATE, 1)
        }
        call(selectedCalendar)
        SharedPreferencesHelper.setLong("selectTime", selectedCalendar.timeInMillis)
        AppMethodBeat.o(33720)
    }

    fun getSelectedCalendar() = selectedCalendar

    fun isDateSelectable(): Boolean = dateSelectable

    /** The selected date as the date dialog takes it. */
    fun dateForDialog(): String = formatSelectedDate()

    /**
     * Formats selectedCalendar with the given pattern, yyyy-MM-dd by default.
     */
    fun formatSelectedDate(regex: String = "yyyy-MM-dd"): String {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(regex), this, patchRedirect, false, 35788, arrayOf(String::class.java), String::class.java)
            if (patchRedirectResult.isSupported) return patchRedirectResult.result as String
        }
        AppMethodBeat.i(33804)
        val result = DateUtil.formatDate(selectedCalendar, regex)
        AppMethodBeat.o(33804)
        return result
    }

    /**
     * Builds a query with no stations, only fixed source and tour values, the train-query flag and
     * the selected date.
     */
    fun buildTrainQuery(): TrainQuery {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35787, arrayOf(), TrainQuery::class.java)
            if (patchRedirectResult.isSupported) return patchRedirectResult.result as TrainQuery
        }
        AppMethodBeat.i(33798)
        val query = TrainQuery()
        query.source = "TrainRecommendHome"
        query.tour_flag = "dc"
        query.isNeedQueryTrain = true
        query.date = formatSelectedDate()
        AppMethodBeat.o(33798)
        return query
    }

    /**
     * Returns the current query unless isConditionStale rejects it. A null query is not stale but
     * still yields null.
     */
    fun getValidQuery(): KeywordQuery? {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35780, arrayOf(), KeywordQuery::class.java)
            if (patchRedirectResult.isSupported) return patchRedirectResult.result as KeywordQuery?
        }
        AppMethodBeat.i(33676)
        val result = if (isConditionStale(keywordQuery)) null else keywordQuery
        AppMethodBeat.o(33676)
        return result
    }

    fun getKeywordQuery(): KeywordQuery? = keywordQuery

    fun setKeywordQuery(query: KeywordQuery?) {
        keywordQuery = query
    }

    fun getQuerySummaryTag(): QuerySummaryTag? = querySummaryTag

    fun setQuerySummaryTag(tag: QuerySummaryTag?) {
        querySummaryTag = tag
    }

    fun setSelectedCalendar(calendar: Calendar?) {
        // Accepts null, which sets the shared calendar that the formatting methods read.
        selectedCalendar = calendar
    }

    fun setDateSelectable(selectable: Boolean) {
        dateSelectable = selectable
    }

    /**
     * Writes the selected date into keywordQuery first, so the query and the returned TrainQuery
     * carry the same date. Stations are resolved at call time through getFromStation and
     * getToStation.
     */
    fun buildTrainQueryFromKeyword(): TrainQuery {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35786, arrayOf(), TrainQuery::class.java)
            if (patchRedirectResult.isSupported) return patchRedirectResult.result as TrainQuery
        }
        AppMethodBeat.i(33789)
        val date = formatSelectedDate()
        setDepartureDate(date)
        val trainQuery = TrainQuery(getFromStation(), getToStation(), date)
        AppMethodBeat.o(33789)
        return trainQuery
    }

    /**
     * An empty stored string leaves any in-memory query unchanged. A stored query that
     * isConditionStale rejects is dropped, and a default route is built only when no query
     * remains.
     */
    fun loadSearchHistory() {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35778, arrayOf(), Void.TYPE)
            if (patchRedirectResult.isSupported) return
        }
        AppMethodBeat.i(33640)
        val queryString = ZTSharePrefs.getInstance().getString(searchHistoryKey)
        if (!TextUtils.isEmpty(queryString)) {
            keywordQuery = JsonTools.getBean(queryString, KeywordQuery::class.java)
            if (isConditionStale(keywordQuery)) keywordQuery = null
        }
        if (keywordQuery == null) {
            // Both lookups are dereferenced without null checks below, so these fixed names must
            // exist in the station database.
            val fromStation = TrainDBUtil.getInstance().getTrainStation("上海")
            val toStation = TrainDBUtil.getInstance().getTrainStation("北京")
            keywordQuery = KeywordQuery().apply {
                this.departureName = fromStation.name
                this.departureCode = fromStation.code
                this.arrivalName = toStation.name
                this.arrivalCode = toStation.code
                // The condition copies the station names, so this default passes isConditionStale
                // as long as the configured area ids are non-empty. The area ids come from config,
                // with the literals used as fallbacks.
                this.newSearchCondition = SearchCondition().apply {
                    this.fromLocation = fromStation.name
                    this.toLocation = toStation.name
                    this.fromAreaId = ZTConfigManager.getConfig("trafficFlutterSwitch", "defaultFromAreaId", String::class.java, "310000")
                    this.toAreaId = ZTConfigManager.getConfig("trafficFlutterSwitch", "defaultToAreaId", String::class.java, "110000")
                }
            }
        }
        AppMethodBeat.o(33640)
    }

    /**
     * Creates the query if needed and overwrites names, codes, date and precise-search flags. Show
     * names and newSearchCondition are left as they were, so if the condition's locations no
     * longer match the new names, getValidQuery then returns null.
     */
    fun updateKeywordQuery(fromStation: Station, toStation: Station, depDate: String?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(fromStation, toStation, depDate), this, patchRedirect, false, 35781,
                    arrayOf(Station::class.java, Station::class.java, String::class.java), Void.TYPE)
            if (patchRedirectResult.isSupported) return
        }
        AppMethodBeat.i(33695)
        if (keywordQuery == null) keywordQuery = KeywordQuery()
        keywordQuery!!.departureName = fromStation.name
        keywordQuery!!.departureCode = fromStation.code
        keywordQuery!!.arrivalName = toStation.name
        keywordQuery!!.arrivalCode = toStation.code
        keywordQuery!!.departureDate = depDate
        keywordQuery!!.isCanPreciseSearchFrom = fromStation.isCanPreciseSearch
        keywordQuery!!.isCanPreciseSearchTo = toStation.isCanPreciseSearch
        AppMethodBeat.o(33695)
    }

    /**
     * False for a null query. A query with a newSearchCondition passes even when its station names
     * are empty. Without one, both the departure and arrival names must be non-empty.
     */
    fun isValidQuery(query: KeywordQuery? = keywordQuery): Boolean {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(query), this, patchRedirect, false, 35783, arrayOf(KeywordQuery::class.java), Boolean::class.java)
            if (patchRedirectResult.isSupported) return patchRedirectResult.result as Boolean
        }
        AppMethodBeat.i(33737)
        val result = (query == null || (query.newSearchCondition == null &&
                (TextUtils.isEmpty(query.departureName) || TextUtils.isEmpty(query.arrivalName)))).not()
        AppMethodBeat.o(33737)
        return result
    }

    /** A search may start when the current query names its stations (see isValidQuery). */
    fun canSearch(): Boolean = isValidQuery()

    /**
     * Does nothing, and never calls the callback, while keywordQuery is null. Otherwise it builds
     * a six-entry map from the TrainQuery's stations and flags, using "1" or "0" for booleans, and
     * the keyword query's date.
     */
    fun addLogTrace(tq: TrainQuery, call: (HashMap<String, Any>) -> Unit) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(tq, call), this, patchRedirect, false, 35793,
                    arrayOf(TrainQuery::class.java, Function1::class.java), Void.TYPE)
            if (patchRedirectResult.isSupported) return
        }
        AppMethodBeat.i(33860)
        keywordQuery ?: run {
            AppMethodBeat.o(33860)
            return
        }
        val queryTrace = HashMap<String, Any>(8).apply {
            this["FromCityName"] = tq.from.name
            this["ToCityName"] = tq.to.name
            this["DepartDate"] = keywordQuery!!.departureDate
            this["IsStudent"] = if (tq.isStudent) "1" else "0"
            this["IsSelect"] = if (tq.isGaotie) "1" else "0"
            // The page id depends only on which app build AppUtil.isZXApp reports.
            this["PageId"] = if (AppUtil.isZXApp()) "10320660181" else "10320660207"
        }
        // The same map is attached to the TrainQuery and then handed to the callback, so changes
        // the callback makes also show in the trace.
        tq.setLogTrace(queryTrace)
        call(queryTrace)
        AppMethodBeat.o(33860)
    }

    /**
     * Runs three steps in order: save the common station pair, record the route and post the
     * event, then write the history. A failed station lookup skips the first two steps but not the
     * history.
     */
    fun saveSearch() {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35792, arrayOf(), Void.TYPE)
            if (patchRedirectResult.isSupported) return
        }
        AppMethodBeat.i(33834)
        if (keywordQuery == null) {
            AppMethodBeat.o(33834)
            return
        }
        // Stations come fresh from the database by name, and only the precise-search flags are
        // copied over from the query.
        val fromStation = TrainDBUtil.getInstance().getTrainStation(keywordQuery!!.departureName)
        val toStation = TrainDBUtil.getInstance().getTrainStation(keywordQuery!!.arrivalName)
        fromStation?.isCanPreciseSearch = keywordQuery!!.isCanPreciseSearchFrom
        toStation?.isCanPreciseSearch = keywordQuery!!.isCanPreciseSearchTo
        saveCommonStations(fromStation, toStation)
        notifySearchChanged(fromStation, toStation)
        saveSearchHistory()
        AppMethodBeat.o(33834)
    }
}
