package client;

public class FileLinesCommand extends Command{


    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public String getUsage() {
        return strings[2];
    }

    public FileLinesCommand() {
        super(strings[3]);
    }

    @Override
    public void execute(String s, String[] args) {
        try {
            new Thread(new FileLineSender(this)).start();
        }catch (Exception e) {
            e.printStackTrace();
            FontRenderer.displayMessage(new StringBuilder(strings[1]).append(this.getUsage()).toString());
        }
    }



    private static final String[] strings;


    // decodes the XOR-obfuscated command strings
    static {
        final String[] strs = new String[4];
        String str = "";
        int state = -1;
        String[] target = strs;
        int index = 0;

    decode:
    while (true) {
        char[] chars = str.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int keyIndex = pos % 5;
            char c = keyIndex != 0 ? (keyIndex != 1 ? (keyIndex != 2 ? (keyIndex != 3 ? (char) 80 : (char) 30) : (char) 6) : (char) 47) : (char) 43;
            chars[pos] = (char) (chars[pos] ^ c);
            pos++;
        }
        String decoded = new String(chars).intern();
        switch (state) {
            case 0: {
                target[index] = decoded;
                str = "";
                target = strs;
                index = 2;
                state = 1;
                continue decode;
            }
            case 1: {
                target[index] = decoded;
                str = "";
                target = strs;
                index = 3;
                state = 2;
                continue decode;
            }
            case 2: {
                target[index] = decoded;
                break decode;
            }
        }
        target[index] = decoded;
        str = "";
        target = strs;
        index = 1;
        state = 0;
    }
        strings = strs;
}
}
