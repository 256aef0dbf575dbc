package ctrip.android.imlib.sdk.utils;

import java.util.HashMap;

/**
 * Chat library state shared by the chat page: audio files fetched ahead of play (message id to
 * local path), kept while a chat page is open.
 */
public class Constants {
    public static HashMap<String, String> preLoadAudios;
}
