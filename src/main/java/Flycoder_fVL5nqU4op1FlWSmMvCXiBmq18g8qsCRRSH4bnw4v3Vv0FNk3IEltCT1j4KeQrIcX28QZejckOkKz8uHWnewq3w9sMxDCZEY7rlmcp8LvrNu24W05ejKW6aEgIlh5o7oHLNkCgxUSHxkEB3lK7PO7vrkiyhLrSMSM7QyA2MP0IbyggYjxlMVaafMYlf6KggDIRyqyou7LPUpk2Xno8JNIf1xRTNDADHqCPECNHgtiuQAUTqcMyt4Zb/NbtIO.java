/*
 * Reads and writes a compound tag as a single root tag: one type byte, then for nonzero types a
 * UTF name (written empty and discarded on read), then the tag's payload. Stream methods wrap the
 * data in gzip, while file and DataInput/DataOutput methods use it plain. Writing to a file goes
 * through a sibling temporary file that is then renamed over the target. Reading rejects any root
 * that is not a compound, and checked exceptions from the DataInput path escape through
 * sneakyThrow without being declared. Message and suffix text comes from a string table built when
 * the class loads.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import client.CompoundTag;
import game.EndTag;
import game.ReportedException;
import client.Tag;
import client.CrashReport;
import client.CrashReportCategory;
import game.LongCounter;

public class NbtIO {
    public static CompoundTag read(InputStream input) throws IOException {
        // Closing this wrapper also closes the caller's stream, because the wrapping Java streams
        // close what they wrap.
        DataInputStream inputStream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(input)));

        CompoundTag nbtTagCompound;
        try {
            nbtTagCompound = read(inputStream, LongCounter.ZERO);
        } finally {
            inputStream.close();
        }

        return nbtTagCompound;
    }

    public static void write(CompoundTag compound, OutputStream output) throws IOException {
        // Closing in finally also finishes the gzip trailer; without it the output would be
        // incomplete. The caller's stream is closed too.
        DataOutputStream dataOutputStream = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(output)));

        try {
            write(compound, (DataOutput) dataOutputStream);
        } finally {
            dataOutputStream.close();
        }
    }

    /** The gzip forms, under the names some callers use. */
    public static CompoundTag readCompressed(InputStream input) throws IOException {
        return read(input);
    }

    public static void writeCompressed(CompoundTag compound, OutputStream output) throws IOException {
        write(compound, output);
    }

    public static CompoundTag readStream(InputStream input) throws IOException {
        return read(input);
    }

    public static void writeStream(CompoundTag compound, OutputStream output) throws IOException {
        write(compound, output);
    }

    /** The plain (not gzip) forms, under the names some callers use. */
    public static CompoundTag readData(DataInputStream input) {
        // No IOException is declared, but read(DataInput, LongCounter) can still throw one
        // unchecked through sneakyThrow.
        return read(input);
    }

    public static void writeData(CompoundTag compound, DataOutput output) throws IOException {
        write(compound, output);
    }

    public static void write(CompoundTag compound, File output) throws IOException {
        // The temporary file is the target's absolute path plus a table suffix, so it sits in the
        // same directory as the target.
        File file1 = new File(output.getAbsolutePath() + strings[0]);

        // A leftover temporary file from an earlier write is removed first; the delete result is
        // not checked.
        if (file1.exists()) {
            file1.delete();
        }

        // File writes are not gzip-compressed, matching read(File), which also reads plain data.
        writeUncompressed(compound, file1);

        // The target is removed only after the new data is fully written, so a failed write leaves
        // the old target in place.
        if (output.exists()) {
            output.delete();
        }

        // If the target still exists after the delete, an IOException naming it is thrown and the
        // temporary file is left behind; otherwise the temporary file is renamed onto the target.
        if (output.exists()) {
            throw new IOException(strings[1] + output);
        } else {
            file1.renameTo(output);
        }
    }

    public static void writeUncompressed(CompoundTag compound, File output) throws IOException {
        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(output));

        try {
            write(compound, (DataOutput) dataOutputStream);
        } finally {
            dataOutputStream.close();
        }
    }

    public static CompoundTag read(File input) throws IOException {
        if (!input.exists()) {
            // A missing file gives null rather than an exception, so callers must check for null.
            return null;
        } else {
            DataInputStream dataInputStream = new DataInputStream(new FileInputStream(input));
            CompoundTag nbttagcompound;

            try {
                nbttagcompound = read(dataInputStream, LongCounter.ZERO);
            } finally {
                dataInputStream.close();
            }

            return nbttagcompound;
        }
    }

    public static CompoundTag read(DataInputStream input) {
        return read(input, LongCounter.ZERO);
    }

    public static CompoundTag read(DataInput input, LongCounter sizeTracker) {
        try {
            // Parsing starts at depth 0 with the given size tracker, which readTag passes into the
            // tag's own read.
            Tag nbtBase = readTag(input, 0, sizeTracker);

            if (!(nbtBase instanceof CompoundTag)) {
                throw new IOException(strings[2]);
            } else {
                return (CompoundTag)nbtBase;
            }
        } catch (Throwable throwable) {
            // Every throwable is rethrown unchanged, including the non-compound IOException above
            // and ReportedException from readTag.
            throw sneakyThrow(throwable);
        }
    }

    public static void write(CompoundTag compound, DataOutput output) throws IOException {
        write((Tag) compound, output);
    }

    private static void write(Tag nbtBase, DataOutput output) throws IOException {
        // Type 0 marks an end tag; only its type byte is written, with no name or payload.
        output.writeByte(nbtBase.getId());

        if (nbtBase.getId() != 0) {
            output.writeUTF("");
            nbtBase.write(output);
        }
    }

    private static Tag readTag(DataInput input, int depth, LongCounter sizeTracker) throws IOException {
        byte b0 = input.readByte();

        // A leading type 0 yields an EndTag without reading a name; read(DataInput, LongCounter)
        // then rejects it as not a compound.
        if (b0 == 0) {
            return new EndTag();
        } else {
            // The root name is read and dropped, so any name in the data is accepted.
            input.readUTF();
            Tag nbtBase = Tag.create(b0);

            try {
                nbtBase.read(input, depth, sizeTracker);
                return nbtBase;
            } catch (IOException ioexception) {
                CrashReport crashreport = CrashReport.create(ioexception, strings[7]);
                CrashReportCategory crashreportcategory = crashreport.addCategory(strings[4]);
                crashreportcategory.addDetail(strings[6], strings[5]);
                crashreportcategory.addDetail(strings[3], Byte.valueOf(b0));
                throw new ReportedException(crashreport);
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original throwable propagates.
        // Callers write throw sneakyThrow(...) only so flow analysis sees the method end.
        throw (T) thrown;
    }

    private static final String[] strings;

    // Decodes the XOR-masked string table.
    static {
        // Works as a state machine. state starts at −1, so the default branch fills slot 0. Each
        // case n then fills slot n+1 and moves to state n+1. Case 6 fills slot 7 and publishes the
        // array, so all eight slots are filled in order.
        String[] decoded = new String[8];
        String[] target = decoded;
        int index = 0;
        String current = "";
        int state = -1;

        decode:
        while (true) {
            int prevState = state;
            char[] chars = current.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] chars1 = chars;
            int xorDone;
            if (length == 1) {
                xorDone = 0;
            } else {
                xorDone = 1;
            }

            while (true) {
                if (xorDone == 0) {
                    char[] chars2 = chars1;
                    int k = pos;
                    while (true) {
                        char ch = chars2[k];
                        int key;
                        // Same per-character XOR scheme as BiomeDecorator's suffix, but with a
                        // different cycle of five keys.
                        switch (pos % 5) {
                            case 0: key = 126; break;
                            case 1: key = 11; break;
                            case 2: key = 83; break;
                            case 3: key = 108; break;
                            default: key = 67; break;
                        }
                        chars2[k] = (char) (ch ^ key);
                        pos++;
                        if (end != 0) break;
                        chars2 = chars1;
                        k = end;
                    }
                    xorDone = 1;
                    continue;
                }

                if (end <= pos) {
                    String str = new String(chars1).intern();

                    switch (prevState) {
                        case 0:
                            target[index] = str;
                            target = decoded; index = 2; current = ""; state = 1; continue decode;
                        case 1:
                            target[index] = str;
                            target = decoded; index = 3; current = ""; state = 2; continue decode;
                        case 2:
                            target[index] = str;
                            target = decoded; index = 4; current = ""; state = 3; continue decode;
                        case 3:
                            target[index] = str;
                            target = decoded; index = 5; current = ""; state = 4; continue decode;
                        case 4:
                            target[index] = str;
                            target = decoded; index = 6; current = ""; state = 5; continue decode;
                        case 5:
                            target[index] = str;
                            target = decoded; index = 7; current = ""; state = 6; continue decode;
                        case 6:
                            target[index] = str;
                            // The final field is assigned only here, once every slot has been
                            // filled.
                            strings = decoded;
                            break decode;
                        default:
                            target[index] = str;
                            target = decoded; index = 1; current = ""; state = 0; continue decode;
                    }
                }

                xorDone = 0;
            }
        }
    }
}
