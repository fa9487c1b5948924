/*
 * Lets players set their display names with three commands and keeps those names in the plugin
 * config. onCommand dispatches on the typed label: "nick" renames the sender, "pnick" renames a
 * named online player, and "dnick" resets the sender or a named player. Each rename wraps the
 * words in the configured prefix and suffix and turns every & into the § color marker. It then
 * applies the result with setDisplayName and saves it under nicknames.<player name>. The join and
 * chat listeners read that key back and reapply the stored name with a trailing color reset.
 */
package me.MideTia.NickMe;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Registers this class as its own listener, then fills a missing prefix or suffix with "&r~".
	 * These defaults stay in memory only until a command calls saveConfig.
	 */
	public synchronized void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		if (getConfig().getString("prefix") == null) {
				getConfig().set("prefix", "&r~");
			}
		if (getConfig().getString("suffix") == null) {
			getConfig().set("suffix", "&r~");
		    }
	    }
		

	
public synchronized boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {

// Matching is on the label the player typed, so any other label falls through to the final return.
if (cmdLabel.equalsIgnoreCase("nick")) {
			
		// Either the permission node or operator status is enough, and the | operator evaluates
		// both sides.
		if (sender.hasPermission("nickme.nick") | sender.isOp()) {
	
   		if (sender instanceof Player) {
   			Player p = (Player) sender;	
   	
   			if (args.length == 0) {
   				p.sendMessage(ChatColor.RED + "You did not specify a nickname!");
   			    return true;
   	   }
   	                                      
			                   String nick = "";
			                    
			         for (String arg : args) {
			        	 
			        	 nick +=  (arg + " ");
				       
			         }
			         
			          if (getConfig().getString("prefix") == null) {
			        	  getConfig().set("prefix", "&r~");
			          }
			          
			          if (getConfig().getString("suffix") == null) {
			        	  getConfig().set("suffix", "&r~");
			          }
							          
			        String prefix = getConfig().getString("prefix");
			        String suffix = getConfig().getString("suffix");
			        // & has no special meaning in a regex, so each & is replaced literally.
			        prefix = prefix.replaceAll("&", "§");
                    suffix = suffix.replaceAll("&", "§");
                    
                    // Drops the trailing space added after the last word. args is non-empty here,
                    // so nick is never empty and the substring cannot underflow; "Bob the " becomes
                    // "Bob the".
                    nick = nick.substring(0, nick.length() - 1);
				    nick = prefix + nick + suffix;
				    // This second pass converts any & that the player typed in the words
				    // themselves. For example, prefix "&r~" and args ["&aBob"] give "§r~§aBob§r~".
				    nick = nick.replaceAll("&", "§");
				    
				    
			          p.sendMessage(ChatColor.GREEN + "New nickname: " + ChatColor.RESET + nick);
			          p.setDisplayName(nick);
				      // The key uses the account name rather than the display name, so the join
				      // and chat handlers can find it.
				      getConfig().set("nicknames." + p.getName(), nick);
				      saveConfig();
				      
				 return true;     		
		
	  }
      else { 
    			sender.sendMessage(ChatColor.RED + "Only players can receive a nickname!");
	  }     	
		}
		else { 
  			sender.sendMessage(ChatColor.RED + "You dont have permission!");
	  } 
		return true;
	}
			
if (cmdLabel.equalsIgnoreCase("pnick")) {
	
		if (sender.hasPermission("nickme.nick.others") | sender.isOp()) {
	
   	// At least two arguments are needed, the target name and one word, which keeps nick non-empty
   	// for the trailing-space trim below.
   	if (args.length <= 1) {
  	  	 	sender.sendMessage(ChatColor.RED + "You did not specify a nickname!");
  	  	 	return true;
     }
	// The lookup is repeated below rather than kept.
	if (getServer().getPlayer(args[0]) == null) {
		sender.sendMessage(ChatColor.RED + "Did not find specified player!");
		return true;
	}

	
	Player targetPlayer = getServer().getPlayer(args[0]);
		                    
   	String nick = "";				                             

    int count = 0;				        
             
    // the first argument is the player name, the rest form the nickname
    for (String arg : args) {

    	if (count != 0) {
    		nick +=  (arg + " ");
    	}
         count++;    	    	         
    }
		         
    if (getConfig().getString("prefix") == null) {
        getConfig().set("prefix", "&r~");
    }
                              
    if (getConfig().getString("suffix") == null) {
        getConfig().set("suffix", "&r~");
    }
		
    String prefix = getConfig().getString("prefix");
    String suffix = getConfig().getString("suffix");
    prefix = prefix.replaceAll("&", "§");
    suffix = suffix.replaceAll("&", "§");
                  
	// Drops the trailing space left after the last nickname word.
	nick = nick.substring(0, nick.length() - 1);
	nick = prefix + nick + suffix;
	nick = nick.replaceAll("&", "§");
            	
	sender.sendMessage(ChatColor.GREEN + targetPlayer.getName() + "'s new nickname: " + ChatColor.RESET + nick);
	targetPlayer.setDisplayName(nick);
	getConfig().set("nicknames." + targetPlayer.getName(), nick);
	saveConfig();
	return true;     		         
}
            else {              
            	sender.sendMessage(ChatColor.RED + "You dont have permission!");
            }
	   return true;
}

if (cmdLabel.equalsIgnoreCase("dnick")) {
	
	// With no arguments, the sender resets their own nickname and needs only nickme.nick. With a
	// name, the other-player permission is checked instead.
	if(args.length < 1) {
		if (sender.hasPermission("nickme.nick") | sender.isOp()) {
			
   	 if (!(sender instanceof Player)) {
   		 sender.sendMessage(ChatColor.RED + "Only players can delete a nickname!");
	 } 
   	 else {
		Player p = (Player) sender;			             	 
				   	   p.sendMessage(ChatColor.GREEN + "Nickname deleted!");
				   	   // The key is overwritten with the plain account name rather than removed.
				   	   // Later joins and chats therefore set the display name to that name plus a
				   	   // reset.
				   	   getConfig().set("nicknames." + p.getName(), p.getName());
				   	   p.setDisplayName(p.getName());
				   	   saveConfig();
				      }
			}
			
		else {
	            sender.sendMessage(ChatColor.RED + "You dont have permission!");
				}
		
		return true;
	}
	
	
	if (!(sender.hasPermission("nickme.nick.others") | sender.isOp())) {
		sender.sendMessage(ChatColor.RED + "You dont have permission!");
		return true;
	}

	if (getServer().getPlayer(args[0]) == null) {
		sender.sendMessage(ChatColor.RED + "Did not find specified player!");
		return true;
	}

	Player targetPlayer = getServer().getPlayer(args[0]);
   	sender.sendMessage(ChatColor.GREEN + "Nickname deleted!");
    // Any arguments after the player name are ignored.
    getConfig().set("nicknames."+targetPlayer.getName(), targetPlayer.getName());
   	targetPlayer.setDisplayName(targetPlayer.getName());
   	saveConfig();
		 
	                             

}	
	// This line is also reached for unmatched labels. Returning true stops Bukkit from printing
	// the command's usage text.
	return true;
}
@EventHandler
public synchronized void onPlayerChat(AsyncPlayerChatEvent e) {
	
	// Runs on each chat message and restores the stored name, so the name shown for the message
	// matches the config.
	if (getConfig().getString("nicknames." + e.getPlayer().getName()) != null) {
		e.getPlayer().setDisplayName(getConfig().getString("nicknames." + e.getPlayer().getName()) + ChatColor.RESET);
	    }
		
    }

@EventHandler
public void onPlayerJoin(PlayerJoinEvent e) {
	
	// Applies the same stored name as soon as the player joins, before their first chat message.
	if (getConfig().getString("nicknames." + e.getPlayer().getName()) != null) {
		e.getPlayer().setDisplayName(getConfig().getString("nicknames." + e.getPlayer().getName()) + ChatColor.RESET);
	    }
		
    }

}
