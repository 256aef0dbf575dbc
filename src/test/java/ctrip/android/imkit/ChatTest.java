package ctrip.android.imkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import ctrip.android.imkit.manager.ChatDetailStartManager;
import ctrip.android.imkit.viewmodel.ChatListModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void flightAIChatOpensAndASentMessageShows() {
        com.app.main.Started.agreed();
        Application app = RuntimeEnvironment.getApplication();
        ChatListModel row = new ChatListModel();
        row.setType("chat");
        row.setPartnerId("g100");
        row.setTitle("机票客服");
        row.setConversationBizType(1325);
        ChatDetailStartManager.instance(app).gotoChatFromCov(null, row);
        Intent chat = shadowOf(app).getNextStartedActivity();
        ChatActivity page = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PAGE " + page.getSupportFragmentManager().getFragments());
        EditText input = page.findViewById(com.app.main.R.id.chat_input);
        input.setText("你好");
        page.findViewById(com.app.main.R.id.chat_input_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dump(page.getWindow().getDecorView(), "");
    }

    private static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println("V " + ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
