package zh;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import io.tus.java.client.TusUpload;

/**
 * A file to send over tus: tus-java-client's upload, with the file's name in its metadata
 * ("filename") for the server and the log.
 */
public class UploadRequest extends TusUpload {

    public UploadRequest(File file) throws FileNotFoundException {
        super(file);
        Map<String, String> metadata = new HashMap<>(getMetadata());
        metadata.put("filename", file.getName());
        setMetadata(metadata);
    }

    public String getFileName() {
        return getMetadata().get("filename");
    }
}
