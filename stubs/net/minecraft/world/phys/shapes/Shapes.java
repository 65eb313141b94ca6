// Stand-in of Minecraft 1.20.1's Shapes: building shapes, in block units (0..1), for building and running this mod without the game.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    /** empty */
    public static VoxelShape m_83040_() { return new VoxelShape(List.of()); }

    /** box */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return m_166049_(x1, y1, z1, x2, y2, z2);
    }

    /** create */
    public static VoxelShape m_166049_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    /** or: the union keeps every box of both shapes. */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { return m_83124_(a, b); }

    /** or */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        List<AABB> boxes = new ArrayList<>(first.m_83299_());
        for (VoxelShape s : others) boxes.addAll(s.m_83299_());
        return new VoxelShape(boxes);
    }
}
