package client;

import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

class FileLineSender implements Runnable {

    @Override
    public void run() {
        try {
            for (int i = 0; i < ConfigStore2.countLines(ConfigStore2.linesFile.getAbsolutePath()); i++) {
                List<String> list = FileUtils.readLines(ConfigStore2.linesFile);

                String[] split = list.get(i).split("");
                if (!split[0].contains("")) {
                    Minecraft2.getInstance().player.sendChatMessage(new StringBuilder(prefix).append(split[0]).toString());
                    Thread.sleep(200);
                }
            }
        }catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private static final String prefix;
    // decodes the XOR-obfuscated message prefix
    static {
        char[] chars = "".toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int keyIndex = pos % 5;
            chars[pos] = (char) (chars[pos] ^ (keyIndex != 0 ? (keyIndex != 1 ? (keyIndex != 2 ? (keyIndex != 3 ? 56 : 14) : 82) : 49) : 101));
            pos++;
        }
        prefix = new String(chars).intern();
    }

    FileLineSender(FileLinesCommand outer) {
        this.command = outer;
    }

    final FileLinesCommand command;
}
