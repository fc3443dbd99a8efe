/*
 * Holds renderers keyed by type and finds the one for a component's class by trying the class's
 * own interfaces first, then climbing the superclass chain toward Component2.
 */
package client;

import java.util.HashMap;
import java.util.Map;
import game.Renderer;

public abstract class HandlerRegistry implements HandlerLookup
{
    protected final Map renderers = new HashMap();

    protected void register(BaseRenderer component)
    {
        // A second registration for the same type replaces the first one.
        this.renderers.put(component.type, component);
    }

    @Override
    public Renderer create(Component2 component)
    {
        if (component == null || !(component instanceof Component2))
        {
            throw new IllegalArgumentException();
        }

        return this.getRenderer(component.getClass());
    }

    public Renderer getRenderer(Class type)
    {
        Class[] aclass = type.getInterfaces();
        int i = aclass.length;
        Renderer componentrenderer;

        for (int j = 0; j < i; ++j)
        {
            Class oclass = aclass[j];
            componentrenderer = (Renderer)this.renderers.get(oclass);

            if (componentrenderer != null)
            {
                return componentrenderer;
            }
        }

        // Example: for C extends B extends Component2, C's interfaces miss, so the recursion tries
        // B's interfaces and then returns the entry keyed by B; C's own key is never looked up.
        if (type.getSuperclass().equals(Component2.class))
        {
            return (Renderer)this.renderers.get(type);
        }
        else if (!Component2.class.isAssignableFrom(type.getSuperclass()))
        {
            return null;
        }
        else
        {
            return this.getRenderer(type.getSuperclass());
        }
    }
}
