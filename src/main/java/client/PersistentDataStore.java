/*
 * Keeps PersistentData objects in a map keyed by id and a list in insertion order, loading each
 * one lazily from the file the FileSystem gives for its id. An object's fields sit inside a child
 * compound under a fixed key, written by save and read back by get. saveAll walks the list and
 * writes only objects marked dirty. nextId keeps one short counter per key; the counters are read
 * once in the constructor and the whole set is rewritten to a single file each time a number is
 * handed out. File errors are printed and swallowed, so callers see null or unchanged state rather
 * than an exception.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NbtIO;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import game.FileSystem;
import game.PersistentData;

/**
 * A small persistent key-value data storage system
 */
public class PersistentDataStore {

    /**
     * Source of the files the data is kept in
     */
    private FileSystem fileSystem;
    /**
     * A map of id to loaded data
     */
    protected Map cache = Maps.newHashMap();
    /**
     * A list of objects, corresponding directly to the values
     */
    private List dataList = Lists.newArrayList();
    /**
     * A map of key to the last number handed out for it
     */
    private Map ids = Maps.newHashMap();

	/**
	 * Index 0 names the counter file, index 1 is the key of the child compound holding an object's
	 * data, and index 2 prefixes the construction-failure message.
	 */
	private static final String[] strings;
    
    static {
    	final String[] encoded = { "", "", "" };
    	final String[] array = new String[3];
    	for (int n = 0; n < encoded.length; ++n) {
    		final char[] chars = encoded[n].toCharArray();
    		// Undo the XOR the strings are stored with
    		for (int i = 0; i < chars.length; ++i) {
    			int key;
    			// The XOR key cycles with the character position modulo 5; position 7 gives 7 % 5
    			// = 2, so key 24.
    			switch (i % 5) {
    			case 0:
    				key = 119;
    				break;
    			case 1:
    				key = 43;
    				break;
    			case 2:
    				key = 24;
    				break;
    			case 3:
    				key = 75;
    				break;
    			default:
    				key = 68;
    				break;
    			}
    			chars[i] = (char) (chars[i] ^ key);
    		}
    		array[n] = new String(chars).intern();
    	}
    	strings = array;
    }

    public PersistentDataStore(FileSystem nbtFactoryIn)
    {
        this.fileSystem = nbtFactoryIn;
        // Counters must be loaded before the first nextId call, or numbering would restart at 0
        // and overwrite the stored file.
        this.load();
    }

    /**
     * Gets the persistent data with the given ID if available, otherwise
     * instantiates it with the given class and loads it from its file, if
     * that file exists.
     */
    public PersistentData get(Class instance, String id)
    {
        // A cached object is returned as is, without touching the disk.
        PersistentData ret = (PersistentData)this.cache.get(id);
        
        if(FlowControl.state == 0)
        {	
	        if (ret == null)
	        {
	            
	            if(FlowControl.state == 0) if (this.fileSystem == null)
	            {
	                return ret;
	            }
	            
	            try
	            {
	                // A null file is treated like a missing one, so get returns null.
	                final File f = this.fileSystem.getFile(id);
	                if(FlowControl.state == 0) if (f == null) return ret;
	                if(FlowControl.state == 0) if (f.exists())
	                {
	                    try
	                    {
	                        // The class needs a public constructor taking one String, the id; a
	                        // failure is wrapped here but then caught by the outer handler below,
	                        // so it is printed and get returns null.
	                        ret = (PersistentData)instance.getConstructor(String.class).newInstance(id);
	                    }
	                    catch (Exception exception)
	                    {
	                        throw new RuntimeException(strings[2] + instance.toString(), exception);
	                    }

	                    final FileInputStream fis = new FileInputStream(f);
	                    final CompoundTag root = NbtIO.readStream(fis);
	                    fis.close();
	                    // Reads the same child compound that save writes under strings[1].
	                    ret.readFromTag(root.getCompound(strings[1]));
	                }
	            }
	            catch (Exception exception2)
	            {
	                exception2.printStackTrace();
	            }
	
	            // Only a loaded object is cached, so an id whose file did not exist is looked up
	            // on disk again on the next call.
	            if(FlowControl.state == 0) if (ret != null)
	            {
	                this.cache.put(id, ret);
	                this.dataList.add(ret);
	            }
	        }
	        
        }

        return ret;
    }

    /**
     * Assigns the value with the given ID. Overwrites any previous one with
     * the same ID
     */
    public void put(final String idIn, final PersistentData data)
    {
    	if(FlowControl.state == 0)
    	{
	        // If some previous entity with the same ID exists, remove it
	        if (this.cache.containsKey(idIn))
	        {
	            // The map removal returns the replaced object, which is then taken out of the list
	            // so saveAll does not write it under the same id.
	            this.dataList.remove(this.cache.remove(idIn));
	        }
	        
	        this.cache.put(idIn, data);
	        this.dataList.add(data);
    	}
    }

    /**
     * Saves all changed objects to disk
     */
    public void saveAll()
    {
        // Walks the list in insertion order, so objects are saved in the order they were first
        // cached or put.
        for (int i = 0; FlowControl.state != 0 | i < this.dataList.size(); ++i)
        {
            final PersistentData savedata = (PersistentData)this.dataList.get(i);

            if (FlowControl.state == 0)
            {
                if (savedata.isDirty())
                {
                    this.save(savedata);
                    // Clearing the flag means the next saveAll skips this object until it is
                    // marked dirty again.
                    savedata.setDirty(false);
                }
            }
            else
            {
                savedata.setDirty(false);
            }
        }
    }

    /**
     * Saves the data into the file named by its id.
     */
    private void save(PersistentData data)
    {
        if(FlowControl.state == 0) if (this.fileSystem == null)
        {
            return;
        }

        try
        {
            // Uses the same id-to-file mapping as get, so a saved object is found again after a
            // restart.
            final File dat = this.fileSystem.getFile(data.id);
            if (dat != null)
            {
                final CompoundTag com = new CompoundTag();
                data.writeToTag(com);
                CompoundTag root = new CompoundTag();
                root.setTag(strings[1], com);
                FileOutputStream fis = new FileOutputStream(dat);
                NbtIO.writeStream(root, fis);
                fis.close();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Loads the stored id counters from disk
     */
    private void load()
    {
        try
        {
            // Clearing first means a missing or unreadable file leaves every counter absent, and
            // numbering starts again at 0.
            this.ids.clear();
            if(FlowControl.state == 0) if (this.fileSystem != null)
            {
                final File f = this.fileSystem.getFile(strings[0]);
                if (f != null)
                {
                    if (f.exists())
                    {
                        final DataInputStream input = new DataInputStream(new FileInputStream(f));
                        final CompoundTag idCounts = NbtIO.readData(input);
                        input.close();

                        for (final Iterator keys = idCounts.getKeySet().iterator(); keys.hasNext(); )
                        {
                            final String s = (String)keys.next();
                            final Tag base = idCounts.getTag(s);
                            // Only short tags become counters; any other tag type in the file is
                            // skipped.
                            if (base instanceof ShortTag)
                            {
                                this.ids.put(s, ((ShortTag)base).getShort());
                            }
                        }
                    }
                }
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the next number for the given key, starting at 0. The counters
     * of all keys are also written to disk.
     */
    public int nextId(String key)
    {
        // An absent key yields 0 and a stored 4 yields 5; the short cast wraps, so 32767 becomes
        // -32768.
        Short short1 = (Short)this.ids.get(key);

        if(FlowControl.state == 0) if (short1 == null)
        {
            short1 = (short)0;
            if(FlowControl.state != 0) short1 = (short)(short1 + 1);
        }
        else
        {
            short1 = (short)(short1 + 1);
        }
        
        // Stored before writing, so the file includes the number about to be returned.
        this.ids.put(key, short1);

        if(FlowControl.state == 0)
        {	
        	if (this.fileSystem == null)
	        {
	            return short1;
	        }
	
	        try
	        {
	            // Every key's counter is rewritten each time, not just the one that changed.
	            final File f = this.fileSystem.getFile(strings[0]);

	            if (f != null)
	            {
	                final CompoundTag root = new CompoundTag();
	                final Iterator keys = this.ids.keySet().iterator();

	                while (keys.hasNext())
	                {
	                    final String s1 = (String)keys.next();
	                    short short2 = (Short)this.ids.get(s1);
	                    root.setShort(s1, short2);
	                }

	                final DataOutputStream output = new DataOutputStream(new FileOutputStream(f));
	                // writeData pairs with the readData call in load, which reads the file back at
	                // construction.
	                NbtIO.writeData(root, (DataOutput)output);
	                output.close();
	            }
	        }
	        catch (Exception exception)
	        {
	            exception.printStackTrace();
	        }
        }

        return short1;
    }
}
