/*
 * Shows speaker names as chip views in a RecyclerView and reports a click on any chip to the
 * callback given to the constructor. setSpeakers replaces the whole list, and each bind gives a
 * row its name and a click listener for that name.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SpeakerAdapter extends RecyclerView.Adapter<SpeakerAdapter.SpeakerViewHolder> {

  public final Function1<String, Unit> onSpeakerClicked;

  public final ArrayList<String> speakers;

  @SuppressWarnings("unchecked")
  public SpeakerAdapter(Function1<? super String, Unit> onSpeakerClicked) {
    // Unchecked cast; this adapter only ever invokes the callback with String names from its list.
    this.onSpeakerClicked = (Function1<String, Unit>) onSpeakerClicked;
    this.speakers = new ArrayList<>();
  }

  @Override
  public SpeakerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SpeakerViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_beta_meetings_speaker_chip, parent, false));
  }

  @Override
  public void onBindViewHolder(SpeakerViewHolder holder, int position) {
    holder.bind(speakers.get(position), onSpeakerClicked);
  }

  /**
   * Replaces all names using range notifications: for example, 3 old and 2 new names report
   * removal of positions 0-2, then insertion at 0-1. Empty ranges are not reported.
   */
  public final void setSpeakers(List<String> names) {
    // clear out the old
    int itemCount = speakers.size();
    speakers.clear();
    if (itemCount > 0) {
      notifyItemRangeRemoved(0, itemCount);
    }

    // set the new
    speakers.addAll(names);
    if (!speakers.isEmpty()) {
      notifyItemRangeInserted(0, speakers.size());
    }
  }

  @Override
  public int getItemCount() {
    return speakers.size();
  }

  public static final class SpeakerViewHolder extends RecyclerView.ViewHolder {

    public final TextView speakerName;

    public SpeakerViewHolder(View itemView) {
      super(itemView);
      speakerName = itemView.findViewById(R.id.minutes_speaker_chip_name);
    }

    public final void bind(String speaker, Function1<? super String, Unit> onClick) {
      speakerName.setText(speaker);
      // The listener is set again on every bind, so a recycled view reports the name it currently
      // shows.
      itemView.setOnClickListener(view -> onClick.invoke(speaker));
    }
  }
}
