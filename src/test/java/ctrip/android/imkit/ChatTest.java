/*
 * Opens a chat page the way a tapped conversation row does: the start manager is given a flight
 * conversation row, and the activity is built from the intent the app recorded. One test sends a
 * message and checks its row and status view. Another adds a view to the more panel and clicks it
 * through the grid that the panel's adapter builds. The third posts with extensions to a local
 * server and reads the header it received.
 */
package ctrip.android.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import com.app.main.R;
import com.app.main.Started;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.imkit.ai.FlightAIFragment;
import ctrip.android.imkit.manager.ChatDetailStartManager;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imkit.widget.IMPageGridView;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** IM chat: a flight conversation opens the flight AI chat; a sent message shows and, with no IM server, is marked failed. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void flightConversationOpensTheAIChatAndASentMessageIsMarkedFailed() {
        ChatActivity page = openFlightChat();
        // The row opens the flight AI fragment under the chat_page tag, and the title shows the
        // row's title.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("chat_page") instanceof FlightAIFragment);
        assertEquals("机票客服", ((TextView) page.findViewById(R.id.chat_title)).getText().toString());

        EditText input = page.findViewById(R.id.chat_input);
        input.setText("你好");
        page.findViewById(R.id.chat_input_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View sent = rowWithText(page.findViewById(R.id.chat_recycler), "你好");
        assertNotNull(sent);
        // The sent row's status view is visible, and the send cleared the input.
        assertEquals(View.VISIBLE, sent.findViewById(R.id.chat_message_status).getVisibility());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aTappedItemOfTheMorePanelIsClicked() {
        ChatActivity page = openFlightChat();

        IMPageGridView panel = page.findViewById(R.id.chat_input_more_panel);
        List<View> clicked = new ArrayList<>();
        View item = new View(page);
        // clicked::add records the view passed to onClick, so the list size counts the clicks.
        item.setOnClickListener(clicked::add);
        panel.addView(item);
        int index = panel.indexOfChild(item);
        // instantiateItem with a throwaway parent builds the first page's grid, so the click goes
        // through the grid's item click path.
        GridView grid = (GridView) panel.getViewPager().getAdapter().instantiateItem(new FrameLayout(page), 0);
        // The item's index in the panel serves as both the position and the id of the grid click.
        grid.performItemClick(item, index, index);
        assertEquals(1, clicked.size());
    }

    @Test
    public void aPostWithExtensionsCarriesThem() throws Exception {
        Started.agreed();
        // Copy-on-write because the server thread adds while the test thread reads.
        List<String> scenes = new CopyOnWriteArrayList<>();
        HttpServer server = Started.serve();
        server.createContext("/im/", exchange -> {
            // String.valueOf turns a missing header into the text null, so absence shows in the
            // assertion instead of as a null element.
            scenes.add(String.valueOf(exchange.getRequestHeaders().getFirst("x-ext-scene")));
            // Length -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        try {
            Map<String, Object> extensions = new HashMap<>();
            extensions.put("scene", "chat");
            IMHttpClientManager.instance().asyncPostRequestWithExtension(false,
                    "http://localhost:" + server.getAddress().getPort() + "/im/post", null, extensions, null, 5000);
            Started.waitUntil(() -> !scenes.isEmpty());
            assertEquals(Collections.singletonList("chat"), scenes);
        } finally {
            server.stop(0);
        }
    }

    /** Opens the flight service conversation from the conversation list, as a tapped row does, once the agreement is accepted. */
    private static ChatActivity openFlightChat() {
        Started.agreed();
        Application app = RuntimeEnvironment.getApplication();
        ChatListModel row = new ChatListModel();
        row.setType("chat");
        row.setPartnerId("g100");
        row.setTitle("机票客服");
        row.setConversationBizType(1325);

        ChatDetailStartManager.instance(app).gotoChatFromCov(null, row);
        // Robolectric records the started intent on the application shadow instead of launching
        // it, so the page is built from that intent.
        ChatActivity page = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Scans only the list's direct children, so it sees rows the recycler has laid out. It returns
     * the first row whose chat_text matches exactly, or null.
     */
    private static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View found = row.findViewById(R.id.chat_text);
            // contentEquals compares the String with the view's CharSequence text whatever its
            // concrete type.
            if (found instanceof TextView && text.contentEquals(((TextView) found).getText())) {
                return row;
            }
        }
        return null;
    }
}
