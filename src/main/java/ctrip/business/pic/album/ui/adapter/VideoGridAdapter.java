package ctrip.business.pic.album.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.VideoInfo;

/**
 * The album's video grid: unless the config hides it, cell 0 is the take-a-video cell and the
 * videos follow it; each video cell, a square a quarter of the screen wide, shows its first
 * frame and its length.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TAKE = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int SPAN_COUNT = 4;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final boolean hideTakeVideo;
    private final List<VideoInfo> videos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public VideoGridAdapter(Context context, AlbumConfig config) {
        this.context = context;
        this.hideTakeVideo = config.isHideTakeVideo();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void notifyData(List<VideoInfo> list) {
        videos.clear();
        if (list != null) {
            videos.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return !hideTakeVideo && position == 0 ? TYPE_TAKE : TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        return videos.size() + (hideTakeVideo ? 0 : 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TAKE ? R.layout.common_select_video_take_item : R.layout.common_select_video_item;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        ViewGroup.LayoutParams params = item.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = context.getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
        item.setLayoutParams(params);
        item.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        if (getItemViewType(position) == TYPE_TAKE) {
            return;
        }
        VideoInfo info = videos.get(hideTakeVideo ? position : position - 1);
        ImageView image = item.findViewById(R.id.pic_select_video_item_image);
        TextView duration = item.findViewById(R.id.pic_select_video_item_duration);
        CtripImageLoader.getInstance().displayImage("file://" + info.getVideoPath(), image);
        long seconds = Math.round(info.getDuration() / 1000.0);
        duration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
