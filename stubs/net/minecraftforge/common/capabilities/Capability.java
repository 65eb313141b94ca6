// Stand-in of Forge 47's Capability, for building and running this mod without the game.
package net.minecraftforge.common.capabilities;

/** A kind of service a block entity can offer; each is one object, compared by identity. */
public class Capability<T> {
}
