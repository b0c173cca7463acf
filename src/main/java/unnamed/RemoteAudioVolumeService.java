package unnamed;

/**
 * The latest volume of each remote member of the conference (written from
 * RemoteAudioVolumeManager, which implements it).
 */
public interface RemoteAudioVolumeService extends BaseService2 {
    Integer getRemoteAudioVolume(ConfMember participant);
}
