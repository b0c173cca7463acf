package unnamed;

public interface DataFetcher<T> {
  /**
   * Callback for loadData; it receives either data, which may be null, or the failure.
   */
  interface DataCallback<T> {

    void onDataReady(@ih8 T data);

    void onLoadFailed(@ke8 Exception e);
  }

  void loadData(@ke8 th9 priority, @ke8 DataCallback<? super T> callback);

  void cleanup();

  void cancel();

  @ke8
  Class<T> getDataClass();

  @ke8
  hc2 getDataSource();
}
