package unnamed;

/** The feature of the conference's meeting-room devices: MoziConfSession hands it out through getFeature. */
public interface RoomService extends BaseService2 {
}
