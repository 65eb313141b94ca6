// Stand-in of Forge 47's PacketDistributor: where a message goes, for building and running this mod without the game.
package net.minecraftforge.network;

public class PacketDistributor {
    /** From a client to its server. */
    public static final PacketDistributor SERVER = new PacketDistributor();

    public PacketTarget noArg() { return new PacketTarget(this); }

    public record PacketTarget(PacketDistributor distributor) { }
}
