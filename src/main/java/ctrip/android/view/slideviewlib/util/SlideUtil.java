package ctrip.android.view.slideviewlib.util;

/**
 * Types of the slide (drag-the-piece) check shown before a sensitive request.
 */
public class SlideUtil {

    /**
     * The outcome of a slide check: its token and request id when passed, the reason when it
     * failed, or that the user closed it.
     */
    public interface CheckLoginListener {
        void onSuccess(String token, String rid);

        void onFail(String reason);

        void onCancel();
    }
}
