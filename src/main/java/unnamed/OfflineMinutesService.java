package unnamed;

/**
 * The offline-minutes task service (OfflineMinutesServiceImpl) as the cloud-file service is handed
 * it. The cloud-file service only holds it; members come with their callers.
 */
public interface OfflineMinutesService {
}
