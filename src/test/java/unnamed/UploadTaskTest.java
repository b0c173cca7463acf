/*
 * Writes the bytes 0 to 9 to a temporary file and reads it through UploadTask with four-byte
 * slices.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An upload task reads its file slice by slice, the last slice holding what is left. */
@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {
    @Test
    public void slicesAreReadFromTheFile() throws Exception {
        File file = File.createTempFile("upload", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9});
        UploadTask task = new UploadTask(file.getPath());
        // With 4-byte slices the 10 bytes split as 0–3, 4–7 and 8–9.
        task.sliceSize = 4;

        UploadTask.UploadSlice first = task.nextSlice();
        assertEquals(0, first.index);
        assertArrayEquals(new byte[] {0, 1, 2, 3}, first.data);
        // Slice 2 starts at 2 × 4 = 8, where only two bytes remain.
        assertArrayEquals(new byte[] {8, 9}, task.readSlice(2));
    }
}
