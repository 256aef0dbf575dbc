package ctrip.android.view.scan;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result of an ID card scan: the paths of the card images it saved.
 */
public class CTScanIDCardResultModel implements Serializable {
    private ArrayList<String> bmpPathList = new ArrayList<>();

    public ArrayList<String> getBmpPathList() {
        return bmpPathList;
    }

    public void setBmpPathList(ArrayList<String> bmpPathList) {
        this.bmpPathList = bmpPathList;
    }

    /** The file's bytes as Base64 (no line breaks), or null when it cannot be read. */
    public String getBase64FromPath(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
