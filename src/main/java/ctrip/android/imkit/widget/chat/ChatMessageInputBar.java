/*
 * Builds the chat's input bar from one layout: a text field, a send button and a "more" button,
 * plus a paged panel of buttons the host page adds through addExtendButton. Every text change
 * decides which of send and more is visible, and a typing status goes to the OnInputTapedListener
 * only when the field switches between empty and non-empty. Text leaves through
 * OnSendMessageListener.onSendText when send is tapped. A gift view can be put above the input on
 * demand. File picking needs the fragment manager from initViewData: a headless fragment runs the
 * system picker, copies the chosen file into the cache on a worker thread and posts an
 * ActionFileChooseEvent on the UI thread.
 */
package ctrip.android.imkit.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

import ctrip.android.imbridge.callback.CTIMMapCallback;
import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;
import ctrip.android.imkit.extend.ChatExtendViewListener;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.viewmodel.MoreBtnType;
import ctrip.android.imkit.viewmodel.MoreButtonModel;
import ctrip.android.imkit.viewmodel.events.ActionFileChooseEvent;
import ctrip.android.imkit.widget.IMPageGridView;
import ctrip.android.imkit.widget.gift.BaseGiftView;
import ctrip.android.imlib.sdk.implus.ai.AIShortCutAPI;
import ctrip.android.imlib.sdk.implus.ai.GiftInfo;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

/**
 * The chat's input bar: a text field with a send button, and a "more" panel of the buttons the
 * chat page adds. Typing is reported as status 2 (typing) and 3 (stopped).
 */
public class ChatMessageInputBar extends LinearLayout {
    /**
     * Tag of the picker fragment, so a leftover picker can be found and removed before a new one
     * is added.
     */
    private static final String FILE_CHOOSER_TAG = "chat_file_chooser";

    public static class InputOptions {
        /** The chat offers gifts for its agents. */
        public boolean needGift;
    }

    /**
     * Host callbacks: a tap on the field or on the more button, a reset when resetPosition closes
     * an open panel, and typing status changes.
     */
    public interface OnInputTapedListener {
        void onInputTapped();

        void onInputReset();

        void onTextChanged(int typingStatus);
    }

    /**
     * Receives what the user sends; in this bar only onSendText is called, from the send button.
     */
    public interface OnSendMessageListener {
        void onSendText(String text, boolean isGroupChat, boolean showTypeTip);

        void onSendImage(List<CTIMImageInfo> imageInfoList);

        void onSendVideo(List<CTIMVideoInfo> videoInfoList);

        void onSendAudio(float duration, String path);

        void onPreSendAudio(String filePath, String audioText);

        void onSendSpeech(int duration, String path, String text);

        void onSendAt(String atElement, Collection<String> atList);

        void onPasteImage(IMMessage iMessage);

        void onSendShortCut(AIShortCutAPI.ShortCut shortCut);
    }

    private ChatEditText input;
    private View sendButton;
    private View moreButton;
    private IMPageGridView morePanel;
    private FragmentManager fragmentManager;
    /**
     * Passed unchanged as the isGroupChat argument of onSendText.
     */
    private boolean groupChat;
    /**
     * The last typing state reported: true once the field turned non-empty. It limits reports to
     * changes and tells onClean whether a stop must still be sent.
     */
    private boolean typing;
    private OnInputTapedListener onInputTapedListener;
    private OnSendMessageListener onSendMessageListener;
    private CTIMMapCallback mapCallback;
    /**
     * Created by the first initGiftView call and null until then; the other gift methods do
     * nothing while it is null.
     */
    private BaseGiftView giftView;
    private String sessionId;

    public ChatMessageInputBar(Context context) {
        this(context, null);
    }

    public ChatMessageInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with attachToRoot true, so the layout's views become children of this bar; the
        // findViewById calls below depend on the layout having these ids.
        LayoutInflater.from(context).inflate(R.layout.imkit_chat_input_bar, this, true);
        input = findViewById(R.id.chat_input);
        sendButton = findViewById(R.id.chat_input_send);
        moreButton = findViewById(R.id.chat_input_more);
        morePanel = findViewById(R.id.chat_input_more_panel);
        // Panel cells hold MoreButtonModel objects that wrap the views built in addExtendButton. A
        // cell tap is passed on with performClick, so the button's own listener closes the panel
        // and calls the host.
        morePanel.setOnItemClickListener(new IMPageGridView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MoreButtonModel model = morePanel.getItem(position);
                if (model != null && model.view != null) {
                    model.view.performClick();
                }
            }
        });
        // A tap on the field closes the more panel before telling the host.
        input.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                morePanel.setVisibility(GONE);
                if (onInputTapedListener != null) {
                    onInputTapedListener.onInputTapped();
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" into an empty field gives nowTyping true while typing is
                // false, so status 2 goes out once; more letters send nothing; deleting the last
                // one sends 3.
                boolean nowTyping = s != null && s.length() > 0;
                sendButton.setVisibility(nowTyping ? VISIBLE : GONE);
                // The more button hides while there is text or while the panel has no buttons; an
                // empty field with two added buttons shows it.
                moreButton.setVisibility(nowTyping || morePanel.getDatas() == null || morePanel.getDatas().isEmpty() ? GONE : VISIBLE);
                if (nowTyping != typing) {
                    typing = nowTyping;
                    if (onInputTapedListener != null) {
                        onInputTapedListener.onTextChanged(nowTyping ? 2 : 3);
                    }
                }
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field holding only spaces sends nothing and keeps its text.
                // Clearing after sending runs afterTextChanged, which hides send and reports
                // status 3.
                String text = getInputText().trim();
                if (text.isEmpty() || onSendMessageListener == null) {
                    return;
                }
                onSendMessageListener.onSendText(text, groupChat, false);
                setInputText("");
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel. Opening it hides the keyboard first; closing it does not
                // bring the keyboard back. The host hears onInputTapped either way.
                boolean show = morePanel.getVisibility() != VISIBLE;
                if (show) {
                    InputMethodUtils.hideSoftKeyboard(input);
                }
                morePanel.setVisibility(show ? VISIBLE : GONE);
                if (onInputTapedListener != null) {
                    onInputTapedListener.onInputTapped();
                }
            }
        });
    }

    /**
     * The fragment manager is kept for doSendFileWithPermissionCheck, which does nothing until
     * this has been called.
     */
    public void initViewData(FragmentManager fragmentManager, int bizType, String chatId, InputOptions options) {
        this.fragmentManager = fragmentManager;
    }

    public void setInputTip(String tip) {
        // A null or empty tip falls back to the default hint from the string resources.
        input.setHint(TextUtils.isEmpty(tip) ? getResources().getString(R.string.key_im_input_hint) : tip);
    }

    public String getInputText() {
        // Never null: a field without an Editable gives "".
        return input.getText() == null ? "" : input.getText().toString();
    }

    public void setInputText(String text) {
        // setText runs afterTextChanged, so the buttons and the typing status follow the new text;
        // the cursor then goes to the end.
        input.setText(text);
        input.setSelection(input.getText() == null ? 0 : input.getText().length());
    }

    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
    }

    public void setOnInputTapedListener(OnInputTapedListener listener) {
        this.onInputTapedListener = listener;
    }

    public void setOnSendMessageListener(OnSendMessageListener listener) {
        this.onSendMessageListener = listener;
    }

    /** Hears a place picked on the map; no map picker is offered in this bar. */
    public void setOnMapCallback(CTIMMapCallback callback) {
        this.mapCallback = callback;
    }

    /**
     * Adds a button (icon over text) to the "more" panel, placed by type; returns its view.
     */
    public View addExtendButton(final ChatExtendViewListener listener, Bitmap icon, String text, MoreBtnType type) {
        // A vertical, horizontally centred column: a square icon over a centred label.
        LinearLayout button = new LinearLayout(getContext());
        button.setOrientation(VERTICAL);
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView iconView = new ImageView(getContext());
        iconView.setImageBitmap(icon);
        // Icon size comes from a dimension resource and is used for both width and height.
        int size = getResources().getDimensionPixelSize(R.dimen.imkit_input_more_icon);
        button.addView(iconView, new LayoutParams(size, size));
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        button.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel closes first; with a null listener a tap only closes it.
                morePanel.setVisibility(GONE);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // The button goes in as a model carrying its type, which is how the panel's item click
        // listener finds the view to click.
        morePanel.addView(-1, new MoreButtonModel(type, button));
        // With an empty field the more button shows at once, the same rule afterTextChanged
        // applies.
        moreButton.setVisibility(getInputText().isEmpty() ? VISIBLE : GONE);
        return button;
    }

    public boolean containsExtendButton(View button) {
        // True only when the panel holds the view as a child; null gives false.
        return button != null && morePanel.indexOfChild(button) >= 0;
    }

    public void removeExtendButton(View button, MoreBtnType type) {
        // Once the last button is gone, both the more button and the panel are hidden, so an empty
        // panel cannot stay open.
        morePanel.removeView(button, type);
        if (morePanel.getDatas() == null || morePanel.getDatas().isEmpty()) {
            moreButton.setVisibility(GONE);
            morePanel.setVisibility(GONE);
        }
    }

    /**
     * Closes the "more" panel and the keyboard; true when the panel was open.
     */
    public boolean resetPosition() {
        // The keyboard hides in every case; onInputReset and true come only when the panel was
        // open.
        InputMethodUtils.hideSoftKeyboard(input);
        if (morePanel.getVisibility() == VISIBLE) {
            morePanel.setVisibility(GONE);
            if (onInputTapedListener != null) {
                onInputTapedListener.onInputReset();
            }
            return true;
        }
        return false;
    }

    /** The AI session the bar's messages belong to. */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Shows the gifts for the chat's agents (members) above the input.
     */
    public void initGiftView(List<Member> members, int customerScore, List<GiftInfo> gifts, BaseGiftView.PresentListener listener) {
        // Made once and inserted at index 0, above the input row. Later calls reuse it, refresh
        // its data and show it again after onChatFinished hid it.
        if (giftView == null) {
            giftView = new BaseGiftView(getContext());
            addView(giftView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        giftView.setVisibility(VISIBLE);
        giftView.setData(members, customerScore, gifts, listener, false);
    }

    /**
     * Passed to the gift view; no effect before initGiftView.
     */
    public void updateGiftObtainScore(int score) {
        if (giftView != null) {
            giftView.updateGiftObtainScore(score);
        }
    }

    /**
     * Passed to the gift view; no effect before initGiftView.
     */
    public void afterPresent(boolean success) {
        if (giftView != null) {
            giftView.afterPresent(success);
        }
    }

    /** The agent service ended: the gifts go and the panel closes. */
    public void onChatFinished() {
        if (giftView != null) {
            giftView.setVisibility(GONE);
        }
        morePanel.setVisibility(GONE);
    }

    /** Pauses voice input; this bar takes no voice input. */
    public void onSpeechPause() {
    }

    public void onConfigChanged() {
        // Lays the panel out again for the new configuration.
        morePanel.requestLayout();
    }

    /** The chat is left: typing stops. */
    public void onClean() {
        // Stop (3) is sent only if typing had been reported; clearing the flag lets the next first
        // letter report 2 again.
        if (typing && onInputTapedListener != null) {
            onInputTapedListener.onTextChanged(3);
        }
        typing = false;
    }

    /**
     * Hides the keyboard and drops the listeners; later text changes and taps find them null and
     * skip the callbacks.
     */
    public void onDestory() {
        InputMethodUtils.hideSoftKeyboard(input);
        onInputTapedListener = null;
        onSendMessageListener = null;
        mapCallback = null;
    }

    /**
     * Lets the user choose a file (the system picker asks for what access it needs); the chosen
     * file is copied into the app's cache and posted as an ActionFileChooseEvent.
     */
    public void doSendFileWithPermissionCheck() {
        // Nothing happens without a manager or after its state was saved, because commitNow after
        // onSaveInstanceState throws an IllegalStateException.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        // A picker left under the same tag is removed first, so only one is attached.
        Fragment old = fragmentManager.findFragmentByTag(FILE_CHOOSER_TAG);
        if (old != null) {
            fragmentManager.beginTransaction().remove(old).commitNow();
        }
        // commitNow adds the fragment at once, and its onCreate starts the picker.
        fragmentManager.beginTransaction().add(new FileChooseFragment(), FILE_CHOOSER_TAG).commitNow();
    }

    /**
     * Headless page that runs the system file picker and copies the picked file.
     */
    public static class FileChooseFragment extends Fragment {
        /**
         * Request code that onActivityResult checks before using a result.
         */
        private static final int REQUEST_CHOOSE_FILE = 0x1f1;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only on first creation: a fragment restored from saved state already has its picker
            // request pending and does not start another.
            if (savedInstanceState == null) {
                // GET_CONTENT with any MIME type and the openable category offers only content
                // that can be opened as a stream, which copyToCache reads.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE_FILE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The context is read before the fragment removes itself, since the copy below needs
            // it.
            final Context context = getContext();
            // Removes itself on every result, cancelled ones included; commitAllowingStateLoss
            // does not throw when the result arrives after the state was saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A wrong request code, a cancel, a missing URI or a detached fragment posts nothing.
            if (requestCode != REQUEST_CHOOSE_FILE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null || context == null) {
                return;
            }
            // The worker keeps only the application context, not the fragment's.
            final Context appContext = context.getApplicationContext();
            final Uri uri = data.getData();
            // The copy runs on a worker thread, and the event goes back to the UI thread; a failed
            // copy (null path) posts nothing.
            ThreadUtils.threadWork(new Runnable() {
                @Override
                public void run() {
                    final String path = copyToCache(appContext, uri);
                    if (path != null) {
                        EventBusManager.postOnUiThread(new ActionFileChooseEvent(path));
                    }
                }
            });
        }

        private static String copyToCache(Context context, Uri uri) {
            String name = null;
            // Asks the provider for the file's display name; a failing query is logged and leads
            // to the fallback below.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(name)) {
                // Fallback name: the file part of the URI's last segment, for example
                // "docs/report.pdf" gives "report.pdf", or "file" when the URI has no segment.
                name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
            }
            // Copies go to a chat_files folder in the app cache; null when the folder cannot be
            // created.
            File dir = new File(context.getCacheDir(), "chat_files");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            // getName drops any folder part of the display name, so the target stays in dir.
            // FileOutputStream truncates a file of the same name and writes over it.
            File target = new File(dir, new File(name).getName());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                // openInputStream can return null; then no path is returned.
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8192-byte chunks until read signals the end of the stream.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                return target.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
