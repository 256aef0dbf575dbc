/*
 * Puts a CTVRPlayer into the main activity's content view and feeds it parameters through
 * initVRPlayerParam. Each test then checks what the player reports once the main looper has run.
 * The first test follows the states its PlayerListener hears and the views shown while loading,
 * then pauses and destroys the player. The second reads the UBT records for the length trace
 * written on destroy and checks that it names the URL played.
 */
package ctrip.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import ctrip.player.config.VRPlayerDisplayConfig;
import ctrip.player.config.VRPlayerLogicConfig;
import ctrip.player.listener.PlayerListener;
import ctrip.player.param.VRPlayerParams;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Video/VR playback: the player view on a page takes its parameters, prepares the player (the decoder-less stand-in) and shows loading until it is ready; pause and destroy leave it cleanly. */
@RunWith(RobolectricTestRunner.class)
public class VRPlayerTest {

    @Test
    public void playerOnAPagePreparesAndShowsLoading() {
        MainActivity page = Started.agreed();
        // No AttributeSet is given; the player is attached to the content view so that isShown can
        // be true for its children.
        CTVRPlayer player = new CTVRPlayer(page, null);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(player);
        List<Integer> states = new ArrayList<>();
        // Only state changes are recorded; completion and progress calls are ignored.
        PlayerListener listener = new PlayerListener() {
            @Override public void onStateChanged(int state) { states.add(state); }
            @Override public void onCompletion() { }
            @Override public void onProgress(long currentTime, long duration) { }
        };

        // Auto-play is on, and the listener reaches the player only as the player extras.
        player.initVRPlayerParam(new VRPlayerParams.Builder()
                .setUrl("https://video.example/vr/trip.mp4")
                .setTitle("https://video.example/vr/trip.mp4")
                .setDisplayConfig(new VRPlayerDisplayConfig.Builder().setAutoPlay(true).build())
                .setLogicConfig(new VRPlayerLogicConfig.Builder().build())
                .setPlayerExtras(listener)
                .build());
        // Runs the tasks posted to the main looper so their state changes land before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The listener hears 0, 1 and 2 in that order. The player then stays at 2, with the
        // loading view shown, the bottom controller gone and one child in the player container.
        assertEquals(List.of(0, 1, 2), states);
        assertEquals(2, player.getCurrentPlayerStatus());
        assertTrue(player.findViewById(R.id.vr_normal_loading_view).isShown());
        assertEquals(View.GONE, player.findViewById(R.id.ll_vr_bottom_controller_layout).getVisibility());
        assertEquals(1, ((ViewGroup) player.findViewById(R.id.fl_player_container)).getChildCount());

        player.userPause();
        player.onPause();
        player.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After userPause, onPause and onDestroy, the reported status is 6.
        assertEquals(6, player.getCurrentPlayerStatus());
    }

    @Test
    public void playerPlaysTheVideoAtItsUrl() {
        MainActivity page = Started.agreed();
        CTVRPlayer player = new CTVRPlayer(page, null);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(player);
        String video = "https://video.example/vr/lake.mp4";

        player.initVRPlayerParam(new VRPlayerParams.Builder()
                .setUrl(video)
                .setDisplayConfig(new VRPlayerDisplayConfig.Builder().build())
                .setLogicConfig(new VRPlayerLogicConfig.Builder().build())
                .build());
        shadowOf(Looper.getMainLooper()).idle();
        player.onDestroy();

        // The length trace on leaving names the video the player played.
        String trace = null;
        // If several records carry the prefix, the last one in the list is kept.
        for (String record : UBTMobileAgent.getInstance().getRecords()) {
            if (record.startsWith("trace o_vr_video_player_length ")) {
                trace = record;
            }
        }
        assertNotNull(trace);
        // The record itself is the assertion message, so a failure shows the whole trace.
        assertTrue(trace, trace.contains("url=" + video));
    }
}
