/*
 * Describes one modifier by a UUID, a name, an amount and an operation code that must be 0, 1 or
 * 2. The two constructors differ only in where the UUID comes from. The short constructor draws it
 * from the calling thread's random source; the long one takes it from the caller. Name, amount,
 * operation and id are fixed at construction; only the saveable flag can change later. With
 * Config.CHECK_FLAG at zero, equality and hashing look only at the UUID, so two modifiers with
 * different amounts but the same id count as equal.
 */
package client;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.UUID;

import org.apache.commons.lang3.Validate;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class AttributeModifier
{
    private final double amount;
    private final int operation;
    private final String name;
    private final UUID id;
    private boolean saveable = true;
    /**
     * Filled once by the static initializer below. Entries 0 and 1 are the validation messages
     * used by the constructor, and entries 2 to 6 are the labels that toString places between
     * field values.
     */
    private static final String[] strings;

    static
    {
        // String table, XOR-decoded at class load with a five-value repeating key.
        String[] encoded = new String[] {"", "", "", "", "", "", ""};
        strings = new String[encoded.length];

        // Each entry is decoded on its own, so the output table keeps the input's length and
        // order.
        for (int i = 0; i < encoded.length; ++i)
        {
            strings[i] = decode(encoded[i]);
        }
    }

    /**
     * XORs each char with a key chosen by its position mod 5, so positions 0, 5 and 10 share a
     * key. For example, position 7 gives 7 % 5 = 2 and uses the third case. Applying the same XOR
     * twice restores the input. interning returns one shared instance per distinct text.
     */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 29;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    public AttributeModifier(String name, double amount, int operation)
    {
        // Passes the current thread's ThreadLocalRandom to MathHelper to get the id, then
        // delegates, so validation lives only in the four-argument constructor.
        this(MathHelper.getRandomUuid(ThreadLocalRandom.current()), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, int operation)
    {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
        // Validation runs after the fields are set, but a failure throws before the object reaches
        // the caller. A null name is rejected, and so is an operation outside the range 0 to 2,
        // such as 3.
        Validate.notNull(name, strings[0], new Object[0]);
        Validate.inclusiveBetween(0L, 2L, operation, strings[1]);
    }

    public UUID getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name;
    }

    public int getOperation()
    {
        return this.operation;
    }

    public double getAmount()
    {
        return this.amount;
    }

    public boolean isSaveable()
    {
        return this.saveable;
    }

    /**
     * Returns this so calls can be chained. The flag starts as true when the modifier is
     * constructed.
     */
    public AttributeModifier setSaveable(boolean saveable)
    {
        this.saveable = saveable;
        return this;
    }

    /**
     * When CHECK_FLAG is zero, the same reference is equal, and a different runtime class is not
     * equal. Otherwise only the ids are compared: equal non-null UUIDs match, and two null ids
     * also count as equal. Name, amount, operation and saveable never affect the result.
     */
    public boolean equals(Object other)
    {
        int flag = Config.CHECK_FLAG;
        Object object = this;

        if (flag == 0)
        {
            if (object == other)
            {
                return true;
            }

            object = other;
        }

        if (object != null)
        {
            Object o = this.getClass();

            if (flag == 0)
            {
                if (o != other.getClass())
                {
                    return false;
                }

                o = other;
            }

            AttributeModifier attributemodifier = (AttributeModifier)o;
            UUID uuid = this.id;

            if (flag == 0)
            {
                if (uuid != null)
                {
                    boolean ret = this.id.equals(attributemodifier.id);

                    if (flag == 0)
                    {
                        if (!ret)
                        {
                            return false;
                        }

                        boolean arg = true;
                        return arg;
                    }

                    return ret;
                }

                uuid = attributemodifier.id;
            }

            if (uuid != null)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // Matches equals when CHECK_FLAG is zero. A null id hashes to 0, so two modifiers without
        // ids hash alike, just as they compare equal.
        UUID uuid = this.id;

        if (Config.CHECK_FLAG == 0)
        {
            if (uuid == null)
            {
                return 0;
            }

            uuid = this.id;
        }

        return uuid.hashCode();
    }

    public String toString()
    {
        // Field values alternate with table labels: strings[6], then amount, strings[4],
        // operation, strings[3], the quoted name, strings[2], id, strings[5], saveable and a
        // closing brace.
        return (new StringBuilder(strings[6])).append(this.amount).append(strings[4]).append(this.operation).append(strings[3]).append(this.name).append('\'').append(strings[2]).append(this.id).append(strings[5]).append(this.saveable).append('}').toString();
    }

    // Other names callers use for the members above.

    public boolean isSaved() {
        return this.isSaveable();
    }

    public AttributeModifier setSaved(boolean saveable) {
        return this.setSaveable(saveable);
    }

    public String getModifierName() {
        return this.getName();
    }

    public UUID getID() {
        return this.getId();
    }
}
