package client;

import java.util.Iterator;
import java.util.List;
import game.CountedLabel;
import game.DecodeException;
import game.EntitySelectors;
import game.SelectorComponent;
import chat.Style2;

public class ComponentResolver {
    public static Component resolve(CommandSender sender, Component component, Entity entity) throws DecodeException {
        int mode = Config.mode;
        Object result;
        String name;
        if (mode != 0 || component instanceof CountedLabel) {
            name = ((CountedLabel) component).getScoreName();
            if (EntitySelectors.hasArguments(name)) {
                List matches = EntitySelectors.matchEntities(sender, name, Entity.class);
                if (mode == 0 && matches.size() != 1) {
                    throw new DecodeException();
                }

                name = ((Entity) matches.get(0)).getName();
            }

            if (entity != null && name.equals("*")) {
                result = new CountedLabel(entity.getName(), ((CountedLabel) component).getObjective());
            } else {
                result = new CountedLabel(name, ((CountedLabel) component).getObjective());
            }

            ((CountedLabel) result).setScoreValue(((CountedLabel) component).getUnformattedTextForChat());
        } else if (mode != 0 || component instanceof SelectorComponent) {
            result = EntitySelectors.matchEntitiesToComponent(sender, ((SelectorComponent) component).getSelector());
            if (mode == 0 && result == null) {
                result = new ChatComponentText("");
            }
        } else if (mode != 0 || component instanceof ChatComponentText) {
            result = new ChatComponentText(((ChatComponentText) component).getText());
        } else if (mode != 0 || component instanceof ChatMessage2) {
            Object[] args = ((ChatMessage2) component).getFormatArgs();
            int index = 0;

            while (mode != 0 || index < args.length) {
                Object arg = args[index];
                if (arg instanceof Component) {
                    args[index] = resolve(sender, (Component) arg, entity);
                }

                ++index;
                if (mode != 0) {
                    break;
                }
            }

            result = new ChatMessage2(((ChatMessage2) component).getTranslationKey(), args);
        } else {
            return component;
        }

        Style2 style = component.getStyle();
        if (style != null) {
            ((Component) result).setStyle(style.createShallowCopy());
        }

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
}
