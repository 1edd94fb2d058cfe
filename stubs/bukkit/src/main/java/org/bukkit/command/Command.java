// Stand-in for the Bukkit API.
package org.bukkit.command;

/**
 * Concrete here, unlike Bukkit's abstract Command, which keeps completers on PluginCommand.
 */
public class Command {

	final String name;
	TabCompleter completer;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	public TabCompleter getTabCompleter() {
		return completer;
	}
}
