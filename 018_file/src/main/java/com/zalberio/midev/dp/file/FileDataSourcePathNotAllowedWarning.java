/*
 * Warning holding a directory path; the message factory raises it with the absolute path of a
 * directory outside the restricted directory.
 */
package com.zalberio.midev.dp.file;

import com.zalberio.midev.messages.Warning;

public final class FileDataSourcePathNotAllowedWarning extends Warning {
    private final String m_filePath;

    public FileDataSourcePathNotAllowedWarning(String filePath) {
        m_filePath = filePath;
    }

    public String getFilePath() {
        return m_filePath;
    }
}
