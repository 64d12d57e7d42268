// Stand-in for TerraBlender's SurfaceRuleManager (outside code, small working replacement): surface rules by category and mod namespace.
package terrablender.api;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_6686;

public final class SurfaceRuleManager {
    private static final Map<RuleCategory, Map<String, class_6686.class_6708>> RULES = new EnumMap<>(RuleCategory.class);

    private SurfaceRuleManager() {
    }

    public static synchronized void addSurfaceRules(RuleCategory category, String modId, class_6686.class_6708 rules) {
        RULES.computeIfAbsent(category, ignored -> new LinkedHashMap<>()).put(modId, rules);
    }

    /** The rule a mod namespace added to a category, or null. */
    public static synchronized class_6686.class_6708 getRules(RuleCategory category, String modId) {
        return RULES.getOrDefault(category, Map.of()).get(modId);
    }

    public enum RuleCategory {
        OVERWORLD, NETHER
    }
}
