// Stand-in for TerraBlender's Regions (outside code, small working replacement): the registered regions, in order.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

public final class Regions {
    private static final List<Region> REGIONS = new ArrayList<>();

    private Regions() {
    }

    public static synchronized void register(Region region) { REGIONS.add(region); }

    /** The regions of one type, in registration order. */
    public static synchronized List<Region> get(RegionType type) {
        return REGIONS.stream().filter(region -> region.getType() == type).toList();
    }
}
