package unnamed;

/**
 * The transcript page's services over one text data: editing, translation, speakers and search,
 * all pointed at the same file.
 */
public final class ParagraphRepository {
    public final MinutesTextData textData;
    public final TranscriptEditPresenter editPresenter;
    public final PageTranslator translator;
    public final MinutesTranscriptSpeakerService speakerService;
    public final TranscriptSearchService searchService;

    public ParagraphRepository(MinutesTextData textData, MinutesDetailGateway gateway) {
        this.textData = textData;
        this.editPresenter = new TranscriptEditPresenter(textData, gateway);
        this.translator = new PageTranslator(textData, gateway);
        this.speakerService = new MinutesTranscriptSpeakerService(textData, gateway);
        this.searchService = new TranscriptSearchService(textData, gateway);
    }

    /** Points every service at fileId; a service pointed at another file drops what it held. */
    public void bindFile(String fileId) {
        editPresenter.setTaskUuid(fileId);
        translator.setTaskUuid(fileId);
        speakerService.setTaskUuid(fileId);
        searchService.setTaskUuid(fileId);
    }

    /** Leaves the file: each service drops its pending work. */
    public void clear() {
        editPresenter.reset();
        translator.release();
        speakerService.release();
        searchService.release();
    }
}
