/*
 * Views are created without an image and get one only in onBindViewHolder, where the holder loads
 * the URL at that position into its zoom view. One click callback is shared by every page and is
 * called with no position, so it cannot tell which image was tapped.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.ui.widget.QNZoomImageView;

import java.util.List;
import androidx.annotation.NonNull;

/**
 * 图片展开页绑定的 Adapter。
 *
 * <p>每个位置对应一张远程大图，使用全屏大小的 `QNZoomImageView` 显示。</p>
 *
 * @param imageUrls 当前需要展示的远程大图地址列表。
 * @param onImageClick 单击图片时的回调。
 */
public final class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ImageViewHolder> {

    @NonNull
    public final List<String> imageUrls;

    @NonNull
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onImageClick;

    public ImageGalleryAdapter(
            @NonNull List<String> imageUrls,
            @NonNull kotlin.jvm.functions.Function0<kotlin.Unit> onImageClick
    ) {
        this.imageUrls = imageUrls;
        this.onImageClick = onImageClick;
    }

    @Override
    @NonNull
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The zoom view itself is the item view, with no wrapper layout around it.
        QNZoomImageView imageView = new QNZoomImageView(parent.getContext(), null, 0);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        imageView.setContentDescription(parent.getContext().getString(com.obtaren.qwnote.app.R.string.zoom_image_description));
        imageView.setOnClickListener((View clickedView) -> onImageClicked(clickedView));
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.bind(imageUrls.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, not copied. The count follows its current size, but
        // changes to it appear only after the adapter is notified.
        return imageUrls.size();
    }

    private void onImageClicked(View view) {
        onImageClick.invoke();
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final QNZoomImageView imageView;

        public ImageViewHolder(@NonNull QNZoomImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }

        /**
         * Runs on every bind, including when a recycled holder is reused for another position, so
         * the view always gets the URL for its new position.
         */
        public final void bind(@NonNull String imageUrl) {
            imageView.setRemoteImageUrl(imageUrl);
        }
    }
}
