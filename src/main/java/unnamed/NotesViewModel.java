package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obtaren.qwnote.paas.record.idl.MinutesNoteDetailModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The detail's notes tab (MinutesDetailNotesFragment): loads the recorder file's
 * notes of the shown minutes (DetailNotesLoader) once per minutes, again on retry; a tapped note's
 * time goes to the page's player (PlaybackController.requestSeek). A reply for an earlier load is
 * dropped.
 */
public final class NotesViewModel extends ViewModel {
    private final MutableLiveData<NotesUiState> stateData = new MutableLiveData<>(NotesUiState.Loading.INSTANCE);
    public final LiveData<NotesUiState> state = stateData;
    private final DetailNotesLoader loader;
    private final PlaybackController tracker;
    private DetailState detail;
    private int generation;

    public NotesViewModel(DetailNotesLoader loader, PlaybackController tracker) {
        this.loader = loader;
        this.tracker = tracker;
    }

    /** A newly loaded detail: its notes are loaded when it is another minutes than the one shown. */
    public final void updateDetail(DetailState next) {
        DetailState shown = detail;
        detail = next;
        if (shown == null || !Objects.equals(shown.task.uuid, next.task.uuid)) {
            load();
        }
    }

    public final void retry() {
        if (detail != null) {
            load();
        }
    }

    public final void selectNote(MinutesNote note) {
        tracker.requestSeek(note.timestamp);
    }

    private void load() {
        int requested = ++generation;
        stateData.setValue(NotesUiState.Loading.INSTANCE);
        loader.loadNotes(detail, new ResultCallback20<List<MinutesNoteDetailModel>>() {
            @Override
            public void onSuccess(List<MinutesNoteDetailModel> models) {
                if (requested != generation) {
                    return;
                }
                List<MinutesNote> notes = new ArrayList<>();
                for (MinutesNoteDetailModel model : models) {
                    notes.add(MinutesNote.from(model));
                }
                stateData.postValue(notes.isEmpty() ? NotesUiState.Empty.INSTANCE : new NotesUiState.Success(notes));
            }

            @Override
            public void onError(ServiceError error) {
                if (requested == generation) {
                    stateData.postValue(new NotesUiState.Error(error.message));
                }
            }
        });
    }
}
