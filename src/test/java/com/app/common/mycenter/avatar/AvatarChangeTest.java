/*
 * Puts three avatar URLs under the local config "user_avatars", starts MainActivity, and calls the
 * bus action with the current avatar and a callback that records each saved avatar. It finds the
 * AvatarChangeDialog among the activity's fragments and checks that only the matching list item is
 * marked selected. It then picks the first item and confirms. The closing loop gives the save time
 * to finish; the dialog must be gone and the callback never called. @After clears the config key.
 */
package com.app.common.mycenter.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.common.mycenter.avatar.model.AvatarInfo;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.bus.Bus;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change avatar: the bus call "train/showAvatarChangeDialog" shows the configured avatars with the current one chosen; with no server nothing is saved. */
@RunWith(RobolectricTestRunner.class)
public class AvatarChangeTest {

    @After
    public void forgetTheAvatars() {
        // Clears the avatar list so later tests in this JVM don't inherit it.
        CtripMobileConfigManager.setLocalMobileConfig("user_avatars", null);
    }

    @Test
    public void busCallShowsTheAvatarChoices() {
        CtripMobileConfigManager.CtripMobileConfigModel config = new CtripMobileConfigManager.CtripMobileConfigModel();
        config.configContent = "{\"list\":[\"https://img.example.com/avatar/a1.png\",\"https://img.example.com/avatar/a2.png\","
                + "\"https://img.example.com/avatar/a3.png\"]}";
        CtripMobileConfigManager.setLocalMobileConfig("user_avatars", config);
        MainActivity activity = Started.agreed();
        List<String> saved = new ArrayList<>();
        Function1<String, Unit> selectAvatar = avatar -> {
            saved.add(avatar);
            return Unit.INSTANCE;
        };

        // The current avatar is passed as a path only; the expected selection below is the second
        // URL, whose path matches it.
        Bus.callData(activity, "train/showAvatarChangeDialog", "/avatar/a2.png", selectAvatar);
        shadowOf(Looper.getMainLooper()).idle();

        AvatarChangeDialog dialog = null;
        // If several fragments match, the loop keeps the last one.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AvatarChangeDialog) {
                dialog = (AvatarChangeDialog) fragment;
            }
        }
        assertTrue(dialog != null && dialog.getDialog().isShowing());
        RecyclerView list = dialog.getView().findViewById(R.id.avatarList);
        assertEquals(3, list.getAdapter().getItemCount());
        List<Boolean> chosen = new ArrayList<>();
        // The adapter is cast to MultiTypeAdapter to read its items as AvatarInfo and their
        // selected flags.
        for (Object item : ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems()) {
            chosen.add(((AvatarInfo) item).selected);
        }
        assertEquals(List.of(false, true, false), chosen);

        // Selects position 0, which differs from the current avatar, and then confirms.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.getView().findViewById(R.id.tvChangeAvatar).performClick();
        // 40 rounds: SystemClock.sleep moves Robolectric's clock on 50 ms, parkNanos waits 50 ms
        // of real time, and idle runs whatever reached the main thread. That gives the save
        // request about two seconds to end with no server.
        for (int i = 0; i < 40; i++) {
            SystemClock.sleep(50);
            LockSupport.parkNanos(50_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The dialog is dismissed although nothing was saved.
        assertFalse(dialog.isAdded());
        assertTrue(saved.isEmpty());
    }
}
