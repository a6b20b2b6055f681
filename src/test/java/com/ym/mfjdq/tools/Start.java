package com.ym.mfjdq.tools;

import com.ym.mfjdq.server.StubServer;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The app's start: a plain main() that runs {@link StartRun} under Robolectric, the app's host.
 * It first starts the stand-in server of stubs/. Steps come in the system property "steps" (see StartRun); screens go to "screen.dir".
 * When the app ends the process itself (System.exit), a last line says so.
 * Before Robolectric starts, it checks that the manifest's application and launcher activity are in
 * the build, and says plainly which class is missing if not.
 */
public final class Start {
  private static final String ANDROID = "http://schemas.android.com/apk/res/android";

  private Start() {}

  public static void main(String[] args) throws Exception {
    if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
    }
    if (args.length > 0) {
      System.setProperty("steps", String.join(";", args));
    }
    String missing = missingClass();
    if (missing != null) {
      System.out.println("=== the app can't start: " + missing + " is not in the build yet");
      System.exit(2);
    }
    System.out.println("=== stand-in server at " + StubServer.start());
    Thread appExit = new Thread(() -> System.out.println("=== the app ended its process"));
    Runtime.getRuntime().addShutdownHook(appExit);
    Result result = new JUnitCore().run(Request.method(StartRun.class, "run"));
    Runtime.getRuntime().removeShutdownHook(appExit);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** The manifest's application or launcher activity class that can't be loaded, or null. */
  static String missingClass() throws Exception {
    Properties config = new Properties();
    try (FileInputStream in = new FileInputStream(
        Start.class.getResource("/com/android/tools/test_config.properties").getFile())) {
      config.load(in);
    }
    Document doc = DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder()
        .parse(new File(config.getProperty("android_merged_manifest")));
    Element app = (Element) doc.getElementsByTagName("application").item(0);
    String name = app.getAttributeNS(ANDROID, "name");
    if (!name.isEmpty() && !loads(name)) {
      return "application class " + name;
    }
    NodeList activities = doc.getElementsByTagName("activity");
    for (int i = 0; i < activities.getLength(); i++) {
      Element activity = (Element) activities.item(i);
      NodeList categories = activity.getElementsByTagName("category");
      for (int j = 0; j < categories.getLength(); j++) {
        String category = ((Element) categories.item(j)).getAttributeNS(ANDROID, "name");
        String activityName = activity.getAttributeNS(ANDROID, "name");
        if ("android.intent.category.LAUNCHER".equals(category) && !loads(activityName)) {
          return "launcher activity class " + activityName;
        }
      }
    }
    return null;
  }

  private static boolean loads(String className) {
    try {
      Class.forName(className, false, Start.class.getClassLoader());
      return true;
    } catch (ClassNotFoundException | LinkageError e) {
      return false;
    }
  }
}
