package unnamed;

public interface EventListener7 {

  /**
   * Single callback that receives the connection the event concerns.
   */
  void onEvent(@ye8 DingerDeviceConnection connection);
}
