// Stand-in for FML's mod file scan: finds annotated classes with ASM, loading none of them.
package net.neoforged.fml.loading;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import org.objectweb.asm.*;

public final class ModScan {
  public record Found(String className) {}
  private static Map<String, List<Found>> byAnnotation;

  public static synchronized List<Found> annotated(String descriptor) {
    if (byAnnotation == null) {
      byAnnotation = new HashMap<>();
      for (Path root : roots("META-INF/neoforge.mods.toml")) try (Stream<Path> files = Files.walk(root)) {
        for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
          ClassReader reader = new ClassReader(Files.readAllBytes(p));
          // Records class annotations only, visible or not; FML's scan data also holds field and
          // method annotations.
          reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
              byAnnotation.computeIfAbsent(desc, d -> new ArrayList<>()).add(new Found(reader.getClassName().replace('/', '.')));
              return null;
            }
          }, ClassReader.SKIP_CODE);
        }
      } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    return byAnnotation.getOrDefault(descriptor, List.of());
  }

  public static List<Path> roots(String resource) {
    List<Path> roots = new ArrayList<>();
    try {
      for (URL url : Collections.list(ClassLoader.getSystemResources(resource))) {
        URI uri = url.toURI();
        if (uri.getScheme().equals("jar")) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) {}
        Path root = Path.of(uri);
        for (String ignored : resource.split("/")) root = root.getParent();
        roots.add(root);
      }
    } catch (Exception e) { throw new IllegalStateException(e); }
    return roots;
  }
}
