// Stand-in for Bukkit's Bukkit class; not Bukkit.
package org.bukkit;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}
}
