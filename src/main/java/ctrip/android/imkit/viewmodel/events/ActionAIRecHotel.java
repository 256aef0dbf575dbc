package ctrip.android.imkit.viewmodel.events;

/**
 * A robot answer in chat chatId recommends hotels: the page at url with param, shown now
 * (show) and opened by itself (auto).
 */
public class ActionAIRecHotel {
    public String chatId;
    public String url;
    public String param;
    public boolean show;
    public boolean auto;

    public ActionAIRecHotel(String chatId, String url, String param, boolean show, boolean auto) {
        this.chatId = chatId;
        this.url = url;
        this.param = param;
        this.show = show;
        this.auto = auto;
    }
}
