package ctrip.android.imkit.viewmodel.events;

/**
 * An animated emotion was picked in the input bar; the chat sends it.
 */
public class EmotionSendEvent {
    public EmotionItemInfo emotionItemInfo;

    public EmotionSendEvent(EmotionItemInfo emotionItemInfo) {
        this.emotionItemInfo = emotionItemInfo;
    }

    public static class EmotionItemInfo {
        private final String name;
        private final String type;
        private final String des;

        public EmotionItemInfo(String name, String type, String des) {
            this.name = name;
            this.type = type;
            this.des = des;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getDes() {
            return des;
        }
    }
}
