/*
 * Checks that the packaged resources match the compiled build constants and R ids by running aapt
 * in a shell and searching its combined text output.
 */
package com.tk68.app;

import static org.junit.Assert.*;

import org.junit.Test;

public class ResourcesTest {

  /**
   * Because the commands are joined with &&, a failed packaging step stops the later dump and cat,
   * so every check fails.
   */
  static String packaged() throws Exception {
    return new String(new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -J target"
        + " -F target/app.apk -I /usr/share/android-framework-res/framework-res.apk && aapt dump badging target/app.apk && cat target/R.java")
        .start().getInputStream().readAllBytes());
  }

  @Test
  public void manifestDeclaresBuildConfig() throws Exception {
    assertTrue(packaged().contains("name='" + BuildConfig.APPLICATION_ID + "' versionCode='"
        + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
  }

  @Test
  public void everyIdIsPackagedAtItsNumber() throws Exception {
    var packaged = packaged();
    for (var type : R.class.getClasses())
      for (var id : type.getFields())
        assertTrue(packaged.contains(String.format("int %s=0x%08x;", id.getName(), id.getInt(null))));
  }
}
