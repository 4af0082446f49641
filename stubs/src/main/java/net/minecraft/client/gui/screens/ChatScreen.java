// Stand-in for Minecraft's ChatScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.*;

public class ChatScreen extends Screen {
  /**
   * No initial-text argument, unlike Minecraft's ChatScreen(String).
   */
  public ChatScreen() { super(Component.translatable("chat_screen.title")); }
}
