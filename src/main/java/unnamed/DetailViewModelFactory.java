package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

/**
 * Makes the detail page's per-screen view models over the page's shared
 * MinutesDetailViewModel: the transcript reader (ParagraphViewModel) reads the page's task, player,
 * tab, language and edit requests, and reports its translating and editing back to the page; the
 * notes tab (NotesViewModel) sends a tapped note's time to the page's player; the transcript tab and
 * its player share the page's one audio player (MinutesAudioViewModel).
 */
public final class DetailViewModelFactory implements ViewModelProvider.Factory {
    public final MinutesDetailViewModel detail;
    public final Context context;

    public DetailViewModelFactory(MinutesDetailViewModel detail, Context context) {
        this.detail = detail;
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ParagraphViewModel.class)) {
            MinutesDetailViewModel vm = detail;
            return (T) new ParagraphViewModel(AppState.minutesDetailGateway, vm.taskStore, new MinutesTextData(), vm.tracker,
                    vm.editRequestLive, vm.editExitRequestLive, vm.reTranscribeStartLive, vm.voicePrintIdentifiedLive,
                    vm.speakerListUpdatedLive, vm.selectedTab, vm.languageStateLive,
                    selection -> {
                        vm.updateLanguage(selection);
                        return Unit.INSTANCE;
                    },
                    translating -> {
                        vm.transcribing = translating;
                        return Unit.INSTANCE;
                    },
                    editing -> {
                        vm.onEditingChanged(editing);
                        return Unit.INSTANCE;
                    });
        }
        if (modelClass.isAssignableFrom(MinutesAudioViewModel.class)) {
            return (T) detail.audioViewModel();
        }
        if (modelClass.isAssignableFrom(NotesViewModel.class)) {
            return (T) new NotesViewModel(new DetailNotesLoader(), detail.tracker);
        }
        throw new IllegalArgumentException("Unsupported ViewModel: " + modelClass.getName());
    }
}
