package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obtaren.qwnote.app.R;

/**
 * The detail page's content while the minutes' summary is being generated
 * (SummaryState.GENERATING): a progress indicator and a line saying so.
 */
public final class MinutesGeneratingFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_minutes_generating, container, false);
    }
}
