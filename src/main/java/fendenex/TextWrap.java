/*
 * Wraps chat components into lines no wider than a pixel limit, measured with the given font
 * renderer. wrapComponent walks a pending list that grows as it goes. Each part is split at its
 * first newline and prefixed with its style's formatting code, then passed through stripColours.
 * It is then appended to the current line or split at the remaining width. Leftovers are inserted
 * right after the current index so they are handled next, and every split piece gets a shallow
 * copy of its source style.
 */
package fendenex;
import client.Minecraft2;
import client.FontRenderer3;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import client.ChatComponentText;
import client.Config;
import chat.ChatFormat;
import client.Component;

public class TextWrap {
  /**
   * With FLAG at 0, forceColours keeps formatting unconditionally; otherwise the client's
   * chatColours setting decides, and formatting codes are removed when it is off.
   */
  public static String stripColours(String text, boolean forceColours) {
    boolean keepColours = forceColours;
    if (Config.FLAG == 0) {
      if (keepColours) {
        return text;
      }
      keepColours = Minecraft2.getInstance().settings.chatColours;
    }
    if (!keepColours) {
      return ChatFormat.stripFormatting(text);
    }
    return text;
  }

  /** The same as wrapComponent (the sign renderer's name for it). */
  public static List splitText(Component component, int maxWidth, FontRenderer3 font, boolean trimSpace, boolean forceColours) {
    return wrapComponent(component, maxWidth, font, trimSpace, forceColours);
  }

  public static List wrapComponent(Component component, int maxWidth, FontRenderer3 font, boolean trimSpace, boolean forceColours) {
    int flag = Config.FLAG;

    int lineWidth = 0;
    ChatComponentText line = new ChatComponentText("");
    ArrayList lines = Lists.newArrayList();
    // Work queue indexed by k; splits insert at k + 1, so the list grows while being walked and
    // remainders keep their order.
    ArrayList pending = Lists.newArrayList(component);

    int k = 0;
    // with the flag set, the first pass runs without the bounds check
    boolean checkBounds = flag == 0;
    while (true) {
      Object next;
      if (checkBounds && k >= pending.size()) {
        // The last line is added even when empty, so an empty component still yields one line.
        lines.add(line);
        next = lines;
        if (flag == 0) {
          return lines;
        }
      } else {
        next = pending.get(k);
      }
      Component part = (Component) next;
      String text = part.getUnformattedText();
      boolean lineDone = false;

      String formatted = text;
      if (flag == 0) {
        // Only the first newline is split here; the rest becomes a new part at k + 1, which is
        // split again when reached, and the current line closes after this piece.
        if (text.contains("\n")) {
          int newline = text.indexOf('\n');
          String rest = text.substring(newline + 1);
          text = text.substring(0, newline + 1);
          ChatComponentText restPart = new ChatComponentText(rest);
          restPart.setChatStyle(part.getStyle().createShallowCopy());
          pending.add(k + 1, restPart);
          lineDone = true;
        }
        formatted = stripColours(part.getStyle().getFormattingCode() + text, forceColours);
      }

      String trimmed = formatted;
      // The trailing newline kept by the split is dropped before measuring, so it adds no width.
      if (flag == 0 && trimmed.endsWith("\n")) {
        trimmed = formatted.substring(0, formatted.length() - 1);
      }
      int width = font.getStringWidth(trimmed);
      ChatComponentText piece = new ChatComponentText(trimmed);
      piece.setChatStyle(part.getStyle().createShallowCopy());
      // With maxWidth 100, lineWidth 60 and a piece width of 50, the total of 110 exceeds 100. The
      // text is trimmed to 40 pixels and the rest is queued.
      if (flag == 0 && lineWidth + width > maxWidth) {
        String head = font.trimStringToWidth(formatted, maxWidth - lineWidth, false);
        String tail = head.length() < formatted.length() ? formatted.substring(head.length()) : null;
        if (tail != null && tail.length() > 0) {
          int space = head.lastIndexOf(" ");
          // Breaks at the last space in the fitted head unless the text before it has zero width;
          // with trimSpace the space is skipped so the next line does not start with it.
          if (space >= 0 && font.getStringWidth(formatted.substring(0, space)) > 0) {
            head = formatted.substring(0, space);
            if (trimSpace) {
              space++;
            }
            tail = formatted.substring(space);
          } else if (lineWidth > 0 && !formatted.contains(" ")) {
            // a single word that does not fit moves to the next line whole
            head = "";
            tail = formatted;
          }
          ChatComponentText tailPart = new ChatComponentText(tail);
          tailPart.setChatStyle(part.getStyle().createShallowCopy());
          pending.add(k + 1, tailPart);
        }
        width = font.getStringWidth(head);
        piece = new ChatComponentText(head);
        piece.setChatStyle(part.getStyle().createShallowCopy());
        lineDone = true;
      }
      if (lineWidth + width <= maxWidth) {
        lineWidth += width;
        line.appendSibling(piece);
        if (flag != 0) {
          lineDone = true;
        }
      } else {
        lineDone = true;
      }
      if (flag != 0) {
        lineWidth = lineDone ? 1 : 0;
        line = new ChatComponentText("");
      } else if (lineDone) {
        // The closed line is stored and the width resets, so the next piece starts a fresh
        // component.
        lines.add(line);
        lineWidth = 0;
        line = new ChatComponentText("");
      }
      k++;
      checkBounds = true;
    }
  }
}
