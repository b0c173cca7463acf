/*
 * Four connection states; allStates returns them in declaration order in a new array.
 */
package unnamed;

public enum ConnectionState2 {
   Disconnected,
   Connecting,
   Connected,
   ConnectFailed;

   public static final ConnectionState2[] allStates() {
      return new ConnectionState2[]{Disconnected, Connecting, Connected, ConnectFailed};
   }
}
