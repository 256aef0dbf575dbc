/*
 * Exercises the location manager under Robolectric. One test seeds the key-value store with a
 * recent coordinate but no address and checks that an address request still hears exactly one
 * callback. The other sets a local mobile config and checks that the provider installed by the
 * location task's init reads each flag from its own key. Location config is process-wide state:
 * the first test installs a provider directly, and the second clears its config in finally so
 * later tests don't see it.
 */
package ctrip.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.alibaba.fastjson.JSON;
import com.app.main.init.CTLocationTask;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.storage.CTKVStorage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page that asks for an address while only a fresh position is kept (its address was not found) still hears an answer. */
@RunWith(RobolectricTestRunner.class)
public class CachedLocationAddressTest {

    @Test
    public void addressRequestWithCachedPositionOnlyIsAnswered() {
        // The provider gives a 60000 ms (one minute) coordinate cache lifetime, so a coordinate
        // stamped now counts as fresh; every other getter returns a default, zero, false or null.
        CTLocationConfig.init(new CTLocationConfig.LocationConfigProvider() {
            @Override public long getCoordinateCacheEffectiveTime() { return 60000; }
            @Override public long getLocationConfigByKey(String key, long defaultValue) { return defaultValue; }
            @Override public boolean isCompareToSystemLocationEnable() { return false; }
            @Override public boolean needSystemLocationBackup() { return false; }
            @Override public long getCityCacheEffectiveTime() { return 0; }
            @Override public HashSet<String> getBizTypeList(String key) { return null; }
            @Override public boolean disableForceDefaultLocation() { return false; }
            @Override public long getLocationRateDuration() { return 0; }
        }, null);
        // Seeds the "CTLocation" domain the manager reads: the coordinate is stored as fastjson
        // text.
        CTKVStorage.getInstance().setString("CTLocation", "coordinate", JSON.toJSONString(new CTCoordinate2D(121.47, 31.23)));
        // Stamping the current time keeps the coordinate inside the 60000 ms window set above.
        CTKVStorage.getInstance().setLong("CTLocation", "coordinateTime", System.currentTimeMillis());
        // Removing the address leaves only a position cached, which is the case under test.
        CTKVStorage.getInstance().remove("CTLocation", "geoAddress");

        // Records each callback by name; the test checks only that one answer comes, not which
        // one.
        List<String> heard = new ArrayList<>();
        CTLocationManager.getInstance(RuntimeEnvironment.getApplication()).startLocating("test", 15000, true, new CTLocationListener() {
            @Override public void onGeoAddressSuccess(CTGeoAddress geoAddress) { heard.add("address"); }
            @Override public void onLocationFail(CTLocation.CTLocationFailType failedType) { heard.add("fail"); }
        }, false, false, null, "", CTLocationType.Manual);
        // Runs the tasks the manager posted to the main looper so the answer is delivered before
        // the assert.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry: no answer and a double answer both fail.
        assertEquals(1, heard.size());
    }

    @Test
    public void locationConfigFlagsEachFollowTheirOwnKey() {
        // The two flags are set to opposite values, so reading one flag's key for the other would
        // break both assertions.
        CtripMobileConfigManager.CtripMobileConfigModel config = new CtripMobileConfigManager.CtripMobileConfigModel();
        config.configContent = "{\"compareToSystemLocation\":true,\"needSystemLocationBackup\":false}";
        CtripMobileConfigManager.setLocalMobileConfig("locationConfig", config);
        try {
            CTLocationTask.INSTANCE.init(RuntimeEnvironment.getApplication());
            assertTrue(CTLocationConfig.getConfigProvider().isCompareToSystemLocationEnable());
            assertFalse(CTLocationConfig.getConfigProvider().needSystemLocationBackup());
        } finally {
            // Clearing the local config in finally keeps it from leaking into later tests in the
            // same JVM.
            CtripMobileConfigManager.setLocalMobileConfig("locationConfig", null);
        }
    }
}
