/*
 * Runs a Bukkit plugin whose two commands, troll and admintroll, apply potion effects, health
 * changes and kicks to one named online player or to every online player. Startup reads two
 * booleans from the config file into fields that gate each command, and reload repeats that read
 * so the gates can change without a restart. Both commands go through onCommand, which first
 * rewrites incomplete tr1 to tr3 calls into help, then picks an effect by the first argument and a
 * target set by the second. Startup and reload also ask UpdateChecker for a version string and log
 * whether it equals the plugin's declared version.
 */
package org.test.plugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class main extends JavaPlugin implements Listener {

	FileConfiguration config = getConfig();
/**
 * Gate for the troll command; when false, onCommand does nothing for it and still returns true. It
 * is set from troll-enebled on enable and on reload.
 */
boolean enabled = true;
/**
 * Gate for the admintroll command, set from admin-troll-enebled; when false, admintroll does
 * nothing, including version and reload.
 */
boolean adminEnabled = true;
String tr_message = "XAXAXAXAXA";
/**
 * Text shown in help and version replies; the update check compares against
 * getDescription().getVersion() instead, so the two are independent.
 */
String version = "1.8.1";
	

	
	
	@Override
	public void onEnable() {
	 Bukkit.getServer().getPluginManager().registerEvents(this, this);
	 getLogger().info("getting version info");
		// The callback receives the version string UpdateChecker found and only logs the
		// comparison; it changes no field.
		new UpdateChecker(this, 100704).getVersion(version -> {
			
			if (this.getDescription().getVersion().equals(version)) {
				getLogger().info("There is not a new update available.");
			}else {
				getLogger().info(" There is a new update available.");
			}
		});
		
	getLogger().info("\n____ ____ ____ ____ ____ _________ ____ ____ ____ ____ ____ ____ \n" + 
			"||T |||R |||O |||L |||L |||       |||P |||L |||U |||G |||I |||N ||\n" + 
			"||__|||__|||__|||__|||__|||_______|||__|||__|||__|||__|||__|||__||\n" + 
			"|/__\\|/__\\|/__\\|/__\\|/__\\|/_______\\|/__\\|/__\\|/__\\|/__\\|/__\\|/__\\|");
		
		getLogger().info("loading tab complition");
		// getCommand looks up commands declared in the plugin descriptor, and each completer
		// supplies suggestions for its own command.
		getCommand("troll").setTabCompleter(new mainTabCompletion());
		getCommand("admintroll").setTabCompleter(new adminTamCompletition());
		
		getLogger().info("getting config");
		FileConfiguration config = this.getConfig();
		config.addDefault("troll-enebled", true);
		config.addDefault("admin-troll-enebled", true);
		// copyDefaults(true) makes the two defaults part of the live config, so saveConfig writes
		// them into the file when the keys are missing while values already in the file are kept.
		config.options().copyDefaults(true);
		this.saveConfig();

		// With the defaults registered, a key missing from the file reads as true here.
		if (config.getBoolean("troll-enebled") == true) {
			this.enabled = true;
		}else {
			this.enabled = false;
		}
		if (config.getBoolean("admin-troll-enebled") == true) {
			this.adminEnabled = true;
		}else {
			this.adminEnabled = false;
		}

		Bukkit.getServer().getPluginManager().registerEvents(this, this);

	}

	/**
	 * Called by admintroll reload. It repeats the startup steps except listener registration and
	 * saving: reloadConfig rereads the file from disk first so edited flags take effect, and the
	 * defaults are added again after it, but nothing is written back to the file.
	 */
	public void reload() {
		getLogger().info("\n____ ____ ____ ____ ____ _________ ____ ____ ____ ____ ____ ____ \n" + 
				"||T |||R |||O |||L |||L |||       |||P |||L |||U |||G |||I |||N ||\n" + 
				"||__|||__|||__|||__|||__|||_______|||__|||__|||__|||__|||__|||__||\n" + 
				"|/__\\|/__\\|/__\\|/__\\|/__\\|/_______\\|/__\\|/__\\|/__\\|/__\\|/__\\|/__\\|");
		getLogger().info("getting version info");
		new UpdateChecker(this, 100704).getVersion(version -> {
			
			if (this.getDescription().getVersion().equals(version)) {
				getLogger().info("There is not a new update available.");
			}else {
				getLogger().info(ChatColor.BLUE + " There is a new update available.");
			}
		});
		getLogger().info("loading tab complition");
		getCommand("troll").setTabCompleter(new mainTabCompletion());
		getCommand("admintroll").setTabCompleter(new adminTamCompletition());
		getLogger().info("getting config");
		this.reloadConfig();
		FileConfiguration config = this.getConfig();
		config.addDefault("troll-enebled", true);
		config.addDefault("admin-troll-enebled", true);

		if (config.getBoolean("troll-enebled") == true) {
			this.enabled = true;
		}else {
			this.enabled = false;
		}
		if (config.getBoolean("admin-troll-enebled") == true) {
			this.adminEnabled = true;
		}else {
			this.adminEnabled = false;
		}

	}
	@Override
	public void onDisable() {
		getLogger().info("\n____ ____ ____ ____ ____ _________ ____ ____ ____ ____ ____ ____ \n" + 
				"||T |||R |||O |||L |||L |||       |||P |||L |||U |||G |||I |||N ||\n" + 
				"||__|||__|||__|||__|||__|||_______|||__|||__|||__|||__|||__|||__||\n" + 
				"|/__\\|/__\\|/__\\|/__\\|/__\\|/_______\\|/__\\|/__\\|/__\\|/__\\|/__\\|/__\\|");
	}
	/**
	 * Handles both commands and returns true on every path, so Bukkit never prints the command's
	 * usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// && binds tighter than ||, so args become just help when there are none, or when the
		// first is tr1, tr2 or tr3 in any case and either no second argument follows, or the
		// second is only and the third is missing or matches no online player's exact name.
		// Example: tr2 only Steve with Steve offline becomes help, while tr2 all is kept.
		if (args.length == 0 || args[0].matches("(?i)tr[123]") && (args.length < 2 || args[1].equalsIgnoreCase("only") && (args.length < 3 || Bukkit.getServer().getPlayerExact(args[2]) == null))) {
			args = new String[] {"help"};
		}
		if (command.getName().equalsIgnoreCase("troll")) {
			
			if(this.enabled==true) {
				
				// PotionEffect takes a duration in ticks, then an amplifier: 255 ticks is about
				// 12.75 seconds at 20 ticks per second, amplifier 255 is level 256, and levitation
				// lasts 40 ticks, 2 seconds, at level 11.
				if (args[0].equalsIgnoreCase("tr1")) {
					
					if(args[1].equalsIgnoreCase("all")) {
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 255, 255));
							all.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 255, 255));
							all.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 255, 255));
							all.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 255, 255));
							all.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 40, 10));
							// Sent inside the loop, so the sender gets one copy per online player;
							// with five players online, five lines arrive.
							sender.sendMessage(ChatColor.RED + "troll plugin>>XAXAXAXA!");	
						}
					}
					
					if(args[1].equalsIgnoreCase("only")) {
						
						Player target = Bukkit.getServer().getPlayerExact(args[2]);
						
						target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 255, 255));
						target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 255, 255));
						target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 255, 255));
						target.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 255, 255));
						target.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 40, 10));
						
						sender.sendMessage(ChatColor.RED + "troll plugin>>XAXAXAXA!");	
					}
					
				}else if(args[0].equalsIgnoreCase("tr2")) {
					if(args[1].equalsIgnoreCase("all")) {
						for(Player all : Bukkit.getOnlinePlayers()) {	
							all.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 255, 255));
							all.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 255, 255));
							sender.sendMessage(ChatColor.RED + "troll plugin>>XAXAXAXA!");
							// Health 1 is half a heart; the hunger effect then runs 60 ticks, 3
							// seconds, at amplifier 255.
							all.setHealth(1);
							all.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 60, 255));
						}
					}
					if(args[1].equalsIgnoreCase("only")) {
						Player target = Bukkit.getServer().getPlayerExact(args[2]);
						
						target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 255, 255));
						target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 255, 255));
						sender.sendMessage(ChatColor.RED + "troll plugin>>XAXAXAXA!");
						target.setHealth(1);
						target.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 60, 255));		
					}
				}else if(args[0].equalsIgnoreCase("tr3")){
					if(args[1].equalsIgnoreCase("all")) {
						for(Player all : Bukkit.getOnlinePlayers()) {	
							
							// Health 0 kills the player before the kick removes them from the
							// server with an empty reason.
							all.setHealth(0);
							all.kickPlayer("");
							
						}
					}
					if(args[1].equalsIgnoreCase("only")) {
						Player target = Bukkit.getServer().getPlayerExact(args[2]);
						target.setHealth(0);
						target.kickPlayer("");
					}
				}else{
					// Any first argument other than tr1 to tr3, help included, reaches this
					// branch, so help output is preceded by an empty message.
					sender.sendMessage("");
				}
				
				// Reached both when help is typed and when the check at the top rewrote the
				// arguments.
				if (args[0].equalsIgnoreCase( "help")) {
					sender.sendMessage("\n ( T   ( R  ( O  ( L  ( L ) \n" + 
							"  \\_/ \\_/ \\_/ \\_/ \\_/   ");
					
					sender.sendMessage("version " + this.version+"\n"
									+ ""
					+ " How to use? \n"
					+ "troll [tr1 | ...] [all | only <player nick>]");
				}
				
			}
			
			
		}else	if (command.getName().equalsIgnoreCase("admintroll")) {
			
			if(this.adminEnabled==true) {
				
				// Senders without troll.admin get no reply at all; this check runs only after the
				// adminEnabled gate.
				if(!sender.hasPermission("troll.admin")) {
					return true;
				}
				
				if (args[0].equalsIgnoreCase("tr1")) {
					
					if(args[1].equalsIgnoreCase("all")) {
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 255, 255));
							all.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 255, 255));
							all.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 255, 255));
							all.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 255, 255));
							all.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 40, 10));
							// Volume and pitch are floats; the single-target branch below plays
							// the same sound twice, once at 1.0 and once at 100.0.
							all.playSound(all.getLocation(), Sound.ENTITY_ENDER_DRAGON_DEATH, 100.0f, 100.0f);
							sender.sendMessage(ChatColor.RED + "troll plugin>>XAXAXAXA!");	
							
						}
					}
					
					if(args[1].equalsIgnoreCase("only")) {
						
						Player target = Bukkit.getServer().getPlayerExact(args[2]);
						
						target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 255, 255));
						target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 255, 255));
						target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 255, 255));
						target.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 255, 255));
						target.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 40, 10));
						target.playSound(target.getLocation(), Sound.ENTITY_ENDER_DRAGON_DEATH, 1.0f, 1.0f);
						target.playSound(target.getLocation(), Sound.ENTITY_ENDER_DRAGON_DEATH, 100.0f, 100.0f);
						sender.sendMessage(ChatColor.RED + "troll plugin>>XAXAXAXA!");	
					}
					
				}else if(args[0].equalsIgnoreCase("tr2")) {
					if(args[1].equalsIgnoreCase("all")) {
						for(Player all : Bukkit.getOnlinePlayers()) {	
							all.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 255, 255));
							all.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 255, 255));
							sender.sendMessage(ChatColor.RED + "troll plugin>>XAXAXAXA!");
							all.setHealth(1);
							all.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 60, 255));
						}
					}
					if(args[1].equalsIgnoreCase("only")) {
						Player target = Bukkit.getServer().getPlayerExact(args[2]);
						
						target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 255, 255));
						target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 255, 255));
						sender.sendMessage(ChatColor.RED + "troll plugin>>XAXAXAXA!");
						target.setHealth(1);
						target.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 60, 255));		
					}
				}else if(args[0].equalsIgnoreCase("tr3")){
					if(args[1].equalsIgnoreCase("all")) {
						for(Player all : Bukkit.getOnlinePlayers()) {	
							
							all.setHealth(0);
							all.kickPlayer("");
							
						}
					}
					if(args[1].equalsIgnoreCase("only")) {
						Player target = Bukkit.getServer().getPlayerExact(args[2]);
						target.setHealth(0);
						target.kickPlayer("");
					}
				}else{
					// As in troll, help, version and reload all pass through here first, so each
					// of their replies follows an empty message.
					sender.sendMessage("");
				}
				
				if (args[0].equalsIgnoreCase( "help")) {
					sender.sendMessage("\n ( T   ( R  ( O  ( L  ( L ) \n" + 
							"  \\_/ \\_/ \\_/ \\_/ \\_/   ");
					
					sender.sendMessage("version " + this.version+"\n"
									+ ""
					+ " How to use? \n"
					+ "troll [tr1 | ...] [all | only <player nick>]");
				}
					
				if (args[0].equalsIgnoreCase( "version")) {

					sender.sendMessage("Your version is" + this.version);
					
					// The callback replies to the sender after the local version line has already
					// been sent.
					new UpdateChecker(this, 100704).getVersion(version -> {
						
						if (this.getDescription().getVersion().equals(version)) {
							sender.sendMessage(ChatColor.GREEN + "There is not a new update available.");
						}else {
							sender.sendMessage(ChatColor.BLUE + " There is a new update available.");
						}
					});
					
				}
				if (args[0].equalsIgnoreCase( "reload")) {
					// Reload needs troll.admin.reload on top of troll.admin checked above; without
					// it nothing is sent.
					if(!sender.hasPermission("troll.admin.reload")) {
						return true;
					}
					sender.sendMessage("\n ( T   ( R  ( O  ( L  ( L ) \n" + 
							"  \\_/ \\_/ \\_/ \\_/ \\_/   ");
					
					// The banner goes out before reload runs, and the closing message only after
					// it returns.
					this.reload();
					
					
					sender.sendMessage("plugin reload");
				}
				
			}
			
			
		}
		return true;
	}

}
