/*
 * Checks two FileUtils helpers against a temporary folder. findFirstCreatable must return the
 * first candidate it can make as a directory, creating missing parents, or null if there is none.
 * splitFileName must split at the last dot only.
 */
package com.bridefen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void findFirstCreatableSkipsABlockedCandidateAndMakesParents() throws Exception {
    File blocked = temp.newFile("blocked");
    File nested = new File(temp.getRoot(), "a/b/VoiceRecorder");
    // A path under a regular file can't be made, and the file itself isn't a directory, so the
    // third candidate is the first that works.
    assertEquals(nested, FileUtils.findFirstCreatable(new File[] {new File(blocked, "VoiceRecorder"), blocked, nested}));
    assertTrue(nested.isDirectory());
    assertNull(FileUtils.findFirstCreatable(new File[] {blocked}));
  }

  @Test
  public void splitFileNameSplitsAtTheLastDot() {
    FileName name = FileUtils.splitFileName(new File("talk.2024.m4a"));
    assertEquals("talk.2024", name.baseName);
    assertEquals(".m4a", name.extension);
  }
}
