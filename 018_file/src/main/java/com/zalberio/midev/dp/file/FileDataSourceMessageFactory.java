/*
 * Produces at most one warning about a file data source's directory. Checks run in a fixed order:
 * exists, is a directory, within the restricted directory, readable, non-empty. The first failure
 * found is the one reported.
 */
package com.zalberio.midev.dp.file;

import com.zalberio.midev.data.IDataSource;
import com.zalberio.midev.data.IDataSourceMessageFactory;
import com.zalberio.midev.messages.Message;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class FileDataSourceMessageFactory implements IDataSourceMessageFactory
{
    @Override
    public boolean supports(IDataSource dataSource) {
        // getMessages casts the definition to FileDataSourceDefinition, so it relies on this check
        // having passed.
        return dataSource instanceof FileDataSource;
    }

    @Override
    public List<Message> getMessages(IDataSource dataSource) {
        ArrayList<Message> messages = new ArrayList<>();
        Optional<Path> directory = Optional.of(((FileDataSourceDefinition) dataSource.getDefinition()).getConnectionDefinition().getDirectory().toPath());
        Optional<Path> restrictedPath = FileBrowserUtils.getRestrictedPath();
        if (!Files.exists(directory.get())) {
            messages.add(new Message(new FileDataSourcePathDoesNotExistWarning(directory.get().toAbsolutePath().toString())));

        } else if (!Files.isDirectory(directory.get())) {
            messages.add(new Message(new FileDataSourcePathNotDirectoryWarning(directory.get().toAbsolutePath().toString())));

        } else if (restrictedPath.isPresent() && !FileBrowserUtils.isSameOrParentPath(directory.get(), restrictedPath.get())) {
            messages.add(new Message(new FileDataSourcePathNotAllowedWarning(directory.get().toAbsolutePath().toString())));

        } else if (!Files.isReadable(directory.get())) {
            messages.add(new Message(new FileDataSourcePathCannotReadWarning(directory.get().toAbsolutePath().toString())));

        } else if (FileBrowserUtils.isEmpty(directory.get())) {
            messages.add(new Message(new FileDataSourcePathEmptyDirectoryWarning(directory.get().toAbsolutePath().toString())));

        }

        return messages;
    }
}
