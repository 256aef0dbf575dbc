/*
 * Drives the train search card on the home screen: one view that shows departure and arrival
 * stations, the travel date, high-speed, student and smart-search toggles, a notice slot, search
 * history chips and recommended-train chips, and turns each tap into navigation or a change to the
 * shared search state. Most query state lives in HomeSearchManager; this view reads it to render
 * and writes it back on taps, dialog picks and activity results. The constructor inflates one of
 * two layouts by A/B flag and binds the views, then initView must run to attach the fragment and
 * view model and to wire listeners and LiveData observers. After that, fillQueryView, onPageShow
 * and loadData refresh the content. Almost every method first asks PatchProxy whether a redirect
 * handles the call, returning early if so, and brackets its body with AppMethodBeat.i/o calls that
 * share one number on every return path.
 */
package com.app.train.home.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.app.base.BaseFragment
import com.app.base.calender.ChineseCalendar
import com.app.base.calender3.CalendarDialogManager
import com.app.base.config.ZTConfigManager
import com.app.base.crn.util.CRNUtil
import com.app.base.db.TrainDBUtil
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.MigrateCacheBusiness
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.helper.ZTABHelper
import com.app.base.log.ZTUBTLogUtil
import com.app.base.model.KeywordQuery
import com.app.base.model.SearchCondition
import com.app.base.model.Station
import com.app.base.model.train6.Train
import com.app.base.model.train6.TrainQuery
import com.app.base.mvvm.BaseVMFragment
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.JsonTools
import com.app.base.utils.JsonUtil
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.UmengEventUtil
import com.app.base.widget.CheckableImageView
import com.app.base.widget.SizeObserverLinearLayout
import com.app.base.widget.TrainCitySelectTitleView
import com.app.base.widget.ZTTextView
import com.app.common.home.goanyway.HomeGoAnyWayView
import com.app.common.home.goanyway.data.HomeGoAnywayModel
import com.app.common.home.query.Guide12306View
import com.app.common.home.query.model.TrainLoginGuideInfoModel
import com.app.common.notice.NoticeChannel
import com.app.common.notice.NoticeDisplay
import com.app.train.home.model.HomeSmartSearch
import com.app.train.main.helper.TrainNavigator
import com.app.train.main.helper.TrainSearchHistory
import com.app.train.main.model.HighFrequencyTrain
import com.app.train.main.model.HomeRecommendTrainResult
import com.app.train.main.mvvm.HomeTrainQueryViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

import app.home.callback.HomeVisibilityListener
import app.home.train.HomeCardStyler

import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class HomeTrainQueryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var state: Int = 0
    /**
     * Guards against stacking calendar dialogs: the date row's click handler returns early while
     * this is true and sets it just before asking for a dialog. Nothing in this class sets it back
     * to false, so unless other code resets it after the dialog closes, the date row stops
     * reacting to taps.
     */
    var dateDialogShowing = false

    // 卡片和遮罩
    private lateinit var mCardMaskView: View
    /**
     * Its size callback sets the mask height in bindSizeObserver, and getBg returns it as the card
     * background.
     */
    private lateinit var mLayQueryCard: SizeObserverLinearLayout

    // 通知容器
    private lateinit var mNoticeContainer: FrameLayout

    // 城市选择区域
    private lateinit var mLayCitySelect: TrainCitySelectTitleView
    private lateinit var mLayDateChoose: LinearLayout
    private lateinit var mTxtChooseFromDate: ZTTextView
    private lateinit var mTxtChooseFromWeek: ZTTextView
    private lateinit var mTvHolidayDes: ZTTextView

    // 学生/高铁区域
    lateinit var studentHintLayout: LinearLayout
    private lateinit var mLayoutGaotie: LinearLayout
    /**
     * Its state goes into the TrainQuery as the high-speed filter in onSearchList; checking it
     * forces the smart toggle off through updateSmartCheckLayout.
     */
    private lateinit var mCheckGaotie: CheckableImageView
    private lateinit var mLayoutStudent: LinearLayout
    /**
     * Read into the query as the student flag at search time; it is also set from bundles and
     * activity results, and checking it turns smart search off.
     */
    private lateinit var mCheckStudent: CheckableImageView

    /**
     * Nullable and reached only through safe calls or a null check, so a layout without this id
     * leaves it null and the smart option is never set up.
     */
    private var smartCheckLayout: HomeSmartCheckLayout? = null
    /**
     * Shown or hidden as a whole by updateHistoryVisibility; nullable for the same reason as
     * smartCheckLayout.
     */
    private var historyContainer: ViewGroup? = null
    // 搜索历史
    private lateinit var mLayHistory: LinearLayout
    /**
     * Shown together with mLayHistory when the row has entries and hidden when it is empty; its
     * click handler, set in applyTextStyles, clears the stored history.
     */
    private lateinit var mTvClearHistory: TextView
    private lateinit var mHomeGoAnyWayView: HomeGoAnyWayView
    private lateinit var mGuide12306View: Guide12306View
    /**
     * Assigned only in initView; because it is lateinit, any code path that reaches it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mFragment: BaseFragment
    /**
     * Assigned in initView from the fragment; while it is null, the preload and load calls guarded
     * by null checks or safe calls are skipped.
     */
    var viewModel: HomeTrainQueryViewModel? = null
    private lateinit var divider: View

    /**
     * The search button: bindView routes its search callback through the migrate dialog,
     * updateSmartCheckView switches its label between the normal and smart text, and loadData asks
     * it to load its own data.
     */
    private lateinit var mQueryButtonView: QueryButtonView


    /**
     * TAG labels the log line in bindSizeObserver. changeQuickRedirect is the static slot
     * PatchProxy is given for methods of the outer class; each anonymous listener below declares
     * its own field of the same name, which shadows this one inside that object.
     */
    companion object {
        const val TAG = "HomeTrainQueryView"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Adds recommended trains to the history row, skipping any already present. Each item gets a
     * tag key, and a linear scan of the row's current children by tag decides whether it is new.
     * New items are inserted at index 0, logged as shown, and make the row, the clear button and
     * (in the B layout) the history container visible.
     */
    private fun addHomeRecommendTrainList(recommendTrainResult: HomeRecommendTrainResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(recommendTrainResult), this, changeQuickRedirect, false, 35819, arrayOf<Class<*>>(HomeRecommendTrainResult::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43822)
        // When PubFun.isEmpty reports the list empty, the row is left exactly as it was.
        if (!PubFun.isEmpty(recommendTrainResult.recommendList)) {
            var i = 0
            val len = recommendTrainResult.recommendList!!.size
            while (i < len) {
                val recommendTrain = recommendTrainResult.recommendList!![i]
                // Key format is recommend:from-to-trainNo, e.g. recommend:A-B-G1 for train G1 from
                // A to B. It becomes the chip's tag, so the same train is never added twice, and
                // loadSearchHis and clearHistory, which drop only untagged children, leave
                // recommendations in place.
                val key = String.format("recommend:%s-%s-%s", recommendTrain.departureStation, recommendTrain.arrivalStation, recommendTrain.trainNo)
                var j = 0
                val count = mLayHistory.getChildCount()
                // The loop breaks with j below count on a tag match; reaching j == count means the
                // key was not found.
                while (j < count) {
                    if (key == mLayHistory.getChildAt(j).getTag()) {
                        break
                    }
                    j++
                }
                if (j >= count) {
                    // The event name counts from 1, so the first recommendation logs
                    // homeTrain_recm_1_show.
                    addUmentEventWatch(String.format(Locale.getDefault(), "homeTrain_recm_%d_show", i + 1))
                    val frameLayout = createRecommendView(recommendTrain, key, i)
                    // Inserting at index 0 puts recommendations ahead of history chips and
                    // reverses their order: for a list [A, B], A goes in first and B then lands in
                    // front of it.
                    mLayHistory.addView(frameLayout, 0)
                    mLayHistory.setVisibility(View.VISIBLE)
                    mTvClearHistory.setVisibility(View.VISIBLE)
                    // false means the row now has content; in the B layout that makes the history
                    // container visible.
                    updateHistoryVisibility(false)
                }
                i++
            }
            AppMethodBeat.o(43822)
            return
        }
        AppMethodBeat.o(43822)
    }

    /**
     * Reports an event name to UmengEventUtil with an empty second argument; every tap and
     * exposure event in this view goes through here.
     */
    private fun addUmentEventWatch(umentEventName: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(umentEventName), this, changeQuickRedirect, false, 35829, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44031)
        UmengEventUtil.addUmentEventWatch(umentEventName, "")
        AppMethodBeat.o(44031)
    }

    /**
     * Runs once from init, right after inflation, and assigns every lateinit view field, so no
     * view field may be read before the constructor finishes. Only smartCheckLayout and
     * historyContainer are typed nullable.
     */
    private fun bindView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35809, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43539)
        mCardMaskView = findViewById(com.app.main.R.id.card_mask_view)
        mLayQueryCard = findViewById(com.app.main.R.id.layQueryCard)
        mNoticeContainer = findViewById(com.app.main.R.id.notice_container)
        mLayCitySelect = findViewById(com.app.main.R.id.layCitySelect)
        mLayDateChoose = findViewById(com.app.main.R.id.layDateChoose)
        mTxtChooseFromDate = findViewById(com.app.main.R.id.txtChooseFromDate)
        mTxtChooseFromWeek = findViewById(com.app.main.R.id.txtChooseFromWeek)
        mTvHolidayDes = findViewById(com.app.main.R.id.tv_holiday_des)
        studentHintLayout = findViewById(com.app.main.R.id.layout_home_student_hint)
        mLayoutGaotie = findViewById(com.app.main.R.id.layout_gaotie)
        mCheckGaotie = findViewById(com.app.main.R.id.checkGaotie)
        mLayoutStudent = findViewById(com.app.main.R.id.layout_student)
        mCheckStudent = findViewById(com.app.main.R.id.checkStudent)
        smartCheckLayout = findViewById(com.app.main.R.id.homeSmartCheckLayout)
        historyContainer = findViewById(com.app.main.R.id.histroyContainer)
        mLayHistory = findViewById(com.app.main.R.id.layHistory)
        mTvClearHistory = findViewById(com.app.main.R.id.tvClearHistory)
        mHomeGoAnyWayView = findViewById(com.app.main.R.id.home_go_anyway_view)
        mGuide12306View = findViewById(com.app.main.R.id.view_home_train_login_guide)
        divider = findViewById(com.app.main.R.id.search_divider_line)
        mQueryButtonView = findViewById(com.app.main.R.id.query_tag_view)
        // The search button does not search directly: its callback hands the choice to
        // MigrateCacheBusiness.pushMigrateDialog for the train home page, with
        // updateStudentHintView as a callback and a SearchResultAction holding this view and the
        // isSmart flag.
        mQueryButtonView.setOnSearchListener(object : HomeVisibilityListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onVisibilityChanged(isSmart: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any?>((if (isSmart) 1 else 0).toByte()), this, changeQuickRedirect, false, 35855, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(14263)
                MigrateCacheBusiness.pushMigrateDialog(context, SupportedPage.HOME_TRAIN.name, true, { updateStudentHintView() }, SearchResultAction(this@HomeTrainQueryView, isSmart))
                AppMethodBeat.o(14263)
            }
        })
        AppMethodBeat.o(43539)
    }

    /**
     * Builds a Train for the booking page from a recommended train plus the current query. Train
     * number, station names and times come from the recommendation; departure_date and
     * arrival_date both take trainQuery.date; the from and to codes are looked up by station name
     * in TrainDBUtil. A JSONException is only printed, so the Train still receives the keys put
     * before the failure.
     */
    private fun buildTrainFromRecommend(highFrequencyTrain: HighFrequencyTrain, trainQuery: TrainQuery): Train {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(highFrequencyTrain, trainQuery), this, changeQuickRedirect, false, 35823, arrayOf<Class<*>>(HighFrequencyTrain::class.java, TrainQuery::class.java), Train::class.java)
        if (proxy.isSupported) {
            return proxy.result as Train
        }
        AppMethodBeat.i(43955)
        val train = Train()
        val json = JSONObject()
        try {
            json.put("code", highFrequencyTrain.trainNo)
            json.put("to_name", highFrequencyTrain.arrivalStation)
            json.put("from_name", highFrequencyTrain.departureStation)
            json.put("departure_date", trainQuery.date)
            json.put("arrival_time", highFrequencyTrain.arrivalTime)
            json.put("arrival_date", trainQuery.date)
            json.put("departure_time", highFrequencyTrain.departureTime)
            json.put("to", TrainDBUtil.getInstance().getTrainStation(highFrequencyTrain.arrivalStation).code)
            json.put("from", TrainDBUtil.getInstance().getTrainStation(highFrequencyTrain.departureStation).code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        train.setData(json)
        AppMethodBeat.o(43955)
        return train
    }

    /**
     * Wipes stored history through TrainSearchHistory, then removes only untagged children, which
     * are history chips, so recommendation chips survive.
     */
    private fun clearHistory() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35826, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44011)
        TrainSearchHistory.clearTrafficSearchHistory()
        var i = 0
        // After removeViewAt the next child slides into slot i, so i is stepped back first.
        // Example: [rec, h1, h2]: at i=1 h1 goes, i returns to 1, h2 is now at 1 and goes too,
        // leaving [rec].
        while (i < mLayHistory.getChildCount()) {
            if (mLayHistory.getChildAt(i).getTag() == null) {
                mLayHistory.removeViewAt(i)
                i--
            }
            i++
        }
        // The count stays above zero while recommendations remain, and then the row and clear
        // button stay visible.
        if (mLayHistory.getChildCount() == 0) {
            mLayHistory.setVisibility(View.GONE)
            mTvClearHistory.setVisibility(View.GONE)
            updateHistoryVisibility(true)
        }
        AppMethodBeat.o(44011)
    }

    /**
     * Inflates a clear-all item with mLayHistory's layout params without attaching it
     * (attachToRoot false); its click logs HOME_history_clear and runs clearHistory, like the
     * click on mTvClearHistory.
     */
    private fun createClearAllView(): View {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35821, arrayOf<Class<*>>(), View::class.java)
        if (proxy.isSupported) {
            return proxy.result as View
        }
        AppMethodBeat.i(43899)
        val clearView = LayoutInflater.from(getContext()).inflate(com.app.main.R.layout.view_history_clearall, mLayHistory, false)
        clearView.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35860, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(16293)
                addUmentEventWatch("HOME_history_clear")
                clearHistory()
                AppMethodBeat.o(16293)
            }
        })
        AppMethodBeat.o(43899)
        return clearView
    }

    /**
     * Builds one history chip showing from-to. index is the entry's position in the stored history
     * list; because loadSearchHis never renders position 0 and never drops the first entry it does
     * render, index 1 is always the first chip and the only one that can carry the 历史 label, which
     * is hidden when ZTABHelper.isTabB is true.
     */
    private fun createHistoryView(from: String, to: String, index: Int, model: KeywordQuery): View {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(from, to, index, model), this, changeQuickRedirect, false, 35824, arrayOf<Class<*>>(String::class.java, String::class.java, Int::class.java, KeywordQuery::class.java), View::class.java)
        if (proxy.isSupported) {
            return proxy.result as View
        }
        AppMethodBeat.i(43982)
        val historyItem = LayoutInflater.from(getContext()).inflate(getHistoryId(), mLayHistory, false)
        val text = String.format("%s-%s", from, to)
        AppViewUtil.setText(historyItem, com.app.main.R.id.tv_from_to, text)
        if (index == 1) {
            if (ZTABHelper.isTabB()) {
                AppViewUtil.setVisibility(historyItem, com.app.main.R.id.tv_label, View.GONE)
            } else {
                AppViewUtil.setTextIfVisible(historyItem, com.app.main.R.id.tv_label, "历史")
            }
        } else {
            AppViewUtil.setVisibility(historyItem, com.app.main.R.id.tv_label, View.GONE)
        }
        // Tapping an entry makes it the current query in HomeSearchManager, redraws the station
        // names and preloads the traffic tabs; it does not start a search.
        historyItem.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35861, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(8077)
                addUmentEventWatch("HOME_query_history")
                HomeSearchManager.setKeywordQuery(model)
                updateStation()
                if (viewModel != null) {
                    viewModel!!.preloadTrafficTabs()
                }
                AppMethodBeat.o(8077)
            }
        })
        // Long press opens a confirmation dialog through BaseBusinessUtil.selectDialog with a
        // SearchHistoryListener built from this entry and this view; returning true consumes the
        // gesture so the click listener does not also fire.
        historyItem.setOnLongClickListener(object : View.OnLongClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onLongClick(view: View?): Boolean {
                val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35862, arrayOf<Class<*>>(View::class.java), Boolean::class.java)
                if (proxy.isSupported) {
                    return proxy.result as Boolean
                }
                AppMethodBeat.i(39619)
                BaseBusinessUtil.selectDialog(mFragment.getActivity(), SearchHistoryListener(model, this@HomeTrainQueryView), "温馨提示", "确定要删除该条搜索记录吗？", "取消", "确认")
                AppMethodBeat.o(39619)
                return true
            }
        })
        AppMethodBeat.o(43982)
        return historyItem
    }

    /**
     * Item layout shared by history and recommendation chips: the v2 item when the home tab
     * version is "B", the default item otherwise. Both chip builders write tv_from_to and tv_label
     * through AppViewUtil, and recommendations also write tv_train_info.
     */
    private fun getHistoryId(): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35825, arrayOf<Class<*>>(), Int::class.java)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        AppMethodBeat.i(43991)
        var loadLayout = com.app.main.R.layout.list_item_train_search_history
        if ("B" == ZTABHelper.getHomeTabVersion()) {
            loadLayout = com.app.main.R.layout.list_item_train_search_history_v2
        }
        AppMethodBeat.o(43991)
        return loadLayout
    }

    /**
     * Picks the card layout once, in init: version "B" gives view_home_train_query_v3, anything
     * else v2. The same "B" check chooses the chip layout in getHistoryId and the container rule
     * in updateHistoryVisibility.
     */
    private fun getLayoutId(): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35808, arrayOf<Class<*>>(), Int::class.java)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        AppMethodBeat.i(43490)
        var loadLayout = com.app.main.R.layout.view_home_train_query_v2
        if ("B" == ZTABHelper.getHomeTabVersion()) {
            loadLayout = com.app.main.R.layout.view_home_train_query_v3
        }
        AppMethodBeat.o(43490)
        return loadLayout
    }

    /**
     * tagString is the dedupe key from addHomeRecommendTrainList and recommendPosition is the
     * 0-based list position, logged 1-based. The info line reads trainNo, a space, departureTime
     * and 出发, e.g. G1 08:00出发.
     */
    private fun createRecommendView(highFrequencyTrain: HighFrequencyTrain, tagString: String, recommendPosition: Int): View {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(highFrequencyTrain, tagString, recommendPosition), this, changeQuickRedirect, false, 35822, arrayOf<Class<*>>(HighFrequencyTrain::class.java, String::class.java, Int::class.java), View::class.java)
        if (proxy.isSupported) {
            return proxy.result as View
        }
        AppMethodBeat.i(43933)
        val recommendItem = LayoutInflater.from(getContext()).inflate(getHistoryId(), mLayHistory, false)
        val text = String.format("%s-%s", highFrequencyTrain.departureStation, highFrequencyTrain.arrivalStation)
        AppViewUtil.setText(recommendItem, com.app.main.R.id.tv_from_to, text)
        AppViewUtil.setText(recommendItem, com.app.main.R.id.tv_label, highFrequencyTrain.recommendTag)
        val trainInfoText = String.format("%s %s出发", highFrequencyTrain.trainNo, highFrequencyTrain.departureTime)
        AppViewUtil.setText(recommendItem, com.app.main.R.id.tv_train_info, trainInfoText)
        recommendItem.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35864, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(19151)
                addUmentEventWatch(String.format(Locale.getDefault(), "homeTrain_recm_%d_click", recommendPosition + 1))
                // The query is built at tap time, so the booking page gets the date and stations
                // currently on the card, not those from when the chip was created.
                val trainQuery = HomeSearchManager.buildTrainQuery()
                TrainNavigator.openTrainBook(mFragment.getActivity(), buildTrainFromRecommend(highFrequencyTrain, trainQuery), trainQuery)
                AppMethodBeat.o(19151)
            }
        })
        // The tag marks this child as a recommendation; loadSearchHis and clearHistory remove only
        // children whose tag is null.
        recommendItem.setTag(tagString)
        AppMethodBeat.o(43933)
        return recommendItem
    }

    /**
     * Callers pass true when the history row ended up empty and false when it has items. Only the
     * "B" layout reacts, hiding the container for true and showing it for false; any other version
     * always sets it visible.
     */
    private fun updateHistoryVisibility(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 35827, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44018)
        if ("B" == ZTABHelper.getHomeTabVersion()) {
            historyContainer?.visibility = if (visible) View.GONE else View.VISIBLE
        } else {
            historyContainer?.visibility = View.VISIBLE
        }
        AppMethodBeat.o(44018)
    }

    /**
     * Runs from initView after bindView has assigned the views: applies the card, mask and
     * swap-icon styling through HomeCardStyler, wires the clear-history text and sets fonts for
     * stations, date and weekday.
     */
    private fun applyTextStyles() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35811, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43579)
        // 使用HomeCardStyler应用卡片样式
        HomeCardStyler.applyHeaderVisibility(mCardMaskView)
        HomeCardStyler.applyHomeCardStyle(mLayQueryCard)

        // 使用HomeCardStyler更新交换图标
        HomeCardStyler.updateExchangeIcon(mLayCitySelect)
        // 共性组件：清空所有历史记录按钮
        mTvClearHistory.setVisibility(View.VISIBLE)
        mTvClearHistory.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35865, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(23972)
                addUmentEventWatch("HOME_history_clear")
                clearHistory()
                AppMethodBeat.o(23972)
            }
        })

        mLayCitySelect.setBold()
        mTxtChooseFromDate.setFitBold(true)
        // The divider starts hidden here; bindClickListeners, which runs after this in initView,
        // shows it again when the smart-search config is loaded and not hidden.
        divider.visibility = View.GONE
        mTxtChooseFromWeek.setFitBold(false)
        mTxtChooseFromWeek.setTextSize(14f)
        AppMethodBeat.o(43579)
    }

    /**
     * Departure and arrival taps open the station picker with request code 4116 and a flag for
     * which end is edited (true for departure); the picked query comes back through
     * onActivityResult's 4116 branch.
     */
    private fun bindCitySelect() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35814, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43645)
        mLayCitySelect.setCityDescVisiable(View.GONE)
        mLayCitySelect.setDepartListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35866, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(13707)
                addUmentEventWatch("HOME_departure_city")
                TrainNavigator.openStationSelect(mFragment, HomeSearchManager.getKeywordQuery(), true, 4116)
                AppMethodBeat.o(13707)
            }
        })
        mLayCitySelect.setArriverListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35867, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(22973)
                addUmentEventWatch("HOME_arrival_city")
                TrainNavigator.openStationSelect(mFragment, HomeSearchManager.getKeywordQuery(), false, 4116)
                AppMethodBeat.o(22973)
            }
        })
        // The swap runs in two phases: the stored stations are exchanged when the swap animation
        // starts, and the follow-up task is queued when it ends.
        mLayCitySelect.setOnAnimationEndListener(object : AppViewUtil.BaseAnimationListener() {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onAnimationStart(animation: Animation) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 35868, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(31569)
                HomeSearchManager.swapStations()
                addUmentEventWatch("HOME_change_station")
                AppMethodBeat.o(31569)
            }

            override fun onAnimationEnd(animation: Animation) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 35869, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(31577)
                // Handler() binds to the current thread's Looper, here the thread delivering the
                // animation callback; a 0 ms delay still defers StationUpdateTask until after this
                // callback returns.
                val handler = Handler()
                handler.postDelayed(StationUpdateTask(this@HomeTrainQueryView), 0)
                AppMethodBeat.o(31577)
            }
        })
        mLayCitySelect.buildListener()
        AppMethodBeat.o(43645)
    }

    private fun bindDateChoose() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35813, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43619)
        mLayDateChoose.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35871, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(17221)
                // Repeat taps are ignored while the flag is up; it is raised before the dialog is
                // requested, so a quick second tap cannot open another one.
                if (dateDialogShowing) {
                    AppMethodBeat.o(17221)
                    return
                }
                dateDialogShowing = true
                // The pick is delivered to a CalendarSelectListener holding this view; dates also
                // reach this view through onActivityResult code 4115 and the public
                // onSelectedDate.
                CalendarDialogManager.switchDateDialog(mFragment.getActivity(), HomeSearchManager.dateForDialog(), CalendarSelectListener(this@HomeTrainQueryView))
                addUmentEventWatch("HOME_departure_time")
                AppMethodBeat.o(17221)
            }
        })
        AppMethodBeat.o(43619)
    }

    /**
     * Fills mNoticeContainer with the notice for the train-home channel; when the callback reports
     * no valid notice, the same container gets the train subsidy notice instead. Runs on every
     * fillQueryView.
     */
    private fun bindNotice() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35831, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44047)
        NoticeDisplay.showNoticeWithOptions(context, NoticeChannel.TRAIN_HOME, mNoticeContainer, object : NoticeDisplay.VisibilityCallback {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onResult(hasValidNotice: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any?>((if (hasValidNotice) 1 else 0).toByte()), this, changeQuickRedirect, false, 35874, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(42316)
                if (!hasValidNotice) {
                    NoticeDisplay.showTrainSubsidyNotice(context, mNoticeContainer)
                }
                AppMethodBeat.o(42316)
            }
        }, true)
        AppMethodBeat.o(44047)
    }

    private fun bindClickListeners() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35812, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43610)
        mLayoutGaotie.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35881, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(10001)
                // Toggles by passing the inverse of the current state; the event is logged only
                // when the box ends up checked.
                updateHighWayCheckView(!mCheckGaotie.isChecked())
                if (mCheckGaotie.isChecked()) {
                    addUmentEventWatch("HOME_seach_gdc")
                }
                AppMethodBeat.o(10001)
            }
        })
        mLayoutStudent.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35882, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(10501)
                updateStudentCheckView(!mCheckStudent.isChecked())
                AppMethodBeat.o(10501)
            }
        })
        val isB = ZTABHelper.isHomeSmartSearch()

        // The smart option is set up only when the layout has the smart check view and
        // ZTABHelper.isHomeSmartSearch is true; otherwise the smart toggle never gets a listener.
        if (this.smartCheckLayout != null && isB) {
            val config = ZTConfigManager.getConfig("home_wisdom_trip", HomeSmartSearch::class.java)
            // The divider is shown only when the config loaded and its hide value is false; a
            // missing config leaves it hidden.
            if (config != null && config.hide == false) {
                divider.visibility = View.VISIBLE
            }
            // 初始化智慧方案查询勾选组件
            smartCheckLayout?.initData(config, object : HomeSmartCheckLayout.CheckListener {
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onCheckChanged(isChecked: Boolean) {
                    if (PatchProxy.proxy(arrayOf<Any?>((if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 35883, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    AppMethodBeat.i(28074)
                    // The label falls back to 智慧方案查询 when the config is null or has no
                    // confirmText.
                    updateSmartCheckView(isChecked, if (config != null) config.confirmText ?: "智慧方案查询" else "智慧方案查询")
                    AppMethodBeat.o(28074)
                }
            })
        }
        AppMethodBeat.o(43610)
    }

    /**
     * Rebuilds the history chips from TrainSearchHistory. Untagged children are removed first,
     * keeping recommendation chips, then stored entries from position 1 on are appended, each
     * from-to pair only once. With fewer than two stored entries the row, the clear button and, in
     * the B layout, the container are hidden.
     */
    internal fun loadSearchHis() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35820, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43882)
        var i = 0
        // Same removal loop as clearHistory: i steps back after each removal so the child that
        // slides into slot i is checked too.
        while (i < mLayHistory.getChildCount()) {
            if (mLayHistory.getChildAt(i).getTag() == null) {
                mLayHistory.removeViewAt(i)
                i--
            }
            i++
        }
        val searchHistoryList: List<KeywordQuery> = TrainSearchHistory.getTrafficSearchHistory()
        val recordList: MutableList<String?> = java.util.ArrayList(searchHistoryList.size)
        // Entry 0 is never rendered, so with a single stored entry there would be nothing to show
        // and the hide branch below runs instead.
        if (searchHistoryList.size > 1) {
            for (index in searchHistoryList.indices) {
                if (index != 0) {
                    val keywordQuery = searchHistoryList[index]
                    // 获取出发地和目的地
                    val fromStationName = keywordQuery.departureShowName
                    val toStationName = keywordQuery.arrivalShowName

                    // 使用from-to作为唯一标识
                    val itemKey = fromStationName + toStationName

                    // 检查记录是否已存在
                    if (!recordList.contains(itemKey)) {
                        mLayHistory.addView(createHistoryView(fromStationName, toStationName, index, keywordQuery))
                        recordList.add(itemKey)
                    }
                }
            }
            // These lines run even when every entry after the first was a duplicate, because the
            // branch depends only on the stored list size.
            mTvClearHistory.setVisibility(View.VISIBLE)
            mLayHistory.setVisibility(View.VISIBLE)
            updateHistoryVisibility(false)
            AppMethodBeat.o(43882)
            return
        }
        mLayHistory.setVisibility(View.GONE)
        mTvClearHistory.setVisibility(View.GONE)
        updateHistoryVisibility(true)
        AppMethodBeat.o(43882)
    }

    /**
     * Runs the search shown on the card. With isSmart it opens the smart-trip result page with a
     * JSON payload; otherwise it saves the search, redraws history and opens the full traffic list
     * with the filter boxes applied.
     */
    fun onSearchList(isSmart: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isSmart) 1 else 0).toByte()), this, changeQuickRedirect, false, 35816, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43716)
        val trainQuery: TrainQuery
        if (isSmart) {
            trainQuery = HomeSearchManager.buildTrainQueryFromKeyword()
            val condition = HomeSearchManager.getKeywordQuery()?.newSearchCondition
            val jsonObject = com.alibaba.fastjson.JSONObject()
            // Each info value is the JSON string built by buildFromInfo and buildToInfo, put in as
            // a string value.
            jsonObject.put("fromInfo", buildFromInfo(trainQuery.from, condition))
            jsonObject.put("toInfo", buildToInfo(trainQuery.to, condition))
            jsonObject.put("departDate", trainQuery.date)
            jsonObject.put("fromPage", "homeSearch")
            // Opens the SmartTrip page at its SearchResult screen through CRNUtil with the payload
            // above.
            CRNUtil.switchCRNPage(getContext(), "/rn_smartTrip/_crn_config?CRNType=1&allowPreRender=yes&CRNModuleName=SmartTrip&initialPage=SearchResult", jsonObject)
            ZTUBTLogUtil.logTrace("c_trn_z_10320660181", mapOf("bizKey" to "smartSearchClick", "departDate" to trainQuery.date, "departCity" to trainQuery.from.cityName, "arriveCity" to trainQuery.to.cityName, "departStation" to trainQuery.from.name, "arriveStation" to trainQuery.to.name))
        } else {
            // The order matters: saving first lets loadSearchHis draw history that includes this
            // search, and the query is then built from the keyword state.
            HomeSearchManager.saveSearch()
            loadSearchHis()
            trainQuery = HomeSearchManager.buildTrainQueryFromKeyword()
            // The checkbox states are read only now, at search time, into the query.
            trainQuery.setStudent(mCheckStudent.isChecked())
            trainQuery.setGaotie(mCheckGaotie.isChecked())
            trainQuery.setRecommend(true)
            HomeSearchManager.addLogTrace(trainQuery) { mFragment.logTrace("O_TRN_ZxTrain_HomePage_Basic", it) }
            // Date selection is re-enabled in HomeSearchManager before leaving for the result
            // list.
            HomeSearchManager.setDateSelectable(true)
            TrainNavigator.openTrafficListFull(getContext(), trainQuery, HomeSearchManager.getValidQuery(), HomeSearchManager.getQuerySummaryTag(), "trainHome")
        }
        AppMethodBeat.o(43716)
    }

    /**
     * Hand-built JSON string: name is the condition's fromLocation when present, otherwise the
     * station's city name, and stationType and areaId come from the condition. Values are joined
     * unescaped inside quotes, e.g. fromLocation A, type 1, area 2 gives
     * {"name":"A","stationType":"1","areaId":"2"}.
     */
    private fun buildFromInfo(departStation: Station, condition: SearchCondition?): String {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(departStation, condition), this, changeQuickRedirect, false, 35817, arrayOf<Class<*>>(Station::class.java, SearchCondition::class.java), String::class.java)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        AppMethodBeat.i(43736)
        val jsonInfo = ("{\"name\":\""
                + (if (condition != null && condition.fromLocation != null) condition.fromLocation else departStation.cityName)
                + "\",\"stationType\":\""
                + (if (condition != null && condition.fromStationType != null) condition.fromStationType else null)
                + "\",\"areaId\":\""
                + (if (condition != null && condition.fromAreaId != null) condition.fromAreaId else null) + "\"}")
        AppMethodBeat.o(43736)
        return jsonInfo
    }

    /**
     * Mirror of buildFromInfo for the arrival side, reading the condition's to fields and falling
     * back to the destination's city name.
     */
    private fun buildToInfo(destStation: Station, condition: SearchCondition?): String {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(destStation, condition), this, changeQuickRedirect, false, 35818, arrayOf<Class<*>>(Station::class.java, SearchCondition::class.java), String::class.java)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        AppMethodBeat.i(43755)
        val jsonInfo = ("{\"name\":\""
                + (if (condition != null && condition.toLocation != null) condition.toLocation else destStation.cityName)
                + "\",\"stationType\":\""
                + (if (condition != null && condition.toStationType != null) condition.toStationType else null)
                + "\",\"areaId\":\""
                + (if (condition != null && condition.toAreaId != null) condition.toAreaId else null) + "\"}")
        AppMethodBeat.o(43755)
        return jsonInfo
    }

    @SuppressLint("SetTextI18n")
    private fun updateDate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35828, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44023)
        // HomeSearchManager.selectDate hands the selected Calendar to this block, which writes the
        // date and weekday text.
        HomeSearchManager.selectDate { calSelected ->
            AppMethodBeat.i(43267)
            // Calendar.MONTH is zero-based, hence +1: a calendar on March 5 has MONTH 2 and
            // renders as 3月5日.
            mTxtChooseFromDate.setText((calSelected[Calendar.MONTH] + 1).toString() + "月" + calSelected[Calendar.DAY_OF_MONTH] + "日")
            // The weekday comes from DateUtil.getWeek applied to the date formatted as yyyy-MM-dd.
            mTxtChooseFromWeek.setText(DateUtil.getWeek(DateUtil.formatDate(calSelected, "yyyy-MM-dd")))
            val holidayName = ChineseCalendar.getNewIntance(calSelected).holidayStr
            // A non-empty holiday name from ChineseCalendar replaces the weekday text.
            if (TextUtils.isEmpty(holidayName)) {
                mTvHolidayDes.setVisibility(View.GONE)
            } else {
                mTvHolidayDes.setVisibility(View.GONE)
                mTxtChooseFromWeek.setText(holidayName)
            }
            AppMethodBeat.o(43267)
        }
        AppMethodBeat.o(44023)
    }

    /**
     * Keeps the mask view's height tied to the card's: on every size change of the card, the mask
     * gets the new height minus 120dp. Called on every onPageShow.
     */
    private fun bindSizeObserver() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35830, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44038)
        mLayQueryCard.setOnSizeChangedListener(object : SizeObserverLinearLayout.OnSizeChangedListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onSizeChanged(width: Int, height: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(width, height), this, changeQuickRedirect, false, 35888, arrayOf<Class<*>>(Int::class.java, Int::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(10777)
                val param = mCardMaskView.layoutParams as FrameLayout.LayoutParams
                // Example: at density 3, 120dp is 360px, so a 900px card gives a 540px mask.
                param.height = height - AppUtil.dip2px(getContext(), 120.0)
                SYLog.d(TAG, "height is " + mLayQueryCard.measuredHeight)
                mCardMaskView.layoutParams = param
                AppMethodBeat.o(10777)
            }
        })
        AppMethodBeat.o(44038)
    }

    /**
     * Redraws only the station names, from HomeSearchManager's current keyword query; with no
     * query the view keeps what it already shows.
     */
    internal fun updateStation() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35815, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(43657)
        val record = HomeSearchManager.getKeywordQuery()
        if (record != null) {
            mLayCitySelect.resetView(record.departureShowName, record.arrivalShowName)
        }
        AppMethodBeat.o(43657)
    }

    /**
     * Turning smart on clears the high-speed and student boxes through setChecked directly, not
     * through their update methods, so updateSmartCheckLayout is not re-entered, and logs an
     * exposure trace; turning it off leaves the boxes as they are. Either way the search button
     * label is re-rendered with smartText.
     */
    fun updateSmartCheckView(isSmart: Boolean, smartText: String = "智慧方案查询") {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isSmart) 1 else 0).toByte(), smartText), this, changeQuickRedirect, false, 35835, arrayOf<Class<*>>(Boolean::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44081)
        smartCheckLayout?.isChecked = isSmart
        if (isSmart) {
            mCheckGaotie.setChecked(false)
            mCheckStudent.setChecked(false)
            ZTUBTLogUtil.logTrace("s_trn_z_trace_10320660181", mapOf("bizKey" to "smartSearchShow"))
        }
        mQueryButtonView.renderButtonText(isSmart, smartText)
        AppMethodBeat.o(44081)
    }

    /**
     * Full redraw from stored state: history chips, date, stations, notice and student hint, then
     * a tab preload when the view model is set.
     */
    fun fillQueryView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35838, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44110)
        loadSearchHis()
        updateDate()
        updateStation()
        bindNotice()
        updateStudentHintView()
        viewModel?.preloadTrafficTabs()
        AppMethodBeat.o(44110)
    }

    /**
     * Applies a search passed in a Bundle: fromName, fromCode, toName, toCode and date strings
     * plus isStudent and highWay ints. Both stations are resolved through TrainDBUtil; the query,
     * station names, date and checkboxes are then updated in that order.
     */
    fun fillQueryViewByBundle(bundle: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 35842, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44184)
        val fromName = bundle.getString("fromName")
        val fromCode = bundle.getString("fromCode")
        val toName = bundle.getString("toName")
        val toCode = bundle.getString("toCode")
        val departDate = bundle.getString("date")
        // Student and high-speed count as set only when the int is exactly 1; missing keys default
        // to 0.
        val student = bundle.getInt("isStudent", 0) == 1
        val highWay = bundle.getInt("highWay", 0) == 1
        val departStation = TrainDBUtil.getInstance().getTrainStation(fromName, fromCode)
        val arrivalStation = TrainDBUtil.getInstance().getTrainStation(toName, toCode)
        // If either station cannot be resolved, nothing is changed, not even the date or the
        // checkboxes.
        if (departStation == null || arrivalStation == null) {
            AppMethodBeat.o(44184)
            return
        }
        // Precise search is enabled for each end only when the bundle supplied a non-empty code
        // for it.
        departStation.setCanPreciseSearch(!TextUtils.isEmpty(fromCode))
        arrivalStation.setCanPreciseSearch(!TextUtils.isEmpty(toCode))
        HomeSearchManager.updateKeywordQuery(departStation, arrivalStation, departDate)
        updateStation()
        // An empty date leaves the stored date alone; a date that parses as yyyy-MM-dd has its
        // millis saved under selectTime before the date is redrawn.
        if (!TextUtils.isEmpty(departDate)) {
            val cal = DateUtil.strToCalendar(departDate, "yyyy-MM-dd")
            if (cal != null) {
                SharedPreferencesHelper.setLong("selectTime", cal.getTimeInMillis())
                updateDate()
            }
        }
        updateStudentCheckView(student)
        updateHighWayCheckView(highWay)
        AppMethodBeat.o(44184)
    }


    /**
     * Returns the query card itself, the same view whose size drives the mask.
     */
    fun getBg(): View {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35810, arrayOf<Class<*>>(), View::class.java)
        if (proxy.isSupported) {
            return proxy.result as View
        }
        AppMethodBeat.i(43545)
        AppMethodBeat.o(43545)
        return mLayQueryCard
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so the null and false
     * initializers above run first and bindView's assignments stick; an init placed above them
     * would have smartCheckLayout and historyContainer reset to null.
     */
    init {
        AppMethodBeat.i(43474)
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        bindView()
        AppMethodBeat.o(43474)
    }

    /**
     * Subscribes to the view model's recommendation, go-anywhere and 12306 login guide LiveData
     * with mFragment as lifecycle owner, so updates stop when the fragment's lifecycle ends. Each
     * call registers new observers, so calling it again besides initView delivers every update
     * twice.
     */
    fun initObserver() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35841, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44151)
        // Each source is skipped when the view model or that LiveData is null.
        if (viewModel != null && viewModel!!.homeRecommendedTrainsLiveData != null) {
            viewModel!!.homeRecommendedTrainsLiveData!!.observe(mFragment, object : Observer<HomeRecommendTrainResult?> {
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onChanged(recommendTrainResult: HomeRecommendTrainResult?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(recommendTrainResult), this, changeQuickRedirect, false, 35875, arrayOf<Class<*>>(HomeRecommendTrainResult::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    AppMethodBeat.i(4316)
                    // A recommendation update adds only chips whose keys are not already in the
                    // row.
                    addHomeRecommendTrainList(recommendTrainResult!!)
                    AppMethodBeat.o(4316)
                }
            })
        }
        if (viewModel != null && viewModel!!.homeGoAnywayLiveData != null) {
            viewModel!!.homeGoAnywayLiveData!!.observe(mFragment, object : Observer<HomeGoAnywayModel?> {
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onChanged(homeGoAnywayModel: HomeGoAnywayModel?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(homeGoAnywayModel), this, changeQuickRedirect, false, 35877, arrayOf<Class<*>>(HomeGoAnywayModel::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    AppMethodBeat.i(40790)
                    mHomeGoAnyWayView.setData(homeGoAnywayModel)
                    AppMethodBeat.o(40790)
                }
            })
        }
        if (viewModel != null && viewModel!!.trainLoginGuideModelLiveData != null) {
            viewModel!!.trainLoginGuideModelLiveData!!.observe(mFragment, object : Observer<TrainLoginGuideInfoModel?> {
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onChanged(infoModel: TrainLoginGuideInfoModel?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(infoModel), this, changeQuickRedirect, false, 35879, arrayOf<Class<*>>(TrainLoginGuideInfoModel::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    AppMethodBeat.i(38595)
                    mGuide12306View.setData(infoModel)
                    AppMethodBeat.o(38595)
                }
            })
        }
        AppMethodBeat.o(44151)
    }

    /**
     * Must run before listeners fire or any method that touches mFragment; the fragment's view
     * model must be a HomeTrainQueryViewModel, or the !! and cast throw. The steps after the
     * assignments rely on bindView's views and on mFragment: styles, station row, date row,
     * toggles, then observers.
     */
    fun initView(fragment: BaseVMFragment<HomeTrainQueryViewModel>) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment), this, changeQuickRedirect, false, 35837, arrayOf<Class<*>>(BaseVMFragment::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44099)
        this.mFragment = fragment
        this.viewModel = fragment.getViewModel()!! as HomeTrainQueryViewModel
        applyTextStyles()
        bindCitySelect()
        bindDateChoose()
        bindClickListeners()
        initObserver()
        AppMethodBeat.o(44099)
    }

    /**
     * Starts the go-anywhere and 12306 guide requests on the view model; their results reach the
     * views through the observers registered in initObserver, while the search button loads its
     * own data.
     */
    fun loadData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35840, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44127)
        viewModel?.goAnywhereYouWant()
        viewModel?.getGuide12306Data()
        mQueryButtonView.loadData()
        AppMethodBeat.o(44127)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 35843, arrayOf<Class<*>>(Int::class.java, Int::class.java, Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44217)
        // Only successful results that carry data are handled; cancels and unknown request codes
        // have no effect.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                4115 -> {
                    // 日历选择
                    val date = data.getSerializableExtra("currentDate") as Date?
                    val isStudent = data.getBooleanExtra("isStudent", false)
                    // The student flag here can only switch the box on; false leaves it as it was.
                    if (isStudent) {
                        updateStudentCheckView(isStudent)
                    }
                    if (date != null) {
                        onSelectedDate(date)
                    }
                }
                4116 -> {
                    // station select result
                    var result: KeywordQuery? = null
                    val bundle = data.getExtras()
                    // Two result shapes are accepted: an ActivityResult entry holding a map,
                    // converted to JSON and parsed into KeywordQuery, or else a KeywordQuery
                    // stored directly under result.
                    val bundlePojo: Serializable? = data.getExtras()!!.getSerializable("ActivityResult")
                    if (bundlePojo != null) {
                        try {
                            // A parse failure is swallowed and leaves result null.
                            result = JsonUtil.toObject(JsonTools.map2Json(bundlePojo as MutableMap<*, *>?), KeywordQuery::class.java)
                        } catch (e: Exception) {
                        }
                    } else {
                        result = if (bundle != null) (bundle.getSerializable("result") as KeywordQuery?) else result
                    }
                    val manager = HomeSearchManager
                    // Only a query accepted by isValidQuery replaces the current one; then the
                    // station names are redrawn and the tabs preloaded.
                    if (manager.isValidQuery(result)) {
                        manager.setKeywordQuery(result)
                        updateStation()
                        if (viewModel != null) {
                            viewModel!!.preloadTrafficTabs()
                        }
                    }
                }
            }
            AppMethodBeat.o(44217)
            return
        }
        AppMethodBeat.o(44217)
    }

    /**
     * Runs on each page show: redraws the date, registers the card size listener again and reloads
     * remote data through loadData.
     */
    fun onPageShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35839, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44117)
        updateDate()
        bindSizeObserver()
        loadData()
        AppMethodBeat.o(44117)
    }

    /**
     * Turns the Date into a Calendar through DateUtil.DateToCal with yyyy-MM-dd, stores it in
     * HomeSearchManager, saves its millis under selectTime (the key fillQueryViewByBundle also
     * writes), redraws the date and preloads the tabs.
     */
    fun onSelectedDate(date: Date) {
        if (PatchProxy.proxy(arrayOf<Any?>(date), this, changeQuickRedirect, false, 35844, arrayOf<Class<*>>(Date::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44225)
        val manager = HomeSearchManager
        manager.setSelectedCalendar(DateUtil.DateToCal(date, "yyyy-MM-dd"))
        SharedPreferencesHelper.setLong("selectTime", manager.getSelectedCalendar().getTimeInMillis())
        updateDate()
        if (viewModel != null) {
            viewModel!!.preloadTrafficTabs()
        }
        AppMethodBeat.o(44225)
    }

    /**
     * Sets the high-speed box, then enforces the rule that smart search is off while either filter
     * box is checked.
     */
    fun updateHighWayCheckView(isSelect: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isSelect) 1 else 0).toByte()), this, changeQuickRedirect, false, 35832, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44050)
        mCheckGaotie.setChecked(isSelect)
        updateSmartCheckLayout()
        AppMethodBeat.o(44050)
    }

    /**
     * One half of the mutual exclusion: if the high-speed or student box is checked, smart is
     * switched off with the default label; updateSmartCheckView holds the other half, clearing
     * both boxes when smart turns on.
     */
    fun updateSmartCheckLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35834, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44064)
        if (mCheckGaotie.isChecked() || mCheckStudent.isChecked()) {
            updateSmartCheckView(false)
        }
        AppMethodBeat.o(44064)
    }

    /**
     * Sets the student box, then switches smart search off if either filter box is now checked.
     */
    fun updateStudentCheckView(isStudent: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isStudent) 1 else 0).toByte()), this, changeQuickRedirect, false, 35833, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44058)
        mCheckStudent.setChecked(isStudent)
        updateSmartCheckLayout()
        AppMethodBeat.o(44058)
    }

    fun updateStudentHintView() {
    }
}
