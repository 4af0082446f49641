// Stand-in for Minecraft's Language: the en_us texts of every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.network.chat.*;
import net.neoforged.fml.loading.*;

/**
 * Unlike Minecraft's abstract Language, this reads en_us from every mod on the class path and
 * fills in arguments itself.
 */
public final class Language {
  private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
  private static Language instance;
  private final Map<String, String> texts = new HashMap<>();

  private Language() {
    for (Path root : ModScan.roots("assets")) {
      try (Stream<Path> files = Files.walk(root.resolve("assets"))) {
        for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith("lang/en_us.json"))::iterator) {
          try (Reader r = Files.newBufferedReader(p)) {
            JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
          }
        }
      } catch (IOException e) { throw new UncheckedIOException(e); }
    }
  }

  public static synchronized Language getInstance() {
    if (instance == null) instance = new Language();
    return instance;
  }

  // %s / %1$s replaced by the arguments (components by their text); unknown keys show raw.
  public String format(String key, Object[] args) {
    Matcher m = ARG.matcher(texts.getOrDefault(key, key));
    StringBuilder out = new StringBuilder();
    int next = 0;
    while (m.find()) {
      String value = "%";
      if (m.group(2).equals("s")) {
        int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
        Object arg = i < args.length ? args[i] : "";
        value = arg instanceof Component c ? c.getString() : String.valueOf(arg);
      }
      m.appendReplacement(out, Matcher.quoteReplacement(value));
    }
    m.appendTail(out);
    return out.toString();
  }
}
