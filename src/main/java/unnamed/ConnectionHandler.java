package unnamed;

public interface ConnectionHandler {
   void addListener(@NonNullValue ResultCallback13 listener);

   void removeListener(@NonNullValue ResultCallback13 listener);

   void close();

   /**
    * Nullable; callers must handle having no connection.
    */
   @NullableValue
   AudioMemoSession getConnection();

   void start();
}
