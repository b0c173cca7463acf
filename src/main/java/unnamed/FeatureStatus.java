/*
 * Reports a feature's Session state and whether it is active and ready.
 */
package unnamed;

public interface FeatureStatus {
  Session getState();

  boolean isActive();

  boolean isReady();
}
