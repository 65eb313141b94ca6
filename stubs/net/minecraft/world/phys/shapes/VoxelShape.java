// Stand-in of Minecraft 1.20.1's VoxelShape: a shape kept as its list of boxes, for building and running this mod without the game.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    /** toAabbs */
    public List<AABB> m_83299_() { return boxes; }
    public boolean isEmpty() { return boxes.isEmpty(); }

    @Override public boolean equals(Object o) { return o instanceof VoxelShape s && s.boxes.equals(boxes); }
    @Override public int hashCode() { return boxes.hashCode(); }
    @Override public String toString() { return boxes.toString(); }
}
