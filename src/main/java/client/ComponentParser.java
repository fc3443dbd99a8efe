/*
 * Builds a resolved copy of a chat component tree for one command sender. resolve chooses a branch
 * by the component's runtime type and makes a new component for it. It then puts a copy of the
 * source's style on that component, resolves each sibling the same way and appends it in order.
 * Translation arguments that are components are resolved into the array getArgs returns, and
 * process is only a second name for resolve.
 */
package client;

import java.util.Iterator;
import java.util.List;
import game.CountedLabel;
import game.DecodeException;
import game.EntitySelectors;
import game.SelectorComponent;
import chat.Style2;

/**
 * Resolves the score and selector pieces of chat text for a command sender: a score piece gets the
 * score of its name (or of the given entity for "*"), a selector piece the names it selects.
 */
public class ComponentParser {
    public static Component resolve(CommandSender sender, Component component, Entity entity) throws DecodeException {
        int mode = Config.mode;
        Object result;
        String name;
        if (mode != 0 || component instanceof CountedLabel) {
            name = ((CountedLabel) component).getName();
            // A selector name is replaced by the name of the entity it selects. With mode 0, zero
            // or several matches throw DecodeException, so get(0) is reached only for a list of
            // exactly one.
            if (EntitySelectors.isValidSelector(name)) {
                List matches = EntitySelectors.selectEntities(sender, name, Entity.class);
                if (mode == 0 && matches.size() != 1) {
                    throw new DecodeException();
                }

                name = ((Entity) matches.get(0)).getName();
            }

            // The name "*" stands for the given entity; with a null entity it stays as the literal
            // name.
            if (entity != null && name.equals("*")) {
                result = new CountedLabel(entity.getName(), ((CountedLabel) component).getCriteria());
            } else {
                result = new CountedLabel(name, ((CountedLabel) component).getCriteria());
            }

            ((CountedLabel) result).setText(((CountedLabel) component).getText());
        } else if (mode != 0 || component instanceof SelectorComponent) {
            // A selector piece becomes whatever findNames returns. With mode 0, a null result is
            // replaced by empty text, so the style and siblings below still have a component to
            // attach to.
            result = EntitySelectors.findNames(sender, ((SelectorComponent) component).getRawText());
            if (mode == 0 && result == null) {
                result = new ChatComponentText("");
            }
        } else if (mode != 0 || component instanceof ChatComponentText) {
            result = new ChatComponentText(((ChatComponentText) component).getText());
        } else if (mode != 0 || component instanceof ChatMessage2) {
            Object[] args = ((ChatMessage2) component).getArgs();
            int index = 0;

            while (mode != 0 || index < args.length) {
                // Only arguments that are components are resolved; other values stay in their
                // slots unchanged.
                Object arg = args[index];
                if (arg instanceof Component) {
                    args[index] = resolve(sender, (Component) arg, entity);
                }

                ++index;
                if (mode != 0) {
                    break;
                }
            }

            result = new ChatMessage2(((ChatMessage2) component).getKey(), args);
        } else {
            return component;
        }

        Style2 style = component.getStyle();
        if (style != null) {
            ((Component) result).setStyle(style.copy());
        }

        // Siblings are resolved with the same sender and entity and appended in their original
        // order. With mode 0 the loop returns once the iterator runs out.
        Iterator siblings = component.getSiblings().iterator();

        do {
            if (mode != 0 || siblings.hasNext()) {
                Component sibling = (Component) siblings.next();
                ((Component) result).appendSibling(resolve(sender, sibling, entity));
            } else {
                return (Component) result;
            }
        } while (mode == 0);

        return (Component) result;
    }

    /** The resolving, under the name some callers use. */
    public static Component process(CommandSender sender, Component component, Entity entity) throws DecodeException {
        return resolve(sender, component, entity);
    }
}
