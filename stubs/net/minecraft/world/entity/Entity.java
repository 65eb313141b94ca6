// Stand-in of Minecraft 1.20.1's Entity: something with a place in a level, for building and running this mod without the game.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    protected final Level level;
    public double x, y, z;
    private boolean removed;

    protected Entity(Level level) { this.level = level; }

    /** level */
    public Level m_9236_() { return level; }
    /** discard */
    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
