/*
 * Read and write access to the claimed flag that ClaimedMobMixin adds to class_1309.
 */
package dev.thelight.entity;

public interface ClaimedMobAccess {
    boolean thelight$isClaimed();
    void thelight$setClaimed(boolean claimed);
}
