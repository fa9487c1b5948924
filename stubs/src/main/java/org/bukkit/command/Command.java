// Stand-in for Bukkit's Command; not Bukkit.
package org.bukkit.command;

public class Command {
}
