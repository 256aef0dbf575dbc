package com.zt.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import ctrip.foundation.FoundationContextHolder;

/**
 * Keeps one serializable object in a file of the app's files directory, by name.
 */
public class FileRWerUtil {

    /** The object last written under the name, or null when there is none or it cannot be read. */
    public static synchronized Object readFileToObject(String name) {
        File file = new File(FoundationContextHolder.getContext().getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the object under the name, replacing what was there; false when it cannot. */
    public static synchronized boolean writeObjectToFile(String name, Object object) {
        File file = new File(FoundationContextHolder.getContext().getFilesDir(), name);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
