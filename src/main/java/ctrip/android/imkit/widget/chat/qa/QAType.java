package ctrip.android.imkit.widget.chat.qa;

/**
 * What the question list of a robot answer is: the answer's own FAQ (paged), or related
 * questions.
 */
public enum QAType {
    QA_FAQ,
    QA_RELATED;

    public static QAType fromCode(String code) {
        return "faq".equalsIgnoreCase(code) ? QA_FAQ : QA_RELATED;
    }
}
