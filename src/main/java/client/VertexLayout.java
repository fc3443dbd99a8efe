/*
 * Builds a vertex layout by appending parts in order. Each part is placed at the running total of
 * the earlier parts' sizes, and its offset is recorded under the usage it declares: position,
 * normal, extra or color. The copy constructor replays addElement, so the copy's offsets and usage
 * indices are rebuilt the same way. Equality and hashing depend only on the parts, their offsets
 * and the total size.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VertexLayout
{
	/**
	 * Logs the warning when a second special part is refused.
	 */
	private static final Logger LOGGER = LogManager.getLogger();
	private final List elements = Lists.newArrayList();
	/**
	 * Parallel to elements: entry i is the total size before part i was added.
	 */
	private final List elementOffsets = Lists.newArrayList();
	/**
	 * Sum of total() over all accepted parts, which is also where the next part starts.
	 */
	private int size = 0;
	/**
	 * The usage indices use -1 for "none"; the has methods test for values of zero or more.
	 */
	private int normalIndex = -1;
	/**
	 * Offsets of extra-usage parts, each inserted at the position given by that part's getStart.
	 */
	private List extraIndices = Lists.newArrayList();
	private int positionIndex = -1;
	private int colorIndex = -1;
	
	/**
	 * Replays each source part through addElement, then takes the source's size as it stands.
	 */
	public VertexLayout(VertexLayout vf)
	{
		this();

        for(int q = 0; q < vf.getElementCount(); ++q)
        {
            this.addElement(vf.getElement(q));
        }
        
        this.size = vf.getSize();
    }
	
	public VertexLayout(){}
	
    /**
     * Puts the layout back into the state the empty constructor creates, so the instance can be
     * reused.
     */
    public void clear()
    {
        elements.clear();
        elementOffsets.clear();
        normalIndex = -1;
        extraIndices.clear();
        positionIndex = -1;
        colorIndex = -1;
        size = 0;
    }
    
    /**
     * Example: parts of total 12, 4 and 8 get offsets 0, 12 and 16, and the size ends at 24.
     */
    public void addElement(LayoutPart element)
    {
        // Only one unique element may be present.
        if (element.isSpecial() && this.containsUnique())
        {
            // The refused part is neither stored nor counted, so offsets and size stay unchanged.
            LOGGER.warn(STRINGS[2]);
        } 
        else
        {
            elements.add(element);
            elementOffsets.add(size);
            
            element.setOffset(size);
            size += element.total();

            // The part's usage ordinal is mapped through the table; usages that match no case
            // record no index.
            switch(NbOrdinalMap.usageOrdinals[element.getKind().ordinal()])
            {
            case 1:
            	positionIndex = element.getOffset();
            	break;
            case 2:
            	normalIndex = element.getOffset();
            	break;
            case 3:
            	// List.add(index, value) inserts and shifts later entries, and an index above the
            	// current count throws IndexOutOfBoundsException.
            	extraIndices.add(element.getStart(), element.getOffset());
            	break;
            case 4:
            	colorIndex = element.getOffset();
            	break;
            default:
            	break;
            }
        }
    }
    
    public boolean hasPosition()
    {
        return positionIndex >= 0;
    }

    public int getPositionIndex()
    {
        return positionIndex;
    }

    public boolean hasNormal()
    {
        return normalIndex >= 0;
    }

    public int getNormalIndex()
    {
        return normalIndex;
    }

    public boolean hasColor()
    {
        return colorIndex >= 0;
    }

    public int getColorOffset()
    {
        return colorIndex;
    }

    /**
     * Example: with two extra offsets recorded, indices 0 and 1 return true and 2 returns false.
     */
    public boolean hasExtraIndex(int index)
    {
        return extraIndices.size() - 1 >= index;
    }
    
    /**
     * Unboxes the stored offset; an index out of range throws from the list.
     */
    public int getExtraIndex(int index)
    {
        return (Integer) extraIndices.get(index);
    }

    public String toString()
    {
        // Begins with a prefix, the part count and a separator, then each part's text joined by
        // single spaces with none at the end.
        String s = STRINGS[1] + elements.size() + STRINGS[0];
        for (int q = 0; q < elements.size(); ++q)
        {
            s += ((LayoutPart) elements.get(q)).toString();
            if (q != elements.size() - 1)
            {
                s += " ";
            }
        }
        return s;
    }
    
    /**
     * Linear scan that stops at the first special part found.
     */
    private boolean containsUnique()
    {
        for (Iterator iterator = this.elements.iterator(); iterator.hasNext();)
        {
            LayoutPart vertexformatelement = (LayoutPart) iterator.next();
            if(vertexformatelement.isSpecial()) return true;
        }
        return false;
    }
    
    public int getSize()
    {
        return size;
    }
    
    /**
     * Returns the live list, so changes made through it skip the offset and size bookkeeping.
     */
    public List getElements()
    {
        return elements;
    }
    
    public int getElementCount()
    {
        return elements.size();
    }
    
    public LayoutPart getElement(int q)
    {
        return (LayoutPart) elements.get(q);
    }

    /**
     * Requires exactly the same class. The cheap size check comes first, then parts and offsets
     * are compared; usage indices are left out since the parts determine them.
     */
    @Override	public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (other != null && this.getClass() == other.getClass())
        {
            VertexLayout vertexformat = (VertexLayout) other;
            return this.size != vertexformat.size ? false : this.elements.equals(vertexformat.elements) && this.elementOffsets.equals(vertexformat.elementOffsets);
        }
        else
        {
            return false;
        }
    }

    /**
     * Hashes the same three fields that equals compares, so equal layouts get equal hashes.
     */
    @Override	public int hashCode()
    {
        int q = elements.hashCode();
        q = 31 * q + elementOffsets.hashCode();
        q = 31 * q + size;
        return q;
    }

    // Undoes the XOR masking of the string constants.
    private static String decode(String encoded)
    {
        // The key cycles every five characters, and interning lets equal results share one
        // instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
            	key = 92;
            	break;
            case 1:
            	key = 34;
            	break;
            case 2:
            	key = 61;
            	break;
            case 3:
            	key = 26;
            	break;
            default:
            	key = 121;
            	break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Entries 0 and 1 feed toString; entry 2 is the warning for a refused special part.
     */
    private static final String[] STRINGS = new String[]{decode(""), decode(""), decode("")};

    // Other name callers use for getSize.
    public int getVertexSize()
    {
        return size;
    }

    // Other name callers use for addElement.
    public void addPart(LayoutPart element)
    {
        addElement(element);
    }
}
