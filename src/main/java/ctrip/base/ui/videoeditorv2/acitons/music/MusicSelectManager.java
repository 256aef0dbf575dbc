/*
 * Collects the music maps chosen for the video, in the order they were added, for the result
 * callback.
 */
package ctrip.base.ui.videoeditorv2.acitons.music;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频所配的音乐；回传时没有音乐为null
 */
public class MusicSelectManager {
    private final List<Map<String, Object>> musics = new ArrayList<>();

    public void addMusic(Map<String, Object> music) {
        musics.add(music);
    }

    /**
     * Returns a new list, so callers can't change the stored one. No music gives null rather than
     * an empty list.
     */
    public List<Map<String, Object>> getMusicCallbackData() {
        return musics.isEmpty() ? null : new ArrayList<>(musics);
    }
}
