/*
 * Holds the settings CtripUIDialog reads. The type is fixed at construction and everything else
 * comes from setters. Texts and cancelAble are read once, in the dialog's onCreate, while the
 * primary listener is read at each click. Unset fields stay null or false: a missing title or text
 * hides that view, and an unset cancelAble leaves the dialog closable only through its buttons.
 */
package ctrip.android.basecupui.dialog;

/**
 * 通用对话框的内容：标题、正文和按钮。主按钮点击后回调再关闭，次按钮只关闭对话框
 */
public class CtripUIDialogConfig {

    /**
     * The type only decides whether the minor button is shown; both types show the title, text and
     * primary button.
     */
    public enum CtripUIDialogType {
        /** 标题、正文和一个按钮 */
        TITLE_TEXT_SINGLECHOICE_HORIZONTAL,
        /** 标题、正文和左右两个按钮，次按钮在左 */
        TITLE_TEXT_TWOCHOICE_HORIZONTAL
    }

    private final CtripUIDialogType type;
    /**
     * Defaults to false, which disables both back-key and outside-touch cancelling.
     */
    private boolean cancelAble;
    private CharSequence title;
    private CharSequence text;
    private CharSequence primaryBtnText;
    /**
     * Used only by the two-choice type.
     */
    private CharSequence minorBtn0Text;
    /**
     * May stay null; the primary button then only closes the dialog.
     */
    private IBaseDialogInterface.IbuttonOnClickListener primaryBtnClickListener;

    public CtripUIDialogConfig(CtripUIDialogType type) {
        this.type = type;
    }

    public CtripUIDialogType getType() {
        return type;
    }

    public boolean isCancelAble() {
        return cancelAble;
    }

    public void setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public CharSequence getPrimaryBtnText() {
        return primaryBtnText;
    }

    public void setPrimaryBtnText(CharSequence primaryBtnText) {
        this.primaryBtnText = primaryBtnText;
    }

    public CharSequence getMinorBtn0Text() {
        return minorBtn0Text;
    }

    public void setMinorBtn0Text(CharSequence minorBtn0Text) {
        this.minorBtn0Text = minorBtn0Text;
    }

    public IBaseDialogInterface.IbuttonOnClickListener getPrimaryBtnClickListener() {
        return primaryBtnClickListener;
    }

    public void setPrimaryBtnClickListener(IBaseDialogInterface.IbuttonOnClickListener primaryBtnClickListener) {
        this.primaryBtnClickListener = primaryBtnClickListener;
    }
}
