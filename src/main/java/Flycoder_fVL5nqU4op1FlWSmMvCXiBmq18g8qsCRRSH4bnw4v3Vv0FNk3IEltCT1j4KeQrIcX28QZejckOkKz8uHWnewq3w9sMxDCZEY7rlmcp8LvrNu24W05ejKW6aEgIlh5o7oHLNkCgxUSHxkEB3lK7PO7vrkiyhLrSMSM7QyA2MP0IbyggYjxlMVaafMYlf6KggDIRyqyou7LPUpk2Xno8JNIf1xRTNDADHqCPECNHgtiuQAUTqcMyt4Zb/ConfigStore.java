package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.FontRenderer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * ConfigStore class, which creates the client's directories and files,
 * and writes and reads the task file.
 */
public class ConfigStore {
    private static final String[] strings = {
            decodeSecondStage(decodeFirstStage("")),
            decodeSecondStage(decodeFirstStage("")),
            decodeSecondStage(decodeFirstStage("")),
            decodeSecondStage(decodeFirstStage("")),
            decodeSecondStage(decodeFirstStage("")),
            decodeSecondStage(decodeFirstStage("")),
            decodeSecondStage(decodeFirstStage("")),
            decodeSecondStage(decodeFirstStage(""))
    };
    /**
     * Appended to the names of the files below
     */
    private static String fileSuffix = decodeSecondStage(decodeFirstStage(""));
    /**
     * Root directory, holds all other directories
     */
    public static File baseDir = new File(strings[3]);
    public static File cfgsDirectory = new File(baseDir + File.separator + strings[2]);
    public static File guiDirectory = new File(baseDir + File.separator + strings[1]);
    public static File objectsDirectory = new File(baseDir + File.separator + strings[7]);
    public static File generalDirectory = new File(baseDir + File.separator + strings[4]);
    public static File editorsDirectory = new File(baseDir + File.separator + strings[6]);
    public static File scrapperItemFile = new File(cfgsDirectory + File.separator + strings[5] + fileSuffix);
    public static File stateFile = new File(generalDirectory + File.separator + strings[4] + fileSuffix);
    public static File taskFile = new File(editorsDirectory + File.separator + strings[6] + fileSuffix);
    public static File yawFile = new File(objectsDirectory + File.separator + strings[7] + fileSuffix);

    public static void ensureFiles() {
        // Ensure all necessary directories
        if (!baseDir.exists()) {
            try {
                FileUtils.forceMkdir(baseDir);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        if (!cfgsDirectory.exists()) {
            try {
                FileUtils.forceMkdir(cfgsDirectory);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        if (!guiDirectory.exists()) {
            try {
                FileUtils.forceMkdir(guiDirectory);
            } catch (IOException e2) {
                e2.printStackTrace(); }
        }
        if (!objectsDirectory.exists()) {
            try {
                FileUtils.forceMkdir(objectsDirectory);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        if (!generalDirectory.exists()) {
            try {
                FileUtils.forceMkdir(generalDirectory);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        if (!editorsDirectory.exists()) {
            try {
                FileUtils.forceMkdir(editorsDirectory);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        // Ensure the files; the task file is filled once it has been created
        if (!ConfigStore.scrapperItemFile.exists()) {
            try {
                ConfigStore.scrapperItemFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!ConfigStore.stateFile.exists()) {
            try {
                ConfigStore.stateFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!ConfigStore.yawFile.exists()) {
            try {
                ConfigStore.yawFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!ConfigStore.taskFile.exists()) {
            try {
                ConfigStore.taskFile.createNewFile();
                writeStages();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes every task key with its value to the task file,
     * unless the file already has one line per stage
     */
    private static void writeStages(){
        try
        {
            final int numLines = countLines(ConfigStore.taskFile.getAbsolutePath());
            FontRenderer.refresh();
            if (numLines == ClientState.tasks.size()) {
                return;
            }
            final BufferedWriter writer = new BufferedWriter(new FileWriter(ConfigStore.taskFile.getAbsolutePath()));
            for (int i = 0; ; ++i) {
                FontRenderer.refresh();
                if (i >= ClientState.tasks.size()) {
                    writer.close();
                    break;
                }
                FontRenderer.refresh();
                final String key = ClientState.getTasks().get(i).getName().toLowerCase();
                FontRenderer.refresh();
                writer.write(key + ClientState.getTasks().get(i).getOrder() + System.getProperty(strings[0]));
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Reads the task file and sets each listed task to its stored value
     */
    public static void readShownKeys(){
        try
        {
            final BufferedReader reader = new BufferedReader(new FileReader(ConfigStore.taskFile.getAbsolutePath()));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.toLowerCase();
                final String[] lines = line.split("");
                ClientState.find(lines[0]).setOrder(Integer.parseInt(lines[1]));
            }
            reader.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Updates the shown keys text files value
     * @param f the file to be patched
     * @param firstWord the key whose value is replaced
     * @param num the new number
     * @throws IOException if the file cannot be read or written
     */
    public static void updateEntries(final File f, final String firstWord, final int num) throws IOException
    {
        final List<String> lines = new ArrayList<>();
        final BufferedReader br = new BufferedReader(new FileReader(f));
        for (String line = br.readLine(); line != null; line = br.readLine())
        {
            if (line.startsWith(firstWord.toLowerCase()))
            {
                final int i = Integer.parseInt(line.split("")[1]);
                line = line.replace(String.valueOf(i), String.valueOf(num));
            }
            lines.add(line);
        }
        br.close();
        final PrintWriter pw = new PrintWriter(f);
        for(String line:lines){
            pw.println(line);
        }
        pw.close();
    }

    /**
     * Counts the newline bytes of a file; a non-empty file without any counts as one line
     */
    public static int countLines(String filename) throws IOException {
        InputStream is = new BufferedInputStream(new FileInputStream(filename));
        try {
            byte[] c = new byte[1024];
            int count = 0;
            int readChars = 0;
            boolean empty = true;
            while ((readChars = is.read(c)) != -1) {
                empty = false;
                for (int i = 0; i < readChars; ++i) {
                    if (c[i] == '\n') {
                        ++count;
                    }
                }
            }
            return (count == 0 && !empty) ? 1 : count;
        } finally {
            is.close();
        }
    }

    /**
     * First step of the string decoding: a single character is XORed with 0x15
     */
    private static char[] decodeFirstStage(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x15;
        }
        return chars;
    }

    /**
     * Second step of the string decoding: a repeating five-value XOR key
     */
    private static String decodeSecondStage(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 21;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
