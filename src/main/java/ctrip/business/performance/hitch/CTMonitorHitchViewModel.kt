/*
 * Measures how smoothly one Activity window draws and reports the results per page as metrics.
 * JankStats hands each frame to an executor that posts onto a shared handler. There the frame
 * listener adds hitch, draw, scroll and block time into counters, and reportIssue turns those
 * counters into hitch-per-second figures, logs them and resets them. Setting start after init
 * turns tracking on or off, registers the scroll and page-view listeners, and posts startDetect or
 * a closing report; a page-view change reports the previous page and restarts counting. In a test
 * environment, click and touch block events are collected per transaction ID and merged into a
 * delayed page summary report.
 */
package ctrip.business.performance.hitch

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.FrameMetrics
import android.view.ViewTreeObserver
import android.view.Window

import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModel
import androidx.metrics.performance.FrameData
import androidx.metrics.performance.FrameDataApi24
import androidx.metrics.performance.FrameDataApi31
import androidx.metrics.performance.JankStats

import com.ctrip.ubt.mobile.UBTBusinessManager
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.service.upload.CTCurrentWindowImageManager
import ctrip.android.service.upload.CTUploadFileImageModel
import ctrip.business.performance.CTMonitor
import ctrip.business.performance.ErrorInfoProvider
import ctrip.business.performance.MonitorUtils
import ctrip.business.performance.PerformanceReporter
import ctrip.business.performance.config.SessionConfig
import ctrip.business.performance.data.BlockEvent
import ctrip.business.performance.data.BlockTokenHelper
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.PerformanceUtil
import ctrip.foundation.util.UBTLogPrivateUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

import org.json.JSONArray
import org.json.JSONObject

/**
 * Counters below are only touched from jank callbacks and tasks run on handler, because init
 * routes JankStats callbacks through it and start and stopDetect post the reset and the report to
 * it.
 */
class CTMonitorHitchViewModel : ViewModel() {

  companion object {
    /**
     * 100,000,000 ns, that is 100 ms; configBlockTimeNs starts at this value until init replaces
     * it from config.
     */
    const val JANK_FRAME_NS = 1000_000_00L
    /**
     * 1,000,000,000 ns, that is 1 s; a frame whose UI duration is above this counts as frozen and
     * is reported on its own.
     */
    const val FROZEN_FRAME_NS = 10_000_000_00L
  }

  /**
   * When no frame, or no scroll frame, has arrived since the last reset, reportIssue sends -1 for
   * the matching figures instead of 0.
   */
  private var hasDrawFrame: Boolean = false
  private var hasScrollFrame: Boolean = false
  /**
   * Hitch summed over every frame, including those before the first-draw frame was found;
   * reportIssue treats 0 here as no hitch at all.
   */
  private var hitchTimeNs: Long = 0
  /**
   * Holds only part of hitchTimeNs, because frames seen while firstFrame is still true are left
   * out, so it is never larger.
   */
  private var noFirstHitchTimeNs: Long = 0
  /**
   * Time credited to frames: the full UI duration for a hitched frame, or one refresh interval for
   * a frame on time.
   */
  private var drawTimeNs: Long = 0
  private var noFirstDrawTimeNs: Long = 0
  private var scrollTimeNs: Long = 0
  private var scrollHitchNs: Long = 0
  private var frameCount: Int = 0
  /**
   * Counts frames on API 31+ whose overrun reached 5 s; these frames add nothing to draw or hitch
   * time.
   */
  private var dropFrameCount: Int = 0
  // 卡帧次数（不含首帧）
  private var jankFrameCount: Int = 0
  // 冻结次数
  private var frozenFrameCount: Int = 0
  // 卡顿耗时
  private var blockTotalTimeNs = 0L
  // 卡顿次数
  private var blockFrameCount: Long = 0
  // 冻结上报次数
  private var frozenTimes: Int = 0

  // JankStats 评估的卡帧并不会标记 first frame
  // 自行标记一次，第一次评估后设置为 false
  private var firstFrame = true
  /**
   * Keyed by transaction ID. A list exists only after startDetect or the page-view listener
   * creates one in a test environment, and logHitchReportDelay removes it, so events for an ID
   * with no list are dropped.
   */
  val clickEvents = ConcurrentHashMap<String, MutableList<BlockEvent>>()
  val touchEvents = ConcurrentHashMap<String, MutableList<BlockEvent>>()

  /**
   * The scroll listener sets this on handler and the next counted frame clears it, so one scroll
   * change marks at most one frame as scrolling.
   */
  @Volatile
  internal var isScroll = false
  /**
   * Refresh interval in ns, computed in init below API 31; on newer versions it stays 0 and is
   * never read.
   */
  private var systemFrameNanos = 0L

  private lateinit var window: Window
  /**
   * Values from elapsedRealtime in ms; checkFirstFrame adds their difference to the first frame's
   * time.
   */
  private var activityCreate = 0L
  private var activityResume = 0L
  private var firstCheckFinish = false
  /**
   * Permits one screenshot per detection period: startDetect sets it and onClickBlock clears it.
   */
  private var canScreenShot = false

  /**
   * The page being measured, captured at the last page-view change; its info labels the report
   * sent when the next page arrives.
   */
  private var currentPageInfo: Map<String, String>? = null

  var isInit = false

  /**
   * Time in ms of the last startDetect or report; reportIssue measures its duration from this
   * value.
   */
  @Volatile
  private var lastReportTime = 0L

    internal lateinit var config: SessionConfig
    /**
     * Scroll frames longer than this value count as blocks in the test-environment JSON.
     */
    private var configBlockTimeNs: Long = JANK_FRAME_NS

  private lateinit var jankStats: JankStats

  var activityName: String = ""
  /**
   * The setter does nothing until init has succeeded or when the value does not change, so the
   * field stays false before init. Turning it off sends a report labelled with page info read at
   * that moment, and clears currentPageInfo so the next page view does not report again.
   */
  @Volatile
  var start = false
    set(value) {
      if (isInit && start != value) {
        jankStats.isTrackingEnabled = value
        if (value) {
          // Posted after any closing report still queued on handler, so that report keeps its data.
          handler.post { startDetect() }
          window.decorView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
          UBTBusinessManager.getInstance().addPageViewChangeListener(ubtPageViewListener)
        } else {
          // The report is posted to handler, so frames already queued there are counted before it
          // runs.
          stopDetect(pageInfo)
          window.decorView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
          UBTBusinessManager.getInstance().removePageViewChangeListener(ubtPageViewListener)
          currentPageInfo = null
        }
        field = value
      }
    }


  /**
   * Acts only on the frame flagged as the first draw. It clears firstFrame once for the life of
   * the ViewModel, because reset never sets it back. A total above 1e10 ns (10 s) is reported as
   * an outlier and skipped. Otherwise total adds the create-to-resume time: created at 1000,
   * resumed at 1300, with a 50 ms frame, gives 350. The map is only logged.
   */
  @RequiresApi(Build.VERSION_CODES.N)
  private fun checkFirstFrame(frameMetrics: FrameMetrics) {
    if (frameMetrics.getMetric(FrameMetrics.FIRST_DRAW_FRAME) != 1L) {
      return
    }
    firstFrame = false

    val totalDuration = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION)
    if (totalDuration > 1e10) {
      PerformanceReporter.report("first_frame",
        mapOf("totalNs" to totalDuration))
      return
    }
    val measure = frameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION) / 1_000_000
    val draw = frameMetrics.getMetric(FrameMetrics.DRAW_DURATION) / 1_000_000
    val total = totalDuration / 1_000_000 + (activityResume - activityCreate)

    val map = LinkedHashMap<String, Any?>()
    map["user"] = activityResume - activityCreate
    map["measure"] = measure
    map["draw"] = draw
    map["total"] = total
    map["className"] = activityName
    map["thransactionID"] = PerformanceUtil.thransactionID
    if (LogUtil.xlgEnabled()) {
      LogUtil.e("CTMonitorHitch", "first frame $map")
    }
  }

  /**
   * Keeps only the start time and block time of each event.
   */
  private fun convertEventToJson(events: List <BlockEvent>): JSONArray {
    val jsonArray = JSONArray()
    events.forEach {
      val json = JSONObject()
      json.put("startTime", it.startTime)
      json.put("blockTime", it.blockTime)
      jsonArray.put(json)
    }
    return jsonArray
  }

  /**
   * Below API 31 this returns systemFrameNanos from init. Newer versions read the display refresh
   * rate on each call and truncate it to Int: 60 Hz gives 16,666,666 ns, and 59.94 Hz becomes 59,
   * giving 16,949,152 ns.
   */
  private val frameIntervalNano: Long
    get() {
      val n = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        systemFrameNanos
      } else {
        val refreshRate = window.windowManager.defaultDisplay.refreshRate.toInt()
        1000_000_000L / refreshRate
      }

      return n.toLong()
    }

  /**
   * Gives hitch ms per second of drawn time, since (hitchNs/1e6)/(durationMs/1000) =
   * hitchNs/(durationMs*1000). For example, 200,000,000 ns over 4000 ms gives 50. A zero duration
   * returns 0, and integer division truncates.
   */
  private fun getHitchMs(hitchNs: Long, durationMs: Long) =
    if (durationMs != 0L) hitchNs / (durationMs * 1000) else 0L

  /**
   * Built fresh on each read. pageId and pageCode both hold the page id, and meta info overrides
   * any key it shares, because + keeps the right-hand value.
   */
  private val pageInfo: Map<String, String>
    get() = run {
      val pid = MonitorUtils.getPageId()
      mutableMapOf<String, String>(
        "pageId" to pid,
        "pageCode" to pid,
        "thransactionID" to PerformanceUtil.thransactionID
      ) + UBTLogPrivateUtil.getPageMetaInfo()
    }

  /**
   * Goes through the UI thread and back onto handler, so it runs after the current handler task,
   * including reportIssue's reset; json is already built by then. The pageInfo parameter shadows
   * the property, so the summary carries the page info that reportIssue passed.
   */
  private fun logHitchReportDelay(json: JSONObject, transactionId: String, pageInfo: Map<String, String>) {
    ThreadUtils.runOnUiThread {
      handler.post {
        // 卡顿
        var hasFluency = json.optLong("jankFrameCount", 0L) > 0

        val map: MutableMap<String, String> = LinkedHashMap()
        // 点击
        val clickEvents = clickEvents.remove(transactionId)
        if (clickEvents == null) {
          LogUtil.i("CTMonitorHitch", "click is null, thransactionID : $transactionId")
        }
        clickEvents?.apply {
          val blockCount = this.size
          json.put("clickBlockCount", blockCount)
          var time = 0L
          if (blockCount > 0) {
            // 点击有卡顿，上传卡顿信息
            hasFluency = true
            val ja = JSONArray()
            this.forEach {
              time += it.blockTime
              val jo = JSONObject()
              jo.put("xPath", it.xPath)
              jo.put("bound", it.bound)
              jo.put("screenShot", it.screenShot)
              ja.put(jo)
            }
            json.put("clickBlocksDetails", ja)
          }
          json.put("clickBlockTime", time)
          json.put("pageClickInfo", JSONObject().apply {
            put("clickBlockMillis", config.maxDurationMs)
          })
        }

        // 触摸
        val touchEvents = touchEvents.remove(transactionId)
        if (touchEvents == null) {
          LogUtil.i("CTMonitorHitch", "touch is null, thransactionID : $transactionId")
        }
        touchEvents?.apply {
          var time = 0L
          val blockCount = this.size
          this.forEach {
            time += it.blockTime
          }
          json.put("touchBlockCount", blockCount)
          if (blockCount > 0) {
            // 触摸有卡顿，上报卡顿信息
            hasFluency = true
          }
          json.put("touchBlockTime", time)
          json.put("pageTouchInfo", JSONObject().apply {
            put("touchBlockMillis", config.maxDurationMs)
          })
        }

        // The fluency JSON is attached only when there was a scroll block, a click block or a
        // touch block.
        if (hasFluency) {
          map["fluency"] = json.toString()
        }

        // Each section is added only when its module gives a non-null value.
        reportPageSummaryData("memoryv2") {
          map["memory"] = it
        }
        reportPageSummaryData("openUrl") {
          map["openUrl"] = it
        }
        reportPageSummaryData("quickClick") {
          map["quickClick"] = it
        }
        // Nothing is logged when no section added data.
        if (map.isNotEmpty()) {
          map.putAll(pageInfo)

          UBTLogUtil.logMetric("o_page_summary_report", 1.0, map)
          if (LogUtil.xlgEnabled()) {
            LogUtil.e("CTMonitorHitch", "o_page_summary_report: $map")
          }
        }
      }
    }
  }

  /**
   * Runs on handler through init's executor. On API 31+, an overrun of 5 s or more counts as
   * dropped. A positive overrun up to the UI duration is the hitch; a larger one is replaced by UI
   * duration minus DEADLINE, and counted only if that is not negative.
   */
  private val jankFrameListener = JankStats.OnFrameListener { frameData ->
    // 本帧计入的绘制耗时
    var defaultFrameNs = 0L

    // 计算卡帧耗时
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      frameData as FrameDataApi31
      var hitchNs = frameData.frameOverrunNanos
      if (hitchNs >= 5_000_000_000L) {
        // 超时 5 秒以上记为丢帧，不计入耗时
        dropFrameCount++
      } else {
        if (hitchNs > 0) {
          // Example: UI duration 40 ms with a 23 ms overrun books 23 ms of hitch, and the frame
          // then counts 40 ms drawn.
          if (hitchNs <= frameData.frameDurationUiNanos) {
            defaultFrameNs = hitchNs
          } else {
            hitchNs = frameData.frameDurationUiNanos - frameData.rawFrameMetrics.getMetric(FrameMetrics.DEADLINE)
            if (hitchNs >= 0) {
              defaultFrameNs = hitchNs
            }
          }
          //  跳过首帧
          hitchTimeNs += defaultFrameNs
          if (!firstFrame) {
            noFirstHitchTimeNs += defaultFrameNs
            jankFrameCount++
          }
          if (isScroll) {
            scrollHitchNs += defaultFrameNs
          }
          // Once the hitch is booked, the frame is credited with its full UI duration, even when
          // the recomputed hitch was negative.
          defaultFrameNs = frameData.frameDurationUiNanos
        } else {
          // A frame with no overrun is credited with one refresh interval.
          defaultFrameNs = frameIntervalNano
        }
      }
      // 判断是否是冻结帧
      if (frameData.frameDurationUiNanos > FROZEN_FRAME_NS) {
        frozenFrameCount++
        reportFrozenFrame(frameData)
      }
    } else {
      // 低于 API 31 没有 frameOverrunNanos，以默认帧间隔估算卡帧耗时
      defaultFrameNs = frameIntervalNano
      // Example at 60 Hz: a 50 ms frame minus the 16,666,666 ns interval gives about 33.3 ms of
      // hitch, and the frame counts 50 ms drawn. A frame within one interval keeps the interval as
      // its drawn time.
      val hitchNs = frameData.frameDurationUiNanos - defaultFrameNs
      if (hitchNs > 0) {
        hitchTimeNs += hitchNs
        // 跳过首帧
        if (!firstFrame) {
          noFirstHitchTimeNs += hitchNs
          jankFrameCount++
        }
        if (isScroll) {
          scrollHitchNs += hitchNs
        }
        defaultFrameNs = frameData.frameDurationUiNanos
        // 判断是否是冻结帧
        if (frameData.frameDurationUiNanos > FROZEN_FRAME_NS) {
          frozenFrameCount++
          reportFrozenFrame(frameData)
        }
      }
    }

    // This check runs after the hitch is booked, so the first-draw frame and any earlier frames
    // stay out of the no-first totals. Frame data that is not FrameDataApi24 never clears
    // firstFrame.
    if (firstFrame) {
      if (frameData is FrameDataApi24 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        checkFirstFrame(frameData.rawFrameMetrics)
      }
    } else {
      noFirstDrawTimeNs += defaultFrameNs
      // Counts only scroll frames after the first frame. With a 100 ms threshold, a 150 ms scroll
      // frame adds one block and 150 ms.
      if (defaultFrameNs > configBlockTimeNs && isScroll) {
        blockFrameCount+=1
        blockTotalTimeNs += defaultFrameNs
      }
    }
    drawTimeNs += defaultFrameNs
    if (isScroll) {
      if (!hasScrollFrame) {
        hasScrollFrame = true
      }
      scrollTimeNs += defaultFrameNs
      // The scroll mark is used up by this frame, so frames after it count as scrolling only after
      // a new scroll change.
      isScroll = false
    }
    frameCount++
    if (!hasDrawFrame) {
      hasDrawFrame = true
    }
  }

  private val handler = MonitorUtils.getHandler()

  private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
    // Setting the flag through handler keeps it in order with the frame callbacks queued on the
    // same handler.
    handler.post {
      isScroll = true
    }
  }

  // 监听 UBT 前台页面变化，进行分页
  private val ubtPageViewListener = object : UBTBusinessManager.IUBTExtraKeyDataListener {
    // In a test environment, the first page view after start creates event lists, because
    // currentPageInfo is still null then. A later page view reports the previous page under its
    // own info, then restarts counting in the same handler task. The new page info gains
    // targetPageRef when __ubt_identify is present.
    override fun onResult(s: String?, map: Map<String?, String?>) {
      if (currentPageInfo == null && MonitorUtils.testEnvFlag) {
        clickEvents[PerformanceUtil.thransactionID] = ArrayList()
        touchEvents[PerformanceUtil.thransactionID] = ArrayList()
      }
      currentPageInfo?.let {
        // 上报并重置
        stopDetect(it) {
          startDetect()
        }
      }

      val newMap = pageInfo.toMutableMap()
      map["__ubt_identify"]?.also { v ->
        newMap["targetPageRef"] = v
      }
      currentPageInfo = newMap
    }
  }

  /**
   * Only FrameDataApi24 data on API 24+ is reported. Durations are in ms, and the metric value is
   * the UI duration in seconds, so 1.5e9 ns gives 1.5. frozenTimes numbers the reports within one
   * detection period; startDetect clears it and reset does not. A token is created before logging
   * and released after it.
   */
  private fun reportFrozenFrame(frameData: FrameData) {
    if (frameData is FrameDataApi24 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      frozenTimes++
      // 生成一个冻结 token
      val frozenFrameToken = BlockTokenHelper.createToken()
      val frameMetrics = frameData.rawFrameMetrics
      val map = mapOf(
        "blockToken" to frozenFrameToken,
        "total" to frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION) / 1000000,
        "draw" to frameMetrics.getMetric(FrameMetrics.DRAW_DURATION) / 1000000,
        "animation" to frameMetrics.getMetric(FrameMetrics.ANIMATION_DURATION) / 1000000,
        "measure" to frameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION) / 1000000,
        "unknown" to frameMetrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION) / 1000000,
        "input" to frameMetrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION) / 1000000,
        "sync" to frameMetrics.getMetric(FrameMetrics.SYNC_DURATION) / 1000000,
        "ui" to frameData.frameDurationUiNanos / 1000000,
        "cpu" to frameData.frameDurationCpuNanos / 1000000,
        "first" to frameMetrics.getMetric(FrameMetrics.FIRST_DRAW_FRAME),
        "thransactionID" to PerformanceUtil.thransactionID,
        "times" to frozenTimes
      )
      UBTLogUtil.logMetric("o_frozen_frame_report", frameData.frameDurationUiNanos.toFloat() / 1000_000_000, map)

      BlockTokenHelper.release()
    }
  }

  /**
   * Runs on handler from stopDetect's posted task. duration is the ms since lastReportTime.
   * drawHitch comes from the no-first sums and allDrawHitch from the sums over every frame.
   */
  private fun reportIssue(extraMap: Map<String, String>? = null) {
    val now = SystemClock.elapsedRealtime()
    val duration = now - lastReportTime
    var drawTimeMs = drawTimeNs / 1_000_000L
    val noFirstDrawTimeMs = noFirstDrawTimeNs / 1_000_000L
    val scrollTimeMs = scrollTimeNs / 1_000_000L

    val hitchTimeMs: Long
    val hitchNotFirstTimeMs: Long
    val scrollHitchTimeMs: Long
    // The no-first and scroll hitch sums are parts of hitchTimeNs, so a zero here means all of
    // them are zero.
    if (hitchTimeNs > 0) {
      hitchTimeMs = getHitchMs(noFirstHitchTimeNs, noFirstDrawTimeMs)
      hitchNotFirstTimeMs = getHitchMs(hitchTimeNs, drawTimeMs)
      scrollHitchTimeMs = getHitchMs(scrollHitchNs, scrollTimeMs)
    } else {
      hitchTimeMs = 0
      hitchNotFirstTimeMs = 0
      scrollHitchTimeMs = 0
    }
    var drawHitch = hitchTimeMs
    var allDrawHitch = hitchNotFirstTimeMs
    var scrollHitch = scrollHitchTimeMs
    // 没有滚动帧时 scrollHitch 回传 -1；没有绘制帧时 drawHitch、allDrawHitch 回传 -1
    if (!hasScrollFrame) {
      scrollHitch = -1
    }
    if (!hasDrawFrame ) {
      drawHitch = -1
      allDrawHitch = -1
    }

    val map = LinkedHashMap<String, Any?>()
    map["duration"] = duration
    map["drawHitch"] = drawHitch
    map["allDrawHitch"] = allDrawHitch
    map["scrollHitch"] = scrollHitch
    map["dropFrameCount"] = dropFrameCount
    map["jankFrameCount"] = jankFrameCount
    map["frozenFrameCount"] = frozenFrameCount
    map["totalFrameCount"] = frameCount
    // Falls back to page info read now; thid is empty if the map has no transaction ID.
    val pi = extraMap ?: pageInfo
    val thid = pi["thransactionID"] ?: ""
    map.putAll(pi)
    if (LogUtil.xlgEnabled()) {
      LogUtil.e("CTMonitorHitch", "report: $map")
    }
    UBTLogUtil.logMetric("o_page_hitch_report", 1.0, map)
    // In this JSON, jankFrameCount holds the scroll block count, jankFrameBlockTime is in seconds,
    // and totalFrameTime is the no-first draw time in seconds.
    if (MonitorUtils.testEnvFlag) {
      val json = JSONObject().apply {
        put("jankFrameCount", blockFrameCount)
        put("frozenFrameCount", frozenFrameCount)
        put("jankFrameBlockTime", blockTotalTimeNs /1E9)
        put("pageJankFrameInfo", JSONObject().apply {
          put("totalFrameCount", frameCount)
          put("jankTimeMillis", config.checkIntervalMs)
          put("totalFrameTime", noFirstDrawTimeMs /1E3)
        })
      }
      logHitchReportDelay(json, thid, pi)
    }
    // The counters are cleared only after json has captured them; setting lastReportTime starts
    // the next measuring window.
    reset()
    lastReportTime = now
  }

  // 读取模块的汇总数据并回调
  private fun reportPageSummaryData(moduleType: String, block:(String)->Unit) {
    (CTMonitor.getModule(moduleType) as? ErrorInfoProvider)?.popErrorInfo()?.let {
      block.invoke(it)
    }
  }

  /**
   * Clears only the per-window counters; firstFrame, frozenTimes, canScreenShot, the event lists
   * and lastReportTime keep their values.
   */
  private fun reset() {
    hasDrawFrame = false
    hasScrollFrame = false
    hitchTimeNs = 0
    noFirstHitchTimeNs = 0
    drawTimeNs = 0
    noFirstDrawTimeNs = 0
    scrollTimeNs = 0
    scrollHitchNs = 0
    frameCount = 0
    dropFrameCount = 0
    jankFrameCount = 0
    frozenFrameCount = 0
    blockTotalTimeNs = 0
    blockFrameCount = 0;
  }

  /**
   * Starts a detection period. In a test environment it replaces the lists for the current
   * transaction ID, dropping any events still held in the old ones.
   */
  internal fun startDetect() {
    LogUtil.d("CTMonitorHitch", "startDetect")
    reset()
    canScreenShot = true

    frozenTimes = 0
    lastReportTime = SystemClock.elapsedRealtime()
    if (MonitorUtils.testEnvFlag) {
      clickEvents[PerformanceUtil.thransactionID] = ArrayList()
      touchEvents[PerformanceUtil.thransactionID] = ArrayList()
    }
  }

  /**
   * The report and onFinished run in one handler task queued behind frames already posted, so no
   * frame is counted between them.
   */
  private fun stopDetect(extraMap: Map<String, String>? = null, onFinished: (() -> Unit)? = null) {
    LogUtil.d("CTMonitorHitch", "stopDetect")
    handler.post {
      reportIssue(extraMap)
      onFinished?.invoke()
    }
  }

  fun activityCreate() {
    firstCheckFinish = false
    activityCreate = SystemClock.elapsedRealtime()
  }

  /**
   * Records only the first resume after each activityCreate.
   */
  fun activityResume() {
    if (firstCheckFinish) {
      return
    }

    firstCheckFinish = true
    activityResume = SystemClock.elapsedRealtime()
  }

  /**
   * Returns without setting isInit when monitoring is disabled, which leaves start inert. Below
   * API 31 the refresh interval is fixed here, for example 16,666,666 ns at 60 Hz.
   */
  fun init(activity: Activity, config: SessionConfig) {
    if (!PerformanceReporter.isMonitorEnabled(activity)) {
      return
    }

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      systemFrameNanos = 1_000_000_000L / activity.windowManager.defaultDisplay.refreshRate.toInt()
    }
    this.config = config

    // 初始化卡帧检测
    configBlockTimeNs = config.checkIntervalMs * 1_000_000L

    window = activity.window

    // Each JankStats callback is posted onto handler, the same thread that runs the reset and
    // report tasks.
    val executor = Executor {
      handler.post(it)
    }
    jankStats = JankStats.createAndTrack(window, executor, jankFrameListener)

    isInit = true
  }

  /**
   * Takes at most one screenshot per detection period, and only when config.isResumeEnabled; the
   * screenshot's file name is stored on the event. The event is kept only if a list exists for its
   * transaction ID.
   */
  fun onClickBlock(blockEvent: BlockEvent) {
    LogUtil.d("CTMonitorHitch", "onClickBlock")
    if (canScreenShot && config.isResumeEnabled) {
      canScreenShot = false
      val fileName = CTCurrentWindowImageManager.createFileNameWithTag("block")
      val model = CTUploadFileImageModel()
      model.filename = fileName
      model.channel = "bbz_baseframework"
      CTCurrentWindowImageManager.uploadCurrentWindowImage(
        FoundationContextHolder.getCurrentActivity(),
        model,
        null
      )
      blockEvent.screenShot = fileName
    }
    clickEvents[blockEvent.transactionId]?.add(blockEvent)
  }

  fun onTouchBlock(blockEvent: BlockEvent) {
    LogUtil.d("CTMonitorHitch", "onTouchBlock")
    // Kept only if a list exists for the event's transaction ID; touch events never take a
    // screenshot.
    touchEvents[blockEvent.transactionId]?.add(blockEvent)
  }
}
