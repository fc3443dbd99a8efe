/*
 * Adapts the generic Renderer calls to one component class chosen at construction. Each public
 * method rejects null with NullPointerException, tests the argument against type with isInstance,
 * throws IllegalArgumentException for a mismatch when Config.flag is zero, and then casts it and
 * hands it to a protected hook. Subclasses must supply draw and getSize, while the other hooks
 * have simple defaults they may override. translateSiblings is a separate helper that shifts the
 * GL origin by the positions along a component's parent chain.
 */
package client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;
import game.Renderer;

public abstract class BaseRenderer
  implements Renderer
{
  /**
   * Component class this renderer accepts; every public method checks its argument against it and
   * casts through it.
   */
  protected final Class type;
  /**
   * These two colours are returned unchanged by the default colour hooks and are null until
   * assigned.
   */
  protected Color backgroundColor;
  protected Color foregroundColor;
  
  public BaseRenderer(Class type)
  {
    this.type = type;
  }
  
  @Override
  public void initialize(Component2 component)
  {
    if (component == null) {
      throw new NullPointerException();
    }
    // Unlike the other entry points, an invisible component is skipped silently rather than drawn;
    // with Config.flag zero a wrong type still throws first.
    boolean accepted = this.type.isInstance(component);
    if (Config.flag == 0)
    {
      if (!accepted) {
        throw new IllegalArgumentException();
      }
      accepted = component.isVisible();
    }
    if (!accepted) {
      return;
    }
    draw((Component2)this.type.cast(component));
  }
  
  protected abstract void draw(Component2 component);
  
  @Override
  public Rectangle getBounds(ClickableElement element)
  {
    // Checked before the null test, so a renderer whose type is not a ClickableElement throws
    // UnsupportedOperationException even for a null element.
    if (!ClickableElement.class.isAssignableFrom(this.type)) {
      throw new UnsupportedOperationException();
    }
    if (element == null) {
      throw new NullPointerException();
    }
    boolean matches = this.type.isInstance(element);int i = Config.flag;
    if (i == 0)
    {
      // Negated so the flag is true only for a mismatched element, which is then rejected.
      matches = !matches;
      if (matches) {
        throw new IllegalArgumentException();
      }
    }
    return getBounds((Component2)this.type.cast(element));
  }
  
  protected Rectangle getBounds(Component2 component)
  {
    // Bounds are local: the corner is (0, 0), not the component's own x and y, and the width and
    // height come from its size.
    return new Rectangle(new Point(0, 0), component.getSize());
  }
  
  @Override
  public Dimension getPreferredSize(Component2 component)
  {
    if (component == null) {
      throw new NullPointerException();
    }
    boolean matches = this.type.isInstance(component);int i = Config.flag;
    if (i == 0)
    {
      matches = !matches;
      if (matches) {
        throw new IllegalArgumentException();
      }
    }
    return getSize((Component2)this.type.cast(component));
  }
  
  protected abstract Dimension getSize(Component2 component);
  
  // Applies the offsets of every parent in turn, then the component's own offset.
  protected void translateSiblings(Component2 component, boolean inverse)
  {
    int n = Config.flag;
    Component2 parent = component.getClickableElement();
    // With Config.flag zero the sign becomes -1 for an inverse translation and +1 otherwise, so
    // one call each way cancels out.
    int sign = inverse ? 1 : 0;
    if (n == 0) {
      sign = sign != 0 ? -1 : 1;
    }
    for (;;)
    {
      // The walk climbs getClickableElement links until none is left. Example: parent at (10, 5)
      // and component at (2, 3) give a net shift of (12, 8), or (-12, -8) when inverse.
      if (n == 0 && parent == null)
      {
        GL11.glTranslated(sign * component.getX(), sign * component.getY(), 0.0D);
        return;
      }
      GL11.glTranslated(sign * parent.getX(), sign * parent.getY(), 0.0D);
      parent = parent.getClickableElement();
    }
  }
  
  @Override
  public Color getForeground(Component2 component)
  {
    if (component == null) {
      throw new NullPointerException();
    }
    boolean matches = this.type.isInstance(component);int i = Config.flag;
    if (i == 0)
    {
      matches = !matches;
      if (matches) {
        throw new IllegalArgumentException();
      }
    }
    return getDefaultForeground((Component2)this.type.cast(component));
  }
  
  protected Color getDefaultForeground(Component2 component)
  {
    return this.foregroundColor;
  }
  
  @Override
  public Color getBackground(Component2 component)
  {
    if (component == null) {
      throw new NullPointerException();
    }
    boolean matches = this.type.isInstance(component);int i = Config.flag;
    if (i == 0)
    {
      matches = !matches;
      if (matches) {
        throw new IllegalArgumentException();
      }
    }
    return getDefaultBackground((Component2)this.type.cast(component));
  }
  
  protected Color getDefaultBackground(Component2 component)
  {
    return this.backgroundColor;
  }
  
  @Override
  public Rectangle[] getRegions(Component2 component)
  {
    if (component == null) {
      throw new NullPointerException();
    }
    boolean matches = this.type.isInstance(component);int i = Config.flag;
    if (i == 0)
    {
      matches = !matches;
      if (matches) {
        throw new IllegalArgumentException();
      }
    }
    return getRects((Component2)this.type.cast(component));
  }
  
  protected Rectangle[] getRects(Component2 component)
  {
    // No hit regions by default, returned as an empty array rather than null.
    return new Rectangle[0];
  }
  
  @Override
  public void onClick(Component2 component, Point point, int button)
  {
    if (component == null) {
      throw new NullPointerException();
    }
    boolean matches = this.type.isInstance(component);int i = Config.flag;
    if (i == 0)
    {
      matches = !matches;
      if (matches) {
        throw new IllegalArgumentException();
      }
    }
    handleEvent((Component2)this.type.cast(component), point, button);
  }
  
  protected void handleEvent(Component2 component, Point point, int button) {}
  
  @Override
  public void repaint(Component2 component)
  {
    if (component == null) {
      throw new NullPointerException();
    }
    boolean matches = this.type.isInstance(component);int i = Config.flag;
    if (i == 0)
    {
      matches = !matches;
      if (matches) {
        throw new IllegalArgumentException();
      }
    }
    update((Component2)this.type.cast(component));
  }
  
  protected void update(Component2 component) {}
}
