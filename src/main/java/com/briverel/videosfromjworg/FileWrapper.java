/*
 * Wraps a java.io.File built from the path given at construction and passes delete, exists,
 * lastModified and length straight to it, with the no-argument constructor using an empty path.
 * isPathValid asks SettingsFileReader about the stored path string, and ensureDirectory creates
 * missing folders.
 */
package com.briverel.videosfromjworg;

import java.io.File;

public class FileWrapper {
    private final String version = "1.01a[2016-01-01]";
    private final String tag = "HcFile;1";
    public File file = new File("");
    public String path = "";

    public SecurityManager security = new SecurityManager();

    FileWrapper() {
        path = "";
        file = new File(path);
    }

    FileWrapper(String name) {
        path = name;
        file = new File(path);
    }

    public boolean delete() {
        return file.delete();
    }

    public boolean exists() {
        return file.exists();
    }

    public long lastModified() {
        return file.lastModified();
    }

    public long length() {
        return file.length();
    }

    public boolean isPathValid() {
        return SettingsFileReader.isPathAccessible(path);
    }

    /**
     * Returns true when something already exists at the path, even a plain file; otherwise returns
     * the result of mkdirs, which also creates missing parent folders.
     */
    public boolean ensureDirectory() {
        boolean result = exists();
        if (!result) {
            result = file.mkdirs();
        }
        return result;
    }

}
