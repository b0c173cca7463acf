package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter that FormSmallAvatarGroup shows its avatars with (setAvatarAdapter). The code names
 * no member of it beyond RecyclerView.Adapter's, so a screen supplies the rows.
 */
public abstract class AvatarAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
