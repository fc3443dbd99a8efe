package game;

import java.util.List;
import chat.Style2;
import client.ChatComponentText;
import client.ChatMessage2;
import client.CommandException;
import client.CommandSender;
import client.Component;
import client.Entity;
import fendenex.EntityNotFoundException;

/**
 * Resolves the parts of a chat component that depend on who sees it (the title and tellraw commands): a score part
 * gets the score's holder resolved ("*" = the receiving entity, a selector = the one entity it matches), a selector
 * part becomes the names of the entities it matches, translation arguments are resolved in turn; text parts are
 * copied. Styles and appended parts are kept.
 */
public final class ComponentProcessor {

    private ComponentProcessor() {
    }

    public static Component process(CommandSender sender, Component component, Entity entity) throws CommandException {
        Component result;
        if (component instanceof CountedLabel) {
            CountedLabel score = (CountedLabel) component;
            String holder = score.getName();
            if (EntitySelectors.isSelector(holder)) {
                List list = EntitySelectors.findEntities(sender, holder, Entity.class);
                if (list.size() != 1) {
                    throw new EntityNotFoundException();
                }
                holder = ((Entity) list.get(0)).getName();
            }
            CountedLabel resolved = entity != null && holder.equals("*") ? new CountedLabel(entity.getName(), score.getCriteria()) : new CountedLabel(holder, score.getCriteria());
            resolved.setText(score.getUnformattedText());
            result = resolved;
        } else if (component instanceof SelectorComponent) {
            result = EntitySelectors.findComponent(sender, ((SelectorComponent) component).getSelector());
            if (result == null) {
                result = new ChatComponentText("");
            }
        } else if (component instanceof ChatComponentText) {
            result = new ChatComponentText(((ChatComponentText) component).getText());
        } else if (component instanceof ChatMessage2) {
            Object[] args = ((ChatMessage2) component).getArgs().clone();
            for (int i = 0; i < args.length; ++i) {
                if (args[i] instanceof Component) {
                    args[i] = process(sender, (Component) args[i], entity);
                }
            }
            result = new ChatMessage2(((ChatMessage2) component).getKey(), args);
        } else {
            return component;
        }
        Style2 style = component.getStyle();
        if (style != null) {
            result.setStyle(style.createShallowCopy());
        }
        for (Component sibling : component.getSiblings()) {
            result.appendSibling(process(sender, sibling, entity));
        }
        return result;
    }
}
