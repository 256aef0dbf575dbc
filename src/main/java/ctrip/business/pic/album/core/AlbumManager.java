/*
 * Entry point for loading album data. Each load method creates the matching task (media info,
 * images, videos or albums) and runs it on AlbumExecutor's worker, so the call returns at once.
 * Results reach the given callback from inside the task, not from this class. No per-call state is
 * kept; the only field is the static INSTANCE reference.
 */
package ctrip.business.pic.album.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.pic.album.task.AlbumTask;
import ctrip.business.pic.album.task.IAlbumTaskCallback;
import ctrip.business.pic.album.task.IImageTaskCallback;
import ctrip.business.pic.album.task.IMediaTaskCallback;
import ctrip.business.pic.album.task.IVideoTaskCallback;
import ctrip.business.pic.album.task.ImageTask;
import ctrip.business.pic.album.task.MediaInfoTask;
import ctrip.business.pic.album.task.VideoTask;

/**
 * @Description: Photo图片视频管理类
 */
public class AlbumManager {

    /**
     * Within this class only clear writes this field, and it sets it to null.
     */
    private static AlbumManager INSTANCE;

    public static void clear() {
        INSTANCE = null;
    }

    /**
     * Returns the stored instance when one is set; otherwise it returns a new object without
     * storing it. The class has no instance fields, so every instance behaves the same.
     */
    public static AlbumManager getInstance() {
        AppMethodBeat.i(197399);
        AlbumManager manager = INSTANCE;
        if (manager == null) {
            AppMethodBeat.o(197399);
            return new AlbumManager();
        }
        AppMethodBeat.o(197399);

        return manager;
    }

    private AlbumManager() {

    }

    /**
     * 获取媒体的信息列表
     */
    public void loadMediaInfo(@NonNull final Context context, final int type, @NonNull final IMediaTaskCallback callback) {
        AppMethodBeat.i(197401);
        // The task is created on the calling thread but used only on the worker thread.
        final MediaInfoTask task = new MediaInfoTask();
        AlbumExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(197355);
                // context, type and callback are passed to MediaInfoTask unchanged; this class
                // does not check type.
                task.getMediaInfoList(context, type, callback);
                AppMethodBeat.o(197355);
            }
        });
        AppMethodBeat.o(197401);
    }

    public void loadMedia(final AlbumConfig config, @NonNull final Context context, final int position,
                          final int selectType, @NonNull final IImageTaskCallback callback) {
        AppMethodBeat.i(197403);
        // Each call gets its own ImageTask, so loads running at the same time share no task state
        // here.
        final ImageTask task = new ImageTask();
        AlbumExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(197370);
                // The callback is invoked from whatever thread ImageTask uses; this method adds no
                // switch back to the UI thread.
                task.load(config, context, position, selectType, callback);
                AppMethodBeat.o(197370);
            }
        });
        AppMethodBeat.o(197403);
    }

    public void loadVideo(final AlbumConfig config, @NonNull final Context context, final int position,
                          final int selectType, @NonNull final IVideoTaskCallback callback) {
        AppMethodBeat.i(197408);
        AlbumExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(197391);
                // Here the VideoTask is created on the worker itself; since a new task is made for
                // every call, this differs from loadMedia only in which thread creates it.
                new VideoTask().loadVideos(config, context, position, selectType, callback);
                AppMethodBeat.o(197391);
            }
        });
        AppMethodBeat.o(197408);
    }

    public void loadAlbum(final AlbumConfig config, @NonNull final Context context, final boolean isVideo,
                          @NonNull final IAlbumTaskCallback callback) {
        AppMethodBeat.i(197407);
        AlbumExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(197383);
                // isVideo goes straight to AlbumTask.start, which decides what it changes; a new
                // AlbumTask is made for each call.
                new AlbumTask().start(config, context, isVideo, callback);
                AppMethodBeat.o(197383);
            }
        });
        AppMethodBeat.o(197407);
    }

}
