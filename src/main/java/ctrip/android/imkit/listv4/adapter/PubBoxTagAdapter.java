/*
 * Shows a list of image urls as 18dp square images, one view per url, each loaded through the chat
 * avatar loader. setData copies the given urls into the adapter's own list, so later changes to
 * the caller's list do not show until setData runs again.
 */
package ctrip.android.imkit.listv4.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.IMImageLoaderUtil;

/**
 * The small images (by url) in a row of the public-box entry of the chat list, one a tag.
 */
public class PubBoxTagAdapter extends RecyclerView.Adapter<PubBoxTagAdapter.TagHolder> {
    private final Context context;
    private final List<String> data = new ArrayList<>();

    public PubBoxTagAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list empties the adapter, and every call redraws all items, whatever changed.
     */
    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view is built in code without a layout file; CENTER_CROP fills the square and crops
        // whatever overflows it.
        ImageView imageView = new ImageView(context);
        int size = DensityUtils.dp2px(context, 18);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new TagHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        // The url at the holder's position goes to the loader, which fills the holder's image
        // view.
        IMImageLoaderUtil.displayChatAvatar(data.get(position), holder.image, false);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        TagHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
