package unnamed;

public interface DispatcherMarker extends DispatcherBase {
}
