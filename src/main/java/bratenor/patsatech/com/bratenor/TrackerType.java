/*
 * Keys for Analytics.getTracker, each choosing how its tracker is configured.
 */
package bratenor.patsatech.com.bratenor;

public enum TrackerType {
  APP_TRACKER,
  GLOBAL_TRACKER,
  ECOMMERCE_TRACKER,
}
