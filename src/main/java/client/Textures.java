package client;

/** The texture sheets the small menu widgets draw from: the buttons' sheet, and the sheet of the menu icons. */
public class Textures
{
    /** The buttons' sheet (the one client/Button2 draws from). */
    public static final ResourceLocation WIDGETS = Button2.texture;
    /** The sheet of the 16 x 16 menu icons. */
    public static final ResourceLocation MENU_ICONS = new ResourceLocation("");
    /** The same sheet as MENU_ICONS, under the names other icons use. */
    public static final ResourceLocation ICON = MENU_ICONS;
    /**
     * ICON and ICON_TEXTURE are the very object in MENU_ICONS.
     */
    public static final ResourceLocation ICON_TEXTURE = MENU_ICONS;
}
