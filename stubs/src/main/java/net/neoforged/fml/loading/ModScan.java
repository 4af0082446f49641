// Stand-in for FML's mod file scan: reads the mods' class files with ASM (loading none of them) to find annotated classes.
package net.neoforged.fml.loading;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import org.objectweb.asm.*;

public final class ModScan {
  /** A class carrying an annotation, with the annotation's simple values (enum values as their names, arrays as lists). */
  public record Found(String className, Map<String, Object> values) {}

  private static List<ClassData> classes;

  private record ClassData(String name, Map<String, Map<String, Object>> annotations) {}

  private ModScan() {}

  /** Classes annotated with the given descriptor, e.g. "Lnet/neoforged/fml/common/Mod;", in the roots holding a mods.toml. */
  public static synchronized List<Found> annotated(String descriptor) {
    if (classes == null) classes = scan();
    List<Found> out = new ArrayList<>();
    for (ClassData c : classes) {
      Map<String, Object> values = c.annotations.get(descriptor);
      if (values != null) out.add(new Found(c.name, values));
    }
    return out;
  }

  /** Every classpath root (directory or jar) that holds META-INF/neoforge.mods.toml. */
  public static List<Path> modRoots() {
    return roots("META-INF/neoforge.mods.toml");
  }

  /** The classpath roots holding the given resource; jars are opened as file systems. */
  public static List<Path> roots(String resource) {
    List<Path> roots = new ArrayList<>();
    try {
      for (URL url : Collections.list(ClassLoader.getSystemResources(resource))) {
        URI uri = url.toURI();
        Path file;
        if (uri.getScheme().equals("jar")) {
          FileSystem fs;
          try {
            fs = FileSystems.newFileSystem(uri, Map.of());
          } catch (FileSystemAlreadyExistsException e) {
            fs = FileSystems.getFileSystem(uri);
          }
          file = fs.getPath("/" + resource);
        } else {
          file = Path.of(uri);
        }
        Path root = file;
        for (String ignored : resource.split("/")) root = root.getParent();
        roots.add(root == null ? file.getRoot() : root);
      }
    } catch (Exception e) {
      throw new IllegalStateException("Cannot scan the class path for " + resource, e);
    }
    return roots;
  }

  private static List<ClassData> scan() {
    List<ClassData> out = new ArrayList<>();
    for (Path root : modRoots()) {
      try (Stream<Path> files = Files.walk(root)) {
        for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
          try (InputStream in = Files.newInputStream(p)) {
            out.add(read(new ClassReader(in)));
          }
        }
      } catch (IOException e) {
        throw new IllegalStateException("Cannot scan " + root, e);
      }
    }
    return out;
  }

  private static ClassData read(ClassReader reader) {
    Map<String, Map<String, Object>> annotations = new HashMap<>();
    reader.accept(new ClassVisitor(Opcodes.ASM9) {
      @Override
      public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
        Map<String, Object> values = new HashMap<>();
        annotations.put(descriptor, values);
        return collector(values::put);
      }
    }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    return new ClassData(reader.getClassName().replace('/', '.'), annotations);
  }

  private interface Sink {
    void put(String name, Object value);
  }

  private static AnnotationVisitor collector(Sink sink) {
    return new AnnotationVisitor(Opcodes.ASM9) {
      @Override
      public void visit(String name, Object value) { sink.put(name, value instanceof Type t ? t.getClassName() : value); }

      @Override
      public void visitEnum(String name, String descriptor, String value) { sink.put(name, value); }

      @Override
      public AnnotationVisitor visitArray(String name) {
        List<Object> list = new ArrayList<>();
        sink.put(name, list);
        return collector((n, v) -> list.add(v));
      }
    };
  }
}
