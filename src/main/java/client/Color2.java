package client;

/**
 * Holds two predefined vertex layouts.
 */
public class Color2 {
    
    /**
     * The standard vertex layout.
     */
    public static final VertexLayout standard = new VertexLayout();
    /**
     * The alternate version of the standard vertex layout.
     */
    public static final VertexLayout alternate;
    
    static {
        // Build the standard vertex layout by adding the layout parts for each
        // vertex component
        standard.addPart(new LayoutPart(
                0,
                PrimitiveType.FLOAT,
                DataUsage.POSITION,
                3));
        standard.addPart(new LayoutPart(
                0,
                PrimitiveType.UBYTE,
                DataUsage.COLOR,
                4));
        standard.addPart(new LayoutPart(
                0,
                PrimitiveType.FLOAT,
                DataUsage.UV,
                2));
        // Unlike the other parts, this second TEX_COORD part has 1 as its first argument and uses
        // short components.
        standard.addPart(new LayoutPart(
                1,
                PrimitiveType.SHORT,
                DataUsage.UV,
                2));
        
        // Build the alternate vertex layout by adding the layout parts for each
        // vertex component
        alternate = new VertexLayout();
        // The first three parts match standard; after them come normals and padding instead of the
        // second texture coordinate part.
        alternate.addPart(new LayoutPart(
                0,
                PrimitiveType.FLOAT,
                DataUsage.POSITION,
                3));
        
        alternate.addPart(new LayoutPart(
                0,
                PrimitiveType.UBYTE,
                DataUsage.COLOR,
                4));
        
        alternate.addPart(new LayoutPart(
                0,
                PrimitiveType.FLOAT,
                DataUsage.UV,
                2));
        
        alternate.addPart(new LayoutPart(
                0,
                PrimitiveType.BYTE,
                DataUsage.NORMAL,
                3));
        
        // The single padding byte after the three normal bytes makes that group four bytes wide.
        alternate.addPart(new LayoutPart(
                0,
                PrimitiveType.BYTE,
                DataUsage.PADDING,
                1));
    }

}
