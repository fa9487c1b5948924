/*
 * Tests the nickname plugin end to end by feeding console-style lines to the stubbed server and
 * checking what is printed and what ends up in the plugin's config.yml. Each test calls start,
 * which builds a fresh server over a temporary plugins folder, joins Alice and Bob and makes Alice
 * an operator, then types the test's own lines. type captures standard output into out, told
 * searches that text for a message sent to one sender, and shown checks both the live display name
 * and the saved one. out and the folder both persist within a test, so a second start sees the
 * first run's saved nicknames and its earlier output.
 */
package me.MideTia.NickMe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	File plugins;
	Server server;
	String out = "";

	/**
	 * Swaps System.out for a UTF-8 buffer so the § codes survive capture, restores the real
	 * console in finally even when a line throws, and appends rather than replaces, so output from
	 * earlier calls stays searchable.
	 */
	void type(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			for (String line : lines) {
				server.line(line);
			}
		} finally {
			System.setOut(console);
		}
		out += bytes.toString("UTF-8");
	}

	void start(String... lines) throws Exception {
		server = new Server(plugins);
		type("join Alice", "join Bob", "op Alice");
		type(lines);
	}

	/**
	 * The trailing newline keeps a message from matching a longer printed line that merely begins
	 * with it.
	 */
	void told(String name, String message) {
		assertTrue(out.contains("[" + name + "] " + message + "\n"), out);
	}

	/**
	 * The config is read fresh from disk, so this passes only when the plugin saved the nickname,
	 * not merely set it in memory.
	 */
	void shown(String name, String displayName) {
		assertEquals(displayName, server.getPlayer(name).getDisplayName());
		assertEquals(displayName, new FileConfiguration(new File(plugins, "NickMe/config.yml")).getString("nicknames." + name));
	}

	@Test
	void nick() throws Exception {
		start("Alice: /nick &cAl the Great", "Alice: /nick", "Bob: /nick Bobby", "/nick Boss");
		// With no prefix or suffix configured, this expects "&c" turned into "§c" and the name
		// wrapped in "§r~" on both sides.
		told("Alice", "§aNew nickname: §r§r~§cAl the Great§r~");
		shown("Alice", "§r~§cAl the Great§r~");
		told("Alice", "§cYou did not specify a nickname!");
		told("Bob", "§cYou dont have permission!");
		assertEquals("Bob", server.getPlayer("Bob").getDisplayName());
		told("CONSOLE", "§cOnly players can receive a nickname!");
	}

	@Test
	void prefixAndSuffixComeFromTheConfig() throws Exception {
		new File(plugins, "NickMe").mkdir();
		Files.write(new File(plugins, "NickMe/config.yml").toPath(), "prefix: '&6['\nsuffix: ']'\n".getBytes());
		start("Alice: /nick Al");
		shown("Alice", "§6[Al]");
	}

	@Test
	void pnick() throws Exception {
		start("Alice: /pnick bob &9Bobby", "/pnick alice Ally", "Alice: /pnick Bob", "Alice: /pnick Carol Cc", "Bob: /pnick Alice Al");
		told("Alice", "§aBob's new nickname: §r§r~§9Bobby§r~");
		shown("Bob", "§r~§9Bobby§r~");
		shown("Alice", "§r~Ally§r~");
		told("Alice", "§cYou did not specify a nickname!");
		told("Alice", "§cDid not find specified player!");
		told("Bob", "§cYou dont have permission!");
	}

	@Test
	void dnick() throws Exception {
		start("Alice: /nick Al", "/pnick Bob Bobby", "Alice: /dnick", "Bob: /dnick Alice", "Bob: /dnick", "Alice: /dnick Carol");
		shown("Alice", "Alice");
		told("Alice", "§aNickname deleted!");
		told("Bob", "§cYou dont have permission!");
		told("Alice", "§cDid not find specified player!");
		shown("Bob", "§r~Bobby§r~");
		type("/dnick bob");
		shown("Bob", "Bob");
	}

	@Test
	void joinAndChatApplyTheSavedNickname() throws Exception {
		start("Alice: /nick Al", "Alice: hello");
		assertTrue(out.contains("<§r~Al§r~§r> hello\n"), out);
		// A new server over the same folder acts as a restart: Alice rejoins, and her join line
		// must already carry the nickname loaded from disk.
		start();
		assertTrue(out.contains("§r~Al§r~§r joined the game\n"), out);
	}
}
