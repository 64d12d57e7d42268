// Stand-in for Brigadier's RootCommandNode (outside code, small working replacement).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.StringReader;
import java.util.Map;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null, source -> true); }

    @Override public String getName() { return ""; }
    @Override public void parse(StringReader reader, Map<String, Object> arguments) {}
    @Override public String toString() { return "<root>"; }
}
