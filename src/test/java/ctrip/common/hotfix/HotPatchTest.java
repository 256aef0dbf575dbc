package ctrip.common.hotfix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.main.Started;
import ctrip.android.basebusiness.env.Package;
import ctrip.foundation.filestorage.CTFileStorageManager;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hot patches: at start the program refuses stored patches that are not valid (no zip; a zip without the patch jar and info), installing none. */
@RunWith(RobolectricTestRunner.class)
public class HotPatchTest {

    @Test
    public void invalidStoredPatchesAreRefusedAtStart() throws Exception {
        // A device starts each run in a fresh process; this JVM keeps the manager (and its folder) of an earlier test.
        Field instance = HotfixManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        File build = new File(new File(CTFileStorageManager.getInstance().getFolder(), "hotfixV2"), Package.getPackageBuildID());
        File notZip = new File(build, "pkg__notzip");
        notZip.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(notZip, "patch.zip"))) {
            out.write("not a zip".getBytes(StandardCharsets.UTF_8));
        }
        File noJar = new File(build, "pkg__nojar");
        noJar.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(noJar, "patch.zip")))) {
            zip.putNextEntry(new ZipEntry("readme.txt"));
            zip.write("no patch here".getBytes(StandardCharsets.UTF_8));
        }

        Started.agreed();
        File unpacked = new File(noJar, "des/readme.txt");
        Started.waitUntil(unpacked::exists);

        assertFalse(new File(notZip, "des").exists());
        assertTrue(unpacked.exists());
        assertFalse(new File(noJar, "odex").exists());
    }
}
