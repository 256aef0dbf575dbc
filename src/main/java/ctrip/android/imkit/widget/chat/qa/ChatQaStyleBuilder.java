package ctrip.android.imkit.widget.chat.qa;

import java.util.List;

import ctrip.android.imlib.sdk.implus.ai.AIQModel;

/**
 * Lays out one page of questions inside a ChatQaView.
 */
public interface ChatQaStyleBuilder {

    void build(ChatQaView contentLayout, List<AIQModel> qaList, int countPerPage, boolean needHotTag);
}
