/*
 * Base RecyclerView adapter for an editable group of photos. Each row inflates a frame that holds
 * a photo container and a delete button, and the subclass supplies the photo view placed in the
 * container. The item list is shared with the caller. It grows through addItem and shrinks when a
 * delete button is tapped, and each change notifies the recycler of the affected position. A tap
 * on a photo goes to the optional click listener along with the row position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.widget.image.DtDeleteImageButton;

import java.util.List;

public abstract class PhotoGroupAdapter<T> extends RecyclerView.Adapter {


  public static final String TAG = "AbstractPhotoGroupAdapt";
  public List<T> items;
  public OnItemClickListener clickListener;

  public static OnItemClickListener getClickListener(PhotoGroupAdapter<?> adapter) {
    return adapter.clickListener;
  }

  public PhotoGroupAdapter(List<T> items) {
    super();
    this.items = items;
  }

  /**
   * 创建一个照片 view 来展示 image
   *
   * @param parent adapter view 传来的 view 参数。创建 view 时转换的数据需要依赖这个 view。
   * @return 创建完成的 View
   */
  public abstract View createPhotoView(ViewGroup parent);


  public void addItem(T item) {
    // Null items are ignored. oldSize is read before the add, so the notified index is the new
    // last position; with 3 items, index 3 is notified.
    if (item == null) {
      return;
    }
    int oldSize = items.size();
    this.items.add(item);
    notifyItemInserted(oldSize);
  }


  public List<T> getItems() {
    return this.items;
  }

  @Override
  public PhotoViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
    FrameLayout layout = (FrameLayout) LayoutInflater.from(parent.getContext())
        .inflate(ResourceIds3.Layouts.photo_group_item, parent, false);

    final PhotoViewHolder holder = new PhotoViewHolder(layout);

    ViewGroup parent1 = holder.photoContainer;
    View photoView = this.createPhotoView(parent1);
    // The photo view fills its container.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    parent1.addView(photoView, params);

    photoView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read at tap time, since rows shift after inserts and removals. A
        // negative value means the holder is no longer bound, and the tap is dropped.
        int position = holder.getBindingAdapterPosition();
        if (position >= 0) {
          OnItemClickListener listener = PhotoGroupAdapter.this.clickListener;
          if (listener != null) {
            listener.onItemClick(v, position);
          }
        }
      }
    });

    holder.deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int position = holder.getBindingAdapterPosition();
        if (position >= 0) {
          // Removes the item from the shared list and notifies only that position; later rows move
          // up by one.
          PhotoGroupAdapter.this.items.remove(position);
          notifyItemRemoved(position);
        }
      }
    });
    return holder;
  }

  public DtDeleteImageButton getDeleteButton(PhotoViewHolder holder) {
    return holder.deleteButton;
  }


  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return items == null ? 0 : items.size();
  }

  public View getPhotoView(RecyclerView.ViewHolder holder) {
    // Relies on the photo view being the container's first child, as added in onCreateViewHolder.
    return ((PhotoViewHolder) holder).photoContainer.getChildAt(0);
  }


  public void setClickListener(OnItemClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public class PhotoViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout photoContainer;
    public DtDeleteImageButton deleteButton;


    public PhotoViewHolder(View view) {
      super(view);
      this.photoContainer = view.findViewById(ResourceIds3.DrawableIds.photo_container);
      this.deleteButton = view.findViewById(ResourceIds3.DrawableIds.delete_button);

    }
  }

  public interface OnItemClickListener {

    void onItemClick(View view, int position);
  }
}
