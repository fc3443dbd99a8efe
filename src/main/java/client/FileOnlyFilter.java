/*
 * Accepts only paths that File.isFile() reports as regular files, so directories and nonexistent
 * paths are rejected.
 */
package client;

import java.io.File;
import java.io.FileFilter;

class FileOnlyFilter implements FileFilter {
    final ReportBrowserCommand command;

    FileOnlyFilter(ReportBrowserCommand reportBrowserCommand) {
        this.command = reportBrowserCommand;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
