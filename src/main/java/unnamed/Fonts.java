/*
 * Shared fonts; each holds one Paint, so the colour and alignment left by one draw carry over to
 * the next.
 */
package unnamed;

/**
 * The game's fonts, sized for the 800x480 design.
 */
public class Fonts {
    public static final Font normal = new Font(18);
    public static final Font small = new Font(14);
    public static final Font NUMBER = new Font(16);
    public static final Font TITLE = new Font(22);
    public static final Font BODY = new Font(16);
}
