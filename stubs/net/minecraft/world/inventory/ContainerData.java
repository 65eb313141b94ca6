// Stand-in of Minecraft 1.20.1's ContainerData: numbered ints that a menu keeps in step with its client, for building and running this mod without the game.
package net.minecraft.world.inventory;

public interface ContainerData {
    /** get */
    int m_6413_(int index);
    /** set */
    void m_8050_(int index, int value);
    /** getCount */
    int m_6499_();
}
