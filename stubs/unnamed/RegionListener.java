/*
 * Stand-in for the Bluetooth SDK's beacon-region listener (its repackaged beacon library, which
 * no registry serves): the listener a BeaconRegionState is kept for; nothing calls it here.
 */
package unnamed;

public interface RegionListener {
}
