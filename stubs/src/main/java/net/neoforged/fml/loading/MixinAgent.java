// Stand-in for FML's mixin bootstrap: a Java agent applying mods' mixins with real Mixin.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.*;
import java.io.*;
import java.lang.instrument.*;
import java.net.*;
import java.security.*;
import java.util.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;

public class MixinAgent {
  public static void premain(String args, Instrumentation inst) throws Exception {
    System.setProperty("mixin.service", MixinService.class.getName());
    System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    MixinBootstrap.init();
    for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) try (InputStream in = url.openStream()) {
      List<Config> mixins = new TomlParser().parse(in).get("mixins");
      if (mixins != null) for (Config m : mixins) Mixins.addConfiguration(m.<String>get("config"));
    }
    MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
    // Always the client side, where FML sets the side of the distribution actually running.
    MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
    IMixinTransformer transformer = MixinService.factory.createTransformer();
    inst.addTransformer(new ClassFileTransformer() {
      @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
        if (loader == null || name == null || name.matches("(java|jdk|sun|com/sun|org/spongepowered|org/objectweb/asm)/.*")) return null;
        try {
          byte[] out = transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), bytes);
          return out == bytes ? null : out;
        } catch (Throwable t) {
          new Error("Mixin failed on " + name, t).printStackTrace();
          return new byte[4]; // fails the class load rather than load it unmixed
        }
      }
    });
  }
}
