/*
 * Robolectric tests of PlayerApplication.releaseAssets and copyAssets, which write the asset
 * folder "tree" under a JUnit temporary folder. Results are checked by reading the files back as
 * UTF-8. releaseAssets must overwrite edited files and accept trailing slashes, while copyAssets
 * must keep files that already exist.
 */
package org.garlebex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs on the test assets tree/a.txt and tree/sub/c.txt. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    /**
     * Each test gets a fresh root folder, which is deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void releaseAssetsWritesTheTreeAndRewritesFiles() throws Exception {
        File dest = new File(tmp.getRoot(), "fresh");
        PlayerApplication.releaseAssets(context, "tree", dest.getPath());
        assertEquals("a\n", read(new File(dest, "tree/a.txt")));
        File c = new File(dest, "tree/sub/c.txt");
        assertEquals("c\n", read(c));

        Files.write(c.toPath(), "changed".getBytes("UTF-8"));
        // With trailing slashes on both paths, the call still writes to the same tree/sub/c.txt,
        // and the "changed" text is replaced by the asset's "c\n" again.
        PlayerApplication.releaseAssets(context, "tree/", dest.getPath() + "/");
        assertEquals("c\n", read(c));

        // An empty destination must not end up writing the tree at the filesystem root.
        PlayerApplication.releaseAssets(context, "tree", "");
        assertFalse(new File("/tree").exists());
    }

    @Test
    public void copyAssetsRebuildsTheTreeAndKeepsExistingFiles() throws Exception {
        File dest = tmp.getRoot();
        PlayerApplication.copyAssets(context, "tree", dest.getPath());
        File a = new File(dest, "tree/a.txt");
        assertEquals("a\n", read(a));
        assertEquals("c\n", read(new File(dest, "tree/sub/c.txt")));
        // Fails if the asset folder gets nested inside its own copy.
        assertFalse(new File(dest, "tree/tree").exists());

        Files.write(a.toPath(), "mine".getBytes("UTF-8"));
        // The second copy must leave the edited a.txt untouched.
        PlayerApplication.copyAssets(context, "tree", dest.getPath());
        assertEquals("mine", read(a));
    }
}
