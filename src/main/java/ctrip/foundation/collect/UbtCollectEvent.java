/*
 * Holds one collected user action: its kind, the id or path of the view it happened on, its place
 * on screen, scroll amounts, text and extra data. Each event gets a random id and its creation
 * time when it is built, and logicEquals compares the kind, ids and that time to spot a repeat of
 * the same action. isPendingEvent marks the kinds that wait for the next event before they are
 * sent. The remaining members are plain getters and setters; the defaults are a click on a native
 * view, identified by test id, with sizes in pixels.
 */
package ctrip.foundation.collect;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * A user action collected automatically: click, scroll, text input or close, with the view it
 * happened on (test id or path, bounds, touch point), scroll amounts and extra data.
 */
public class UbtCollectEvent {

    /**
     * Each kind carries the text form returned by getValue, such as "inputText" for INPUT_TEXT.
     */
    public enum CollectEventType {
        CLICK("click"), SCROLL("scroll"), INPUT_TEXT("inputText"), CLOSE("close");

        private final String value;

        CollectEventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum IDType {
        TEST_ID("testID"), NATIVE_ID("nativeID"), NO_ID("noID");

        private final String value;

        IDType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum EventSource {
        NATIVE, CRN
    }

    public enum ScrollDirection {
        HORIZONTAL, VERTICAL
    }

    public enum Unit {
        PX, DP
    }

    /**
     * Told once the event has been sent.
     */
    public interface SentCallback {
        /**
         * Held by setCallback and returned by getCallback; nothing here calls it.
         */
        void sent();
    }

    /**
     * Fixed at construction, one per event; getUuid always returns the same value for this object.
     */
    private final String uuid = UUID.randomUUID().toString();
    /**
     * Set once at construction; logicEquals measures the gap between two events from this time.
     */
    private final long eventCreateTime = System.currentTimeMillis();
    private CollectEventType collectEventType = CollectEventType.CLICK;
    private String testID;
    private IDType idType = IDType.TEST_ID;
    private EventSource eventSource = EventSource.NATIVE;
    private String xPath;
    private String token;
    private String text;
    private String type;
    private String configs;
    private boolean asyncReport;
    private boolean isPrivate;
    private Rect bound;
    private PointF touchPoint;
    private Unit unit = Unit.PX;
    private int scrollX;
    private int scrollY;
    private int offsetX;
    private int offsetY;
    private ScrollDirection scrollDirection;
    private String scrollableParentTestID;
    private IDType scrollableParentTestIDType;
    private ScrollDirection scrollableParentScrollDirection;
    private Map<String, String> customData;
    private SentCallback callback;

    /**
     * Leaves the kind as the CLICK default.
     */
    public UbtCollectEvent(String testID) {
        this.testID = testID;
    }

    public UbtCollectEvent(CollectEventType collectEventType, String testID) {
        this.collectEventType = collectEventType;
        this.testID = testID;
    }

    /**
     * Scrolls and text input are held back until the next event, so only the last of a run of
     * them is sent.
     */
    public boolean isPendingEvent() {
        return collectEventType == CollectEventType.SCROLL || collectEventType == CollectEventType.INPUT_TEXT;
    }

    /**
     * The same action on the same view within a second (a repeated tap).
     */
    public boolean logicEquals(UbtCollectEvent other) {
        // Both events must have the same kind, test id, path and token, and have been created less
        // than 1000 ms apart in either order; for example, two clicks on the same view created 800
        // ms apart match, 1200 ms apart do not. A null test id matches another null one, and text,
        // bounds and the id type are not compared.
        return other != null && collectEventType == other.collectEventType
                && Objects.equals(testID, other.testID) && Objects.equals(xPath, other.xPath)
                && Objects.equals(token, other.token)
                && Math.abs(eventCreateTime - other.eventCreateTime) < 1000;
    }

    public String getUuid() {
        return uuid;
    }

    public long getEventCreateTime() {
        return eventCreateTime;
    }

    public CollectEventType getCollectEventType() {
        return collectEventType;
    }

    public void setCollectEventType(CollectEventType collectEventType) {
        this.collectEventType = collectEventType;
    }

    public String getTestID() {
        return testID;
    }

    public IDType getIdType() {
        return idType;
    }

    public void setIdType(IDType idType) {
        this.idType = idType;
    }

    public EventSource getEventSource() {
        return eventSource;
    }

    public void setEventSource(EventSource eventSource) {
        this.eventSource = eventSource;
    }

    public String getxPath() {
        return xPath;
    }

    public void setxPath(String xPath) {
        this.xPath = xPath;
    }

    /**
     * Has no getter here; it is read only by logicEquals.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setConfigs(String configs) {
        this.configs = configs;
    }

    public boolean isAsyncReport() {
        return asyncReport;
    }

    public void setAsyncReport(boolean asyncReport) {
        this.asyncReport = asyncReport;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Rect getBound() {
        return bound;
    }

    public void setBound(Rect bound) {
        this.bound = bound;
    }

    public PointF getTouchPoint() {
        return touchPoint;
    }

    public void setTouchPoint(PointF touchPoint) {
        this.touchPoint = touchPoint;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public int getScrollX() {
        return scrollX;
    }

    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public ScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    public void setScrollDirection(ScrollDirection scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    public void setScrollableParentTestID(String scrollableParentTestID) {
        this.scrollableParentTestID = scrollableParentTestID;
    }

    public void setScrollableParentTestIDType(IDType scrollableParentTestIDType) {
        this.scrollableParentTestIDType = scrollableParentTestIDType;
    }

    public void setScrollableParentScrollDirection(ScrollDirection scrollableParentScrollDirection) {
        this.scrollableParentScrollDirection = scrollableParentScrollDirection;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    /**
     * Extra data of the event, kept as text values.
     */
    public void setCustomData(Map<String, ?> data) {
        // A null map clears the extra data.
        if (data == null) {
            customData = null;
            return;
        }
        // A new map is built on each call, so a later call replaces the earlier data instead of
        // merging with it, and later changes to the caller's map do not reach this event.
        customData = new HashMap<>();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            // Values are converted with String.valueOf, so an Integer 3 becomes "3" and a nested
            // map becomes its toString text; null values stay null.
            customData.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
    }

    public SentCallback getCallback() {
        return callback;
    }

    public void setCallback(SentCallback callback) {
        this.callback = callback;
    }

    @Override
    public String toString() {
        // ReplayCollectTrace records events through this text, so only the fields listed here (not
        // the token, bounds, touch point or extra data) appear in the replay log.
        return "UbtCollectEvent{" + collectEventType + ", testID=" + testID + ", idType=" + idType + ", xPath=" + xPath
                + ", text=" + text + ", scroll=" + scrollX + "," + scrollY + ", source=" + eventSource + "}";
    }
}
