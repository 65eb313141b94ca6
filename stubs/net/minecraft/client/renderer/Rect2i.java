// Stand-in of Minecraft 1.20.1's Rect2i, for building and running this mod without the game.
package net.minecraft.client.renderer;

public class Rect2i {
    private int x, y;
    private final int width, height;

    public Rect2i(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** setX */
    public void m_173047_(int x) { this.x = x; }
    /** setY */
    public void m_173054_(int y) { this.y = y; }
    /** contains, edges included */
    public boolean m_110087_(int px, int py) { return px >= x && px <= x + width && py >= y && py <= y + height; }
}
