// Paper API stand-in.
package org.bukkit.configuration.file;
import java.io.*;
import java.nio.file.*;
import org.bukkit.configuration.*;
public abstract class FileConfiguration extends MemorySection {
    public abstract String saveToString();
    public void save(File file) throws IOException {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString());
    }
}
