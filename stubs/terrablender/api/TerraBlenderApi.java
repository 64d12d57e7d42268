// Stand-in for TerraBlender's TerraBlenderApi (outside code, small working replacement): the type of the `terrablender` entrypoint.
package terrablender.api;

public interface TerraBlenderApi {
    default void onTerraBlenderInitialized() {
    }
}
