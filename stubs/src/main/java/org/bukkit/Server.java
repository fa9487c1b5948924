// Stand-in for a Bukkit server that runs one plugin, read from console lines; not Bukkit.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> players = new HashMap<>();
	final CommandSender console = new CommandSender("CONSOLE", true);
	final Map<?, ?> commands;
	final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * A name is matched only exactly, ignoring case, unlike Bukkit's getPlayer, which also accepts
	 * the start of an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public void line(String line) throws Exception {
		String[] words = line.split(" ", 2);
		if (line.startsWith("/")) {
			command(console, line);
		} else if (words[0].equals("join")) {
			Player player = new Player(words[1]);
			players.put(words[1].toLowerCase(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			System.out.println(player.getDisplayName() + " joined the game");
		} else if (words[0].equals("op")) {
			getPlayer(words[1]).setOp(true);
		} else {
			int colon = line.indexOf(": ");
			Player player = getPlayer(line.substring(0, colon));
			String text = line.substring(colon + 2);
			if (text.startsWith("/")) {
				command(player, text);
			} else {
				pluginManager.callEvent(new AsyncPlayerChatEvent(player));
				System.out.println("<" + player.getDisplayName() + "> " + text);
			}
		}
	}

	void command(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" ");
		if (commands.containsKey(words[0])) {
			// The result of onCommand is ignored here, whereas Bukkit sends the command's usage
			// from plugin.yml when it returns false.
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command.");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				server.line(in.nextLine());
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
}
