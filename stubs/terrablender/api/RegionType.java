// Stand-in for TerraBlender's RegionType (outside code, small working replacement).
package terrablender.api;

public enum RegionType {
    OVERWORLD, NETHER
}
