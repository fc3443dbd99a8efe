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
                VertexDataType.FLOAT,
                VertexUsage.POSITION,
                3));
        standard.addPart(new LayoutPart(
                0,
                VertexDataType.UNSIGNED_BYTE,
                VertexUsage.COLOR,
                4));
        standard.addPart(new LayoutPart(
                0,
                VertexDataType.FLOAT,
                VertexUsage.TEX_COORD,
                2));
        // Unlike the other parts, this second TEX_COORD part has 1 as its first argument and uses
        // short components.
        standard.addPart(new LayoutPart(
                1,
                VertexDataType.SHORT,
                VertexUsage.TEX_COORD,
                2));
        
        // Build the alternate vertex layout by adding the layout parts for each
        // vertex component
        alternate = new VertexLayout();
        // The first three parts match standard; after them come normals and padding instead of the
        // second texture coordinate part.
        alternate.addPart(new LayoutPart(
                0,
                VertexDataType.FLOAT,
                VertexUsage.POSITION,
                3));
        
        alternate.addPart(new LayoutPart(
                0,
                VertexDataType.UNSIGNED_BYTE,
                VertexUsage.COLOR,
                4));
        
        alternate.addPart(new LayoutPart(
                0,
                VertexDataType.FLOAT,
                VertexUsage.TEX_COORD,
                2));
        
        alternate.addPart(new LayoutPart(
                0,
                VertexDataType.BYTE,
                VertexUsage.NORMAL,
                3));
        
        // The single padding byte after the three normal bytes makes that group four bytes wide.
        alternate.addPart(new LayoutPart(
                0,
                VertexDataType.BYTE,
                VertexUsage.PADDING,
                1));
    }

}
