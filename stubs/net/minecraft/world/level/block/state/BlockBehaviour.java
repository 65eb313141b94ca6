// Stand-in of Minecraft 1.20.1's BlockBehaviour: a block's properties, for building and running this mod without the game.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public float destroyTime;
        public float explosionResistance;
        public boolean canOcclude = true;

        /** of */
        public static Properties m_284310_() { return new Properties(); }

        /** strength */
        public Properties m_60978_(float strength) {
            destroyTime = strength;
            explosionResistance = strength;
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }
    }
}
