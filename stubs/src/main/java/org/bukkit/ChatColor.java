// Stand-in for Bukkit's ChatColor; not Bukkit.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only three of Bukkit's colors are defined here.
	 */
	RED('c'), GREEN('a'), RESET('r');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "§" + code;
	}
}
